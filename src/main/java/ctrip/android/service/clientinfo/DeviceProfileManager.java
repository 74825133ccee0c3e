package ctrip.android.service.clientinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.UBTLogUtil;

/**
 * The device profile: the common facts of this device (build, CPU, screen, sensors, battery,
 * cameras, install path) under the keys the device-feature collectors read.
 */
public class DeviceProfileManager {

    /** the common device facts, read now from Build and the system services */
    public static Map<String, Object> getCommonDeviceExtensions() {
        // Values are of mixed types: strings, numbers, booleans, nested maps and a list.
        Map<String, Object> map = new HashMap<>();
        Context context = FoundationContextHolder.getContext();

        map.put("DeviceName", DeviceUtil.getDeviceName());
        map.put("OS", "Android");
        map.put("OSVersion", Build.VERSION.RELEASE);
        map.put("AppVersion", DeviceUtil.getAppVersion());
        map.put("IsRoot", DeviceUtil.isRoot());
        map.put("deviceLevel", DeviceUtil.getDeviceTypeLevel().name());

        Map<String, Object> cpuInfo = new HashMap<>();
        // The first ABI is the device's preferred one. An empty list leaves d_CuIn as an empty
        // map.
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            cpuInfo.put("CPU_architecture", Build.SUPPORTED_ABIS[0]);
        }
        map.put("d_CuIn", cpuInfo);
        // The cores the VM sees as available now, which may be fewer than the device has.
        map.put("d_CCoCou", Runtime.getRuntime().availableProcessors());

        Map<String, Object> buildInfo = new HashMap<>();
        buildInfo.put("FingerPrint", Build.FINGERPRINT);
        buildInfo.put("Model", Build.MODEL);
        buildInfo.put("Brand", Build.BRAND);
        map.put("BuildInfo", buildInfo);

        // Without a context only the Build-based facts come back; screen, sensors, cameras,
        // battery and install path are left out.
        if (context == null) {
            return map;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Map<String, Object> screen = new HashMap<>();
        screen.put("ScreenWidth", metrics.widthPixels);
        screen.put("ScreenHeight", metrics.heightPixels);
        map.put("ScreenDisplay", screen);
        map.put("DPI", metrics.densityDpi);

        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            List<String> sensors = new ArrayList<>();
            for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
                sensors.add(sensor.getName());
            }
            map.put("SensorList", sensors);
        }

        // The camera service can throw here; a failure only leaves out totalCameraCount.
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                map.put("totalCameraCount", cameraManager.getCameraIdList().length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null receiver just reads the sticky battery intent. Nothing is registered, so nothing
        // needs unregistering.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Missing extras (-1) and a zero scale are skipped, which keeps the division safe. For
            // example, level 45 of scale 50 gives 90.
            if (level >= 0 && scale > 0) {
                map.put("BatteryUsage", level * 100 / scale);
            }
        }

        if (context.getApplicationInfo() != null) {
            // The path of the installed APK.
            map.put("d_ApInstP", context.getApplicationInfo().sourceDir);
        }
        return map;
    }

    /** The result of uploading the device profile. */
    public interface OnSendDeviceInfoResult {
        void onFailed();

        void onSuccess();
    }

    /**
     * Uploads the device profile (the common facts plus the app's extra data) for the app id. No
     * device profile service is wired into this build: the profile is logged (o_device_profile)
     * and the result is a failed upload.
     */
    public static void uploadDeviceProfile(Context context, String appId, Map<String, Object> extraMap, OnSendDeviceInfoResult result) {
        // A copy, so extraMap can override the common facts without touching them. appId is put
        // last and wins over an appId in extraMap.
        Map<String, Object> profile = new HashMap<>(getCommonDeviceExtensions());
        if (extraMap != null) {
            profile.putAll(extraMap);
        }
        profile.put("appId", appId);
        UBTLogUtil.logDevTrace("o_device_profile", profile);
        if (result != null) {
            result.onFailed();
        }
    }
}
