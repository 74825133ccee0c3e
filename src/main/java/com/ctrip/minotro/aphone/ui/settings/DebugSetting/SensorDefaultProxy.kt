/*
 * Replaces SensorManager.getDefaultSensor with a version that asks the privacy manager first and
 * calls the real method only when the verdict is listen.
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

object SensorDefaultProxy {

    @Proxy
    @TargetMethod(methodName = "getDefaultSensor")
    @TargetClass("android.hardware.SensorManager")
     fun proxyGetDefaultSensor(manager: SensorManager, sensorType: Int): Sensor? {
        // Every other verdict, inject included, returns null, so callers treat the sensor type as
        // absent.
        var ret: Sensor? = null
        val type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.hardware.SensorManager", "getDefaultSensor");
        if (ActionType.listen.equals(type)) {
            ret = manager.getDefaultSensor(sensorType);
        }
        return ret;
    }
}
