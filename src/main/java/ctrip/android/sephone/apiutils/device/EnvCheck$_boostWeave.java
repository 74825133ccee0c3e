package ctrip.android.sephone.apiutils.device;

import android.content.ContentResolver;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;

import java.util.ArrayList;
import java.util.List;

public class EnvCheck$_boostWeave {
    private EnvCheck$_boostWeave() {
    }

    @Proxy
    @TargetMethod(methodName = "getDefaultSensor")
    @TargetClass("android.hardware.SensorManager")
	static Sensor com_ctrip_infosec_firewall_v2_sdk_aop_android_hardware_SensorManagerHook_getDefaultSensor(SensorManager sensorManager, int type) {
		String classInfo = "android.hardware.SensorManager";
        String methodInfo = "getDefaultSensor";
		ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), classInfo, methodInfo);
        if(ActionType.listen.equals(actionType)) {
			return sensorManager.getDefaultSensor(type);
		} else if(ActionType.inject.equals(actionType)) {
			return null;
		} else {
			return null;
        }
	}

	@Proxy
	@TargetMethod(methodName = "getSensorList")
	@TargetClass("android.hardware.SensorManager")
	static List com_ctrip_infosec_firewall_v2_sdk_aop_android_hardware_SensorManagerHook_getSensorList(SensorManager sensorManager, int type) {
		String classInfo = "android.hardware.SensorManager";
		String methodInfo = "getSensorList";
		ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), classInfo, methodInfo);
		if (ActionType.listen.equals(actionType)) {
			return sensorManager.getSensorList(type);
		} else if(ActionType.inject.equals(actionType)) {
			return new ArrayList();
		} else {
			return new ArrayList();
		}
	}

	@Proxy
	@TargetMethod(methodName = "registerListener")
	@TargetClass("android.hardware.SensorManager")
	static boolean com_ctrip_infosec_firewall_v2_sdk_aop_android_hardware_SensorManagerHook_registerListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int rateUs) {
		String classInfo = "android.hardware.SensorManager";
		String methodInfo = "registerListener";
		ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), classInfo, methodInfo);
		if(ActionType.listen.equals(actionType)) {
			return sensorManager.registerListener(listener, sensor, rateUs);
		} else if (ActionType.inject.equals(actionType)) {
			return false;
		} else {
			return false;
		}
	}

	@Proxy
	@TargetMethod(methodName = "getString")
	@TargetClass("android.provider.Settings$Secure")
	static String com_ctrip_infosec_firewall_v2_sdk_aop_android_provider_SettingsHook_getString(ContentResolver resolver, String name) {
		String classInfo = "android.provider.Settings$Secure";
		String methodInfo = "getString";
		ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), classInfo, methodInfo);
		if(ActionType.listen.equals(actionType)) {
			return Settings.Secure.getString(resolver, name);
		} else if(ActionType.inject.equals(actionType)) {
			if("android_id".equals(name)) {
				String cachedAndroidId = CacheProvider.getInstance().get(classInfo + ":" + methodInfo);
				if (cachedAndroidId == null) {
					String androidId = "";
					try {
						androidId = Settings.Secure.getString(resolver, name);
					} catch (Exception e) {
						Log.e("SettingsHook", e.toString());
					}
					CacheProvider.getInstance().putWithExpiry(classInfo + ":" + methodInfo, androidId, 60);
					cachedAndroidId = androidId;
				}
				return cachedAndroidId;
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
}
