/*
 * Wraps two SensorManager calls behind a privacy check. Each static method is annotated as a proxy
 * for the named SensorManager method. It first lets a hot-patch hook answer through PatchProxy,
 * then asks PrivacyManager whether the call is allowed. The real SensorManager call runs only when
 * the answer is ActionType.listen. Otherwise getDefaultSensor yields null and registerListener
 * yields false, so callers see the same results as a missing sensor or a failed registration.
 */
package ctrip.android.imlib.sdk.support.audio;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTChatPlayerManager$_boostWeave {

    /**
     * Passed to PatchProxy.proxy on every call; when the returned result reports isSupported, its
     * result replaces the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CTChatPlayerManager$_boostWeave() {
    }

    @Proxy
    @TargetMethod(methodName = "getDefaultSensor")
    @TargetClass("android.hardware.SensorManager")
    static Sensor com_ctrip_infosec_firewall_v2_sdk_aop_android_hardware_SensorManagerHook_getDefaultSensor(SensorManager sensorManager, int type)
    {

        // The argument array, the numeric id and the parameter class array together describe this
        // call to the patch hook; the int is boxed so it fits the Object array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sensorManager,new Integer( type)},null, changeQuickRedirect,true,21214,new Class[]{SensorManager.class, int.class});
        if(proxy.isSupported)
        {
            return (Sensor) proxy.result;
        }

        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),"android.hardware.SensorManager", "getDefaultSensor");
        Sensor ret=null;
        // ActionType.listen.equals(action) is false for every other action, including a null one,
        // so in those cases ret stays null and no sensor is looked up.
        if(ActionType.listen.equals(action)) {
            ret =   sensorManager.getDefaultSensor(type);
        }
        return ret;
    }

    @Proxy
    @TargetMethod(methodName = "registerListener")
    @TargetClass("android.hardware.SensorManager")
    static boolean com_ctrip_infosec_firewall_v2_sdk_aop_android_hardware_SensorManagerHook_registerListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int samplingPeriodUs)
    {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sensorManager,listener,sensor,new Integer( samplingPeriodUs)},null, changeQuickRedirect,true,21215,new Class[]{SensorManager.class, SensorEventListener.class, Sensor.class, int.class});
        if(proxy.isSupported)
        {
            return (Boolean) proxy.result;
        }
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),"android.hardware.SensorManager", "registerListener");
        // false is the default, so a denied check looks to the caller exactly like a failed
        // registration.
        boolean ret=false;
        if(ActionType.listen.equals(action)) {
            ret =   sensorManager.registerListener(listener,sensor,samplingPeriodUs);
        }
        return ret;
    }
}
