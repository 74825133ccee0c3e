/*
 * Gates two SensorManager calls behind the privacy manager: getDefaultSensor, the same target as
 * SensorDefaultProxy, and registerListener. Each call checks the verdict for its own method name
 * and forwards to the real method only when the verdict is listen. Otherwise it returns its
 * default value.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType
import com.knightboost.lancet.api.annotations.Proxy
import com.knightboost.lancet.api.annotations.TargetMethod
import com.knightboost.lancet.api.annotations.TargetClass

object SensorRegistrationProxy {


    @Proxy
    @TargetMethod(methodName = "getDefaultSensor")
    @TargetClass("android.hardware.SensorManager")
     fun proxyGetDefaultSensor(manager: SensorManager, type: Int): Sensor? {
        // Null unless the verdict is listen, inject included.
        var ret: Sensor? = null;
        val ac = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.hardware.SensorManager", "getDefaultSensor");
        if (ActionType.listen.equals(ac)) {
            ret = manager.getDefaultSensor(type);
        }
        return ret;
    }


    @Proxy
    @TargetMethod(methodName = "registerListener")
    @TargetClass("android.hardware.SensorManager")
     fun  proxyRegisterListener(  manager: SensorManager,   listener: SensorEventListener,  sensor: Sensor,   samplingPeriodUs: Int): Boolean{
        // False unless the verdict is listen; in that case the listener is never registered and
        // gets no events.
        var ret = false;
        val type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.hardware.SensorManager", "registerListener");
        if (ActionType.listen.equals(type)) {
            ret = manager.registerListener(listener, sensor, samplingPeriodUs);
        }
        return ret;
    }

}
