/*
 * Wraps two SensorManager calls, sensor lookup and listener registration, behind a privacy check.
 * Each hook asks PrivacyManager, using the app context from FoundationContextHolder, whether the
 * named SensorManager method may run. It calls through only when the answer is ActionType.listen;
 * otherwise it returns null or false, as if no sensor were available. CBaiduMapLocation uses both
 * hooks when it starts heading updates.
 */
package ctrip.android.map.baidu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationContextHolder;

/**
 * Static-only holder; the private constructor keeps it from being instantiated.
 */
public class CBaiduMapLocationHooks {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CBaiduMapLocationHooks() {
    }

    /**
     * The annotations name SensorManager.getDefaultSensor as the method this hook stands in for.
     */
    @Proxy
    @TargetMethod(methodName = "getDefaultSensor")
    @TargetClass("android.hardware.SensorManager")
    static Sensor getDefaultSensorHook(SensorManager sensorManager, int type) {
        // A ChangeQuickRedirect handler may supply the sensor instead, which skips the privacy
        // check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sensorManager, new Integer(type)}, null, changeQuickRedirect, true, 25368, new Class[]{SensorManager.class, Integer.TYPE}, Sensor.class);
        if (result.isSupported) {
            return (Sensor) result.result;
        }
        Context mCurrentContext = FoundationContextHolder.getContext();
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(mCurrentContext, "android.hardware.SensorManager", "getDefaultSensor");
        // Any answer other than listen, including null, yields null, because equals is called on
        // the constant rather than on the result.
        if (ActionType.listen.equals(actionType)) {
            return sensorManager.getDefaultSensor(type);
        } else {
            return null;
        }
    }

    @Proxy
    @TargetMethod(methodName = "registerListener")
    @TargetClass("android.hardware.SensorManager")
    static boolean registerListenerHook(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sensorManager, listener, sensor, new Integer(samplingPeriodUs)}, null, changeQuickRedirect, true, 25369, new Class[]{SensorManager.class, SensorEventListener.class, Sensor.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Context mCurrentContext = FoundationContextHolder.getContext();
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(mCurrentContext, "android.hardware.SensorManager", "registerListener");
        // A refusal returns false, the same value SensorManager reports when registration fails,
        // so callers cannot tell the two apart.
        if (ActionType.listen.equals(actionType)) {
            return sensorManager.registerListener(listener, sensor, samplingPeriodUs);
        } else {
            return false;
        }
    }

}
