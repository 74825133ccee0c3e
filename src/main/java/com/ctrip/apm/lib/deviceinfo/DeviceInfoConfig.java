/*
 * Builds key-value maps that describe the device and app for reports. The static part (package,
 * versions, OS, root state, screen, ABIs, model) is built once under a lock from the Application
 * stored by init, then cached, and callers only receive copies of it. getDeviceInfo adds values
 * read on every call, such as time zone, locale, process and memory. It then merges fields and
 * extras from the external callback, so init and setExternalCallback must both run before it.
 */
package com.ctrip.apm.lib.deviceinfo;

import android.app.Application;
import android.graphics.Point;
import android.os.Build;

import androidx.annotation.WorkerThread;
import androidx.core.util.Pair;

import com.ctrip.apm.lib.util.DeviceInfoUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class DeviceInfoConfig {
    /**
     * Guards the lazy creation of deviceInfoCache so that concurrent first calls build it only
     * once.
     */
    private static final Object lock;
    private static String channel;
    /**
     * Never handed out directly, only copied, so it stays exactly as first built.
     */
    private static Map<String, Object> deviceInfoCache;
    private static Application application;
    private static OnGetExternalDeviceInfoCallback externalCallback;

    static {
        AppMethodBeat.i(31038);
        lock = new Object();
        AppMethodBeat.o(31038);
    }

    private static Map<String, Object> buildBaseInfo() {
        AppMethodBeat.i(31036);
        Map<String, Object> baseInfo;
        try {
            synchronized (lock) {
                if (deviceInfoCache == null) {
                    deviceInfoCache = new HashMap<>();
                    deviceInfoCache.put("platform", "android");
                    deviceInfoCache.put("androidPackage", application.getPackageName());
                    Pair versionInfo = DeviceInfoUtil.getVersionInfo(application);
                    // The version keys are left out entirely when the version lookup returns null.
                    if (versionInfo != null) {
                        deviceInfoCache.put("appVersionCode", String.valueOf(versionInfo.first));
                        deviceInfoCache.put("appVersion", String.valueOf(versionInfo.second));
                    }
                    deviceInfoCache.put("osVersion", Build.VERSION.RELEASE);
                    deviceInfoCache.put("root", DeviceInfoUtil.isRooted());
                    Point p = DeviceInfoUtil.getScreenSize(application);
                    // Stored as x*y; for example, x 1080 and y 2340 give "1080*2340".
                    deviceInfoCache.put("screen", p.x + "*" + p.y);
                    // Arrays.toString gives a bracketed list such as "[arm64-v8a, armeabi-v7a]".
                    deviceInfoCache.put("cpu_abi", Arrays.toString(Build.SUPPORTED_ABIS));
                    deviceInfoCache.put("sdkVersion", Build.VERSION.SDK_INT);
                    deviceInfoCache.put("deviceName", Build.DEVICE);
                    deviceInfoCache.put("model", Build.MODEL);
                    deviceInfoCache.put("rom", Build.BRAND);
                }
                baseInfo = deviceInfoCache;
            }
        } catch (Throwable t) {
            // The exit mark is recorded before the throwable is rethrown, so entry and exit stay
            // paired when building fails.
            AppMethodBeat.o(31036);
            throw t;
        }
        AppMethodBeat.o(31036);
        return baseInfo;
    }

    /**
     * The Application passed here serves only the per-call values; the cached part always comes
     * from the Application given to init.
     */
    @WorkerThread
    public static Map<String, Object> getDeviceInfo(Application application) {
        AppMethodBeat.i(31034);
        // Copies the cached map so the per-call entries below never get into the cache.
        Map<String, Object> data = new HashMap<>(buildBaseInfo());
        data.put("timeZone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        data.put("deviceLocale", String.valueOf(application.getResources().getConfiguration().locale));
        String processName = DeviceInfoUtil.getCurrentProcessName(application);
        data.put("processName", processName);
        data.put("isMainProcess", DeviceInfoUtil.isCurrentPackage(application, processName));
        Pair memInfo = DeviceInfoUtil.getMemoryInfo(application);
        // A missing memory value becomes the string "null" rather than a null entry.
        data.put("ram", memInfo.first != null ? (String) memInfo.first : "null");
        data.put("pss", memInfo.second != null ? (String) memInfo.second : "null");
        data.put("heap", DeviceInfoUtil.getHeapUsage());
        ExternalBaseInfo externalBaseInfo = externalCallback.getExternalBaseInfo();
        // External fields are merged after the device fields, so any key they share replaces the
        // device value.
        if (externalBaseInfo != null)
            data.putAll(externalBaseInfo.toMap());
        // Extras go in as one nested value under "extras" and are not merged into the top level.
        data.put("extras", externalCallback.getExtras());
        AppMethodBeat.o(31034);
        return data;
    }

    public static Map<String, Object> getBaseInfoCopy() {
        AppMethodBeat.i(31028);
        Map<String, Object> copy = new HashMap<>(buildBaseInfo());
        AppMethodBeat.o(31028);
        return copy;
    }

    /**
     * Only stores references. A later init does not rebuild a map that is already cached.
     */
    public static void init(Application application, String channel) {
        DeviceInfoConfig.application = application;
        DeviceInfoConfig.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setExternalCallback(OnGetExternalDeviceInfoCallback externalCallback) {
        DeviceInfoConfig.externalCallback = externalCallback;
    }
}
