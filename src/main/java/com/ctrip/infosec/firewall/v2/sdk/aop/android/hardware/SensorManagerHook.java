/*
 * Intercepts SensorManager lookups and listener registrations and lets each through only when the
 * privacy policy for the class and method name returns listen. All six registerListener overloads,
 * modern and legacy, share one policy entry, as do both getDefaultSensor overloads. No cache is
 * used here. Blocked lookups return null or an empty list, and blocked registrations return false,
 * the value registerListener uses to report failure.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.hardware;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorListener;
import android.os.Handler;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

import java.util.ArrayList;
import java.util.List;

@Weaver
public class SensorManagerHook {
    private static final String logTag = "SensorManagerHook";
    private static final String className = "android.hardware.SensorManager";
    private static final String getDefaultSensorMethodName = "getDefaultSensor";
    private static final String getSensorListMethodName = "getSensorList";
    private static final String registerListenerMethodName = "registerListener";

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = getDefaultSensorMethodName)
    public Sensor guardGetDefaultSensor(int type) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, getDefaultSensorMethodName);
        if (ActionType.listen.equals(action)) {
            return (Sensor) Origin.call();
        }
        // litemode和inject不作处理
        return null;
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = getDefaultSensorMethodName)
    public Sensor guardGetDefaultSensorFlagged(int type, boolean wakeUp) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, getDefaultSensorMethodName);
        if (ActionType.listen.equals(action)) {
            return (Sensor) Origin.call();
        }
        // litemode和inject不作处理
        return null;
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = getSensorListMethodName)
    public List<Sensor> guardGetSensorList(int type) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, getSensorListMethodName);
        if (ActionType.listen.equals(action)) {
            return (List<Sensor>) Origin.call();
        }
        return new ArrayList<Sensor>();
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = registerListenerMethodName)
    public boolean guardRegisterListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, registerListenerMethodName);
        if (ActionType.listen.equals(action)) {
            return (Boolean) Origin.call();
        }
        // litemode和inject不作处理
        return false;
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = registerListenerMethodName)
    public boolean guardRegisterListenerWithDelay(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, registerListenerMethodName);
        if (ActionType.listen.equals(action)) {
            return (Boolean) Origin.call();
        }
        // litemode和inject不作处理
        return false;
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = registerListenerMethodName)
    public boolean guardRegisterListenerWithHandler(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs, Handler handler) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, registerListenerMethodName);
        if (ActionType.listen.equals(action)) {
            return (Boolean) Origin.call();
        }
        // litemode和inject不作处理
        return false;
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = registerListenerMethodName)
    public boolean guardRegisterListenerWithRateHandler(SensorEventListener listener, Sensor sensor, int rateUs, Handler handler) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, registerListenerMethodName);
        if (ActionType.listen.equals(action)) {
            return (Boolean) Origin.call();
        }
        // litemode和inject不作处理
        return false;
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = registerListenerMethodName)
    public boolean guardRegisterLegacyListener(SensorListener listener, int sensors) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, registerListenerMethodName);
        if (ActionType.listen.equals(action)) {
            return (Boolean) Origin.call();
        }
        // litemode和inject不作处理
        return false;
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = registerListenerMethodName)
    public boolean guardRegisterLegacyListenerWithRate(SensorListener listener, int sensors, int rate) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, registerListenerMethodName);
        if (ActionType.listen.equals(action)) {
            return (Boolean) Origin.call();
        }
        // litemode和inject不作处理
        return false;
    }
}
