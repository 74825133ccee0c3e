/*
 * Detects when microphone access has been refused in a way the system will no longer prompt for,
 * and then shows an alert whose positive action opens this app's system settings page.
 * checkAndShowAudioPermission drives the flow: isPermissionPermanentlyDenied makes the decision,
 * showAudioPermissionAlert builds a ReadableMap of texts and flags, and showPermissionAlertDialog
 * reads that map. It shows an EBKAlertDF on a FragmentActivity or a legacy dialog on any other
 * activity. The EBKAlertDF is kept in the shared permissionAlert field, so hidePermissionAlert and
 * dismissPermissionAlert can close it later, and the button callback clears it. Dialog creation is
 * posted to the UI thread, so the field may still be unset when showPermissionAlertDialog returns.
 */
package com.ctrip.minotro.common.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.android.app.helper.EbkSharkHelper
import com.android.app.trace.DebugTrace
import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.common.widget.EBKAlertDF
import com.ctrip.minotro.crn.plugin.EBKBusinessModule
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.permission.CTPermissionHelper
import com.android.app.permission.PermissionUtils
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject

object EBKPermissionHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Holds the EBKAlertDF from the latest new-UI show; it is replaced on each show and set to
     * null on dismiss or after a button callback, and the legacy dialog path never sets it.
     */
    private var permissionAlert: EBKAlertDF? = null

    /**
     * Shows the settings alert only when RECORD_AUDIO is judged permanently denied; a granted or
     * still-askable permission leads to nothing, and the permission itself is never requested
     * here.
     */
    @JvmStatic
    fun checkAndShowAudioPermission(activity: Activity) {
        // When PatchProxy reports isSupported, the body is skipped; the other methods open with
        // the same check.
        if (PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 11391, arrayOf(Activity::class.java)).isSupported) return
        AppMethodBeat.i(1554)
        if (isPermissionPermanentlyDenied(activity, Manifest.permission.RECORD_AUDIO)) {
            showAudioPermissionAlert(activity)
        }
        AppMethodBeat.o(1554)
    }

    /**
     * Dismisses the stored alert on the UI thread, posting there when called from another thread;
     * nothing is dismissed when there is no current activity or it is finishing.
     */
    @JvmStatic
    fun hidePermissionAlert() {
        if (PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 11396, arrayOf()).isSupported) return
        AppMethodBeat.i(1619)
        try {
            val currentActivity = FoundationContextHolder.getCurrentActivity()
            if (currentActivity != null && !currentActivity.isFinishing) {
                if (ThreadUtils.isMainThread()) {
                    dismissPermissionAlert()
                } else {
                    ThreadUtils.runOnUiThread {
                        if (PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, false, 11401, arrayOf()).isSupported) return@runOnUiThread
                        AppMethodBeat.i(1557)
                        dismissPermissionAlert()
                        AppMethodBeat.o(1557)
                    }
                }
            }
        } catch (e: Exception) {
            e.reportException("o_hotel_ebk_base_error", "${EBKLoadingHelper::class.simpleName}-hidePermissionAlert")
        }
        // This trace line is written whether or not a dismiss happened.
        DebugTrace.traceCustomLog("EBKPermissionHelper", "hidePermissionAlert")
        AppMethodBeat.o(1619)
    }

    /**
     * Reports under o_hotel_ebk_base_error with the tag prefixed by EBKBusinessModule's simple
     * name, so a tag of showPermissionAlertDialog is sent as
     * EBKBusinessModule-showPermissionAlertDialog.
     */
    private fun reportError(e: Exception, tag: String) {
        if (PatchProxy.proxy(arrayOf(e, tag), this, changeQuickRedirect, false, 11398, arrayOf(Exception::class.java, String::class.java)).isSupported) return
        AppMethodBeat.i(1651)
        e.reportException("o_hotel_ebk_base_error", "${EBKBusinessModule::class.simpleName}-$tag", "EBKPermissionHelperError")
        AppMethodBeat.o(1651)
    }

    /**
     * Returns true only when the permission is denied, has been requested before and needs no
     * rationale. The request-history check matters because shouldShowRequestPermissionRationale is
     * also false before the first request. Any exception gives false, so no alert appears.
     */
    private fun isPermissionPermanentlyDenied(activity: Activity, permission: String): Boolean {
        val result = PatchProxy.proxy(arrayOf(activity, permission), this, changeQuickRedirect, false, 11392, arrayOf(Activity::class.java, String::class.java))
        if (result.isSupported) return result.result as Boolean
        AppMethodBeat.i(1562)
        try {
            PermissionUtils.sortGrantedAndDeniedPermissions(activity, permission)
            // When PermissionUtils reports no denied permissions, the answer is false without
            // looking at the request history.
            if (PermissionUtils.getDeniedPermissions().isEmpty()) {
                // AppMethodBeat.o is repeated before each return so every exit is paired with the
                // i call above.
                AppMethodBeat.o(1562)
                return false
            }
            val hasRequested = CTPermissionHelper.permissionHasBeenRequested(permission)
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            AppMethodBeat.o(1562)
            return hasRequested && !shouldShowRationale

        } catch (e: Exception) {
            AppMethodBeat.o(1562)
            return false
        }
    }

    /**
     * Reads a value from the map through its JSON form, or null if the key is absent.
     */
    private inline fun <reified T> ReadableMap.getValue(key: String): T? {
        val result = PatchProxy.proxy(arrayOf(this, key), this@EBKPermissionHelper, changeQuickRedirect, false, 11399, arrayOf(ReadableMap::class.java, String::class.java))
        if (result.isSupported) return result.result as T?
        val jsonObject = JSONObject(this.toString())
        return if (jsonObject.has(key)) {
            jsonObject.get(key) as T?
        } else {
            null
        }
    }

    private fun openAppSettings(act: Activity) {
        if (PatchProxy.proxy(arrayOf(act), this, changeQuickRedirect, false, 11394, arrayOf(Activity::class.java)).isSupported) return
        AppMethodBeat.i(1582)
        // The package scheme with this activity's own package name opens the settings screen on
        // this app's details page.
        val uri = Uri.parse("package:${act.packageName}")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        act.startActivity(intent)
        AppMethodBeat.o(1582)
    }

    private fun showAudioPermissionAlert(activity: Activity) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 11393, arrayOf(Activity::class.java)).isSupported) return
        AppMethodBeat.i(1575)
        // Both the positive and the negative button are switched on; cancelable and
        // showCancelButton are left out, so showPermissionAlertDialog defaults them to false.
        val param = WritableNativeMap()
        // Each text is looked up by key, and the second argument is the fallback text.
        val title = EbkSharkHelper.getNativeString("key.ebk.native.tip.microphone.title", "开启麦克风访问权限")
        val content = EbkSharkHelper.getNativeString("key.ebk.native.tip.microphone.content", "请开启麦克风权限以使用语音转文字功能")
        val positiveButtonText = EbkSharkHelper.getNativeString("key.im.IMListPage.openNotifyButton", "去设置")
        val negativeButtonText = EbkSharkHelper.getNativeString("key.ebk.native.alert.cancel", "取消")
        param.putString("title", title)
        param.putString("content", content)
        param.putString("positiveButtonText", positiveButtonText)
        param.putString("negativeButtonText", negativeButtonText)
        param.putBoolean("showPositiveButton", true)
        param.putBoolean("showNegativeButton", true)
        showPermissionAlertDialog(param, object : Callback {
            override fun invoke(vararg data: Any?) {
                if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 11402, arrayOf(Array<Any>::class.java)).isSupported) return
                AppMethodBeat.i(1573)
                LogUtil.d("showAlertDialog invoke data size=${data.size}, content=${data.contentToString()}")
                data.forEachIndexed { index, any ->
                    LogUtil.d("showAlertDialog invoke data[$index]=$any")
                }
                try {
                    // Only an Int first argument equal to 1 opens settings; any other number, a
                    // non-Int value or an empty call skips that step.
                    if (data.isNotEmpty() && data[0] is Int) {
                        val bt = data[0] as Int
                        if (bt == 1) {
                            openAppSettings(activity)
                        }
                    }
                } catch (e: Exception) {
                }
                // The stored reference is dropped after every callback, whatever the data was.
                clearPermissionAlert()
                AppMethodBeat.o(1573)
            }
        })
        AppMethodBeat.o(1575)
    }

    /**
     * Dismisses and forgets the stored new-UI alert, and does nothing when none is stored;
     * hidePermissionAlert calls it on the UI thread.
     */
    fun dismissPermissionAlert() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 11397, arrayOf()).isSupported) return
        AppMethodBeat.i(1631)
        try {
            permissionAlert?.dismiss()
            permissionAlert = null
        } catch (e: Exception) {
        }
        AppMethodBeat.o(1631)
    }

    /**
     * Clear the stored permission alert reference
     */
    fun clearPermissionAlert() {
        try {
            // Unlike dismissPermissionAlert, this leaves the dialog itself untouched and only
            // forgets the reference.
            permissionAlert = null
        } catch (e: Exception) {
        }
    }

    /**
     * Reads texts and flags from param and shows a dialog on the current activity, showing nothing
     * if there is none or it is finishing; failures while reading the map or picking the path go
     * to reportError.
     */
    fun showPermissionAlertDialog(param: ReadableMap, callback: Callback?) {
        if (PatchProxy.proxy(arrayOf(param, callback), this, changeQuickRedirect, false, 11395, arrayOf(ReadableMap::class.java, Callback::class.java)).isSupported) return
        AppMethodBeat.i(1604)
        try {
            val activity = FoundationContextHolder.getCurrentActivity()
            activity.takeIf { it != null && it.isFinishing.not() }?.apply {
                if (this is FragmentActivity) {
                    // 使用新UI 弹窗
                    val title = param.getValue<String>("title").orEmpty()
                    val content = param.getValue<String>("content").orEmpty()
                    val positiveButtonText = param.getValue<String>("positiveButtonText") ?: "确定"
                    val negativeButtonText = param.getValue<String>("negativeButtonText") ?: "取消"
                    val cancelable = param.getValue<Boolean>("cancelable") ?: false
                    val showPositiveButton = param.getValue<Boolean>("showPositiveButton") ?: false
                    val showNegativeButton = param.getValue<Boolean>("showNegativeButton") ?: false
                    val showCancelButton = param.getValue<Boolean>("showCancelButton") ?: false
                    ThreadUtils.runOnUiThread {
                        if (PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, false, 11403, arrayOf()).isSupported) return@runOnUiThread
                        AppMethodBeat.i(1559)
                        // The builder captures this activity and the caller's callback; the new
                        // alert replaces any earlier stored alert without dismissing it.
                        permissionAlert = EBKAlertDF.Builder(this).setTitle(title).setContent(content).setPositiveText(positiveButtonText)
                            .setNegativeText(negativeButtonText).setCancelable(cancelable)
                            .setShowPositiveButton(showPositiveButton).setShowNegativeButton(showNegativeButton).setShowCancelButton(showCancelButton)
                            .setCallback(callback).create()
                        // Adding the current time gives each show its own fragment tag.
                        permissionAlert?.show(supportFragmentManager, "EBKAlertDF${System.currentTimeMillis()}")
                        AppMethodBeat.o(1559)
                    }
                    DebugTrace.debugLog("useNewAlert_1", "T")
                } else {
                    // Other activity types get EBKDialogHelper's legacy dialog with the same map
                    // and callback; permissionAlert is not set, so hidePermissionAlert cannot
                    // close this dialog.
                    ThreadUtils.runOnUiThread {
                        EBKDialogHelper.showLegacyAlertDialog(param, callback)
                    }
                    try {
                        // Records which activity class fell back to the legacy dialog.
                        val activityType = this::class.java.name
                        DebugTrace.debugLog("activityType_alert_1", activityType)
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            reportError(e, "showPermissionAlertDialog")
        }
        AppMethodBeat.o(1604)
    }
}
