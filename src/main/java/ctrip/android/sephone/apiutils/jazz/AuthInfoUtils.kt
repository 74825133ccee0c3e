/*
 * Fills an AuthModel with one status string per permission or capability, each from an AuthHelper
 * check on the given context. It then writes the filled model to the debug log as JSON.
 */
package ctrip.android.sephone.apiutils.jazz

import android.content.Context

import com.alibaba.fastjson.JSON

import ctrip.android.sephone.apiutils.auth.AuthHelper
import ctrip.android.sephone.apiutils.auth.AuthModel

object AuthInfoUtils {
    fun getAuthInfo(context: Context, authModel: AuthModel) {
        // Single-check entries become "InUse" when the check passes and "Denied" otherwise; the
        // same sensors check feeds accelerometer, gyro and step counting alike.
        authModel.setAccelerometer(if (AuthHelper.isSensorsPermissionGranted(context)) "InUse" else "Denied")
        authModel.setGyro(if (AuthHelper.isSensorsPermissionGranted(context)) "InUse" else "Denied")
        authModel.setStepCounting(if (AuthHelper.isSensorsPermissionGranted(context)) "InUse" else "Denied")
        authModel.setAudio(if (AuthHelper.isRecordAudioPermissionGranted(context)) "InUse" else "Denied")
        authModel.setCamera(if (AuthHelper.isCameraPermissionGranted(context)) "InUse" else "Denied")
        // Contacts and calendar use a two-character read/write form: read granted with write
        // refused gives "r-", both granted give "rw", neither gives "--".
        authModel.setAddress((if (AuthHelper.isReadContactsPermissionGranted(context)) "r" else "-")
                + if (AuthHelper.isWriteContactsPermissionGranted(context)) "w" else "-")
        authModel.setCalendar((if (AuthHelper.isReadCalendarPermissionGranted(context)) "r" else "-")
                + if (AuthHelper.isWriteCalendarPermissionGranted(context)) "w" else "-")
        authModel.setPhoto(if (AuthHelper.isWriteExternalStoragePermissionGranted(context)) "InUse" else "Denied")
        authModel.setLocation(if (AuthHelper.isLocationPermissionGranted(context)) "InUse" else "Denied")
        // One notification check sets both push and remind.
        authModel.setPush(if (AuthHelper.isNotificationPermissionGranted(context)) "InUse" else "Denied")
        authModel.setRemind(if (AuthHelper.isNotificationPermissionGranted(context)) "InUse" else "Denied")
        authModel.setFpr(if (AuthHelper.isFingerPrintRegister(context)) "InUse" else "Denied")
        authModel.setWifi(if (AuthHelper.isWifiSupported(context)) "InUse" else "Denied")
        Utils.doDebugLog("getAuthInfo", JSON.toJSONString(authModel))
    }
}
