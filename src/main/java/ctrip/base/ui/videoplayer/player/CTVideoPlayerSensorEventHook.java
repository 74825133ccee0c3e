package ctrip.base.ui.videoplayer.player;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTVideoPlayerSensorEventHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The private constructor keeps the class static-only.
     */
    private CTVideoPlayerSensorEventHook() {
    }

    @Proxy
    @TargetMethod(methodName = "getDefaultSensor")
    @TargetClass("android.hardware.SensorManager")
    static Sensor getDefaultSensorHook(SensorManager sensorManager, int sensorType) {
        // A supported PatchProxy result is returned as is, ahead of the privacy check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sensorManager, new Integer(sensorType)}, null, changeQuickRedirect, true, 36435, new Class[]{SensorManager.class, Integer.TYPE});
        if (proxy.isSupported) return (Sensor) proxy.result;
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.SensorManager", "getDefaultSensor");
        if (ActionType.listen.equals(actionType)) {
            return sensorManager.getDefaultSensor(sensorType);
        }
        // A denied check returns null here, and CTVideoPlayerSensorEvent passes that straight on
        // as the sensor to register.
        return null;
    }

    @Proxy
    @TargetMethod(methodName = "registerListener")
    @TargetClass("android.hardware.SensorManager")
    static boolean registerListenerHook(SensorManager sensorManager, SensorEventListener sensorEventListener,
                                        Sensor sensor, int rate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sensorManager, sensorEventListener, sensor, new Integer(rate)}, null, changeQuickRedirect, true, 36436, new Class[]{SensorManager.class, SensorEventListener.class, Sensor.class, Integer.TYPE});
        if (proxy.isSupported) return (Boolean) proxy.result;
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.SensorManager", "registerListener");
        if (ActionType.listen.equals(actionType)) {
            return sensorManager.registerListener(sensorEventListener, sensor, rate);
        }
        // false reports that no listener was registered, just as a rejected real registration
        // would.
        return false;
    }
}
