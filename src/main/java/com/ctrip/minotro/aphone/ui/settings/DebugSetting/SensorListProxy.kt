/*
 * Replaces SensorManager.getSensorList with a version that asks the privacy manager first and
 * forwards to the real method only when the verdict is listen.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.hardware.Sensor
import android.hardware.SensorManager
import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType
import com.knightboost.lancet.api.annotations.Proxy
import com.knightboost.lancet.api.annotations.TargetMethod
import com.knightboost.lancet.api.annotations.TargetClass

object SensorListProxy {
    @Proxy
    @TargetMethod(methodName = "getSensorList")
    @TargetClass("android.hardware.SensorManager")
     fun proxyGetSensorList(manager : SensorManager, sensorType: Int): List<Sensor>? {
        // Starts as an empty list, so any verdict but listen yields no sensors rather than null.
        var ret: List<Sensor> = ArrayList<Sensor>()
        val type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.hardware.SensorManager", "getSensorList");
        if (ActionType.listen.equals(type)) {
            ret = manager.getSensorList(sensorType)
        }
        return ret;
    }

}
