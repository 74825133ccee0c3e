package ctrip.foundation.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import ctrip.foundation.FoundationContextHolder;

/**
 * Device facts read from Build, Settings, DisplayMetrics and the system services.
 */
public class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    public enum DeviceTypeLevel {
        LOW_END, MIDDLE_END, HIGH_END;

        /** The level of the given name; MIDDLE_END for an unknown one. */
        public static DeviceTypeLevel create(String name) {
            if (name != null) {
                for (DeviceTypeLevel level : values()) {
                    if (level.name().equalsIgnoreCase(name)) {
                        return level;
                    }
                }
            }
            return MIDDLE_END;
        }
    }

    public enum DeviceType {
        PHONE("phone"), TABLET("pad");

        public final String type;

        DeviceType(String type) {
            this.type = type;
        }
    }

    /** The level worked out by the performance monitor, when it has run. */
    public static DeviceTypeLevel mDeviceTypeLevel = null;

    private static DeviceTypeLevel sDeviceTypeLevel;
    private static String sAppVersionName;
    private static String sUserAgent;
    private static String sDeviceID;

    private static Context context() {
        return FoundationContextHolder.getContext();
    }

    private static DisplayMetrics displayMetrics() {
        Context context = context();
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        return android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    public static int getPixelFromDip(float dip) {
        return getPixelFromDip(displayMetrics(), dip);
    }

    public static int getPixelFromDip(DisplayMetrics metrics, float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics) + 0.5f);
    }

    public static float getDesity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return displayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics().heightPixels;
    }

    public static int getWindowWidth() {
        return getScreenWidth();
    }

    public static int getWindowHeight() {
        return getScreenHeight();
    }

    /** {width, height} of the given metrics, the smaller side first. */
    public static int[] getScreenSize(DisplayMetrics metrics) {
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        return w <= h ? new int[]{w, h} : new int[]{h, w};
    }

    /** {width, height} of the whole display, system bars included. */
    public static int[] getWindowRealSize() {
        Context context = context();
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getRealMetrics(metrics);
                return new int[]{metrics.widthPixels, metrics.heightPixels};
            }
        }
        DisplayMetrics metrics = displayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            context = context();
        }
        if (context == null) {
            return 0;
        }
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return getPixelFromDip(context.getResources().getDisplayMetrics(), 24);
    }

    public static boolean isTablet() {
        Context context = context();
        if (context == null) {
            return false;
        }
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static DeviceType getDeviceType() {
        return isTablet() ? DeviceType.TABLET : DeviceType.PHONE;
    }

    public static boolean isFoldDevice() {
        Context context = context();
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return context.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
        }
        return false;
    }

    public static boolean isOppoFoldDevice() {
        return isFoldDevice() && "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    /** Huawei's parallel-window mode shows in the configuration string. */
    public static boolean isInMagicWindowMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        String config = activity.getResources().getConfiguration().toString();
        return config.contains("hwMultiwindow-magic") || config.contains("hw-magic-windows");
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getProductName() {
        return Build.PRODUCT;
    }

    public static int getSDKVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        Context context = context();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A stable id for this install: the Android id, or a UUID kept in preferences. */
    public static String getDeviceID() {
        if (sDeviceID != null) {
            return sDeviceID;
        }
        String id = getAndroidID();
        if (StringUtil.isEmpty(id)) {
            Context context = context();
            if (context == null) {
                return "";
            }
            android.content.SharedPreferences sp = context.getSharedPreferences("ctrip_device_info", Context.MODE_PRIVATE);
            id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("device_id", id).apply();
            }
        }
        sDeviceID = id;
        return id;
    }

    @SuppressLint("HardwareIds")
    public static String getSerial() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Build.getSerial();
            }
            return Build.SERIAL;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Not readable by ordinary apps on current systems: "" when refused. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getTelePhoneIMEI() {
        try {
            Context context = context();
            if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getTelePhoneIMSI() {
        try {
            Context context = context();
            if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac() {
        return getMacAddress();
    }

    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    builder.append(String.format(Locale.US, "%02X:", b));
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                return builder.toString();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getMacAddress", e);
        }
        return "";
    }

    /** The connected Wi-Fi network: "SSID" (without quotes) and "BSSID"; empty when none is known. */
    @SuppressLint("MissingPermission")
    public static Map<String, String> getConnectedWifiSSID() {
        Map<String, String> result = new HashMap<>();
        try {
            Context context = context();
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            if (info == null || info.getSSID() == null) {
                return result;
            }
            result.put("SSID", info.getSSID().replace("\"", ""));
            result.put("BSSID", info.getBSSID() == null ? "" : info.getBSSID());
        } catch (Exception e) {
            result.clear();
        }
        return result;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || StringUtil.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isApkDebugable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setCtripAppVersionName(String versionName) {
        sAppVersionName = versionName;
    }

    /** The version set by the app at start, else the package's version name. */
    public static String getAppVersion() {
        if (sAppVersionName != null) {
            return sAppVersionName;
        }
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void setUserAgentWebview(String userAgent) {
        sUserAgent = userAgent;
    }

    public static String getUserAgent() {
        if (sUserAgent != null) {
            return sUserAgent;
        }
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String checkAndGetMIUIVersion() {
        return getSystemProperty("ro.miui.ui.version.name");
    }

    public static String checkAndGetEmuiVesion() {
        return getSystemProperty("ro.build.version.emui");
    }

    public static boolean isNubia() {
        return "nubia".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isARMCPU() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0].toLowerCase(Locale.US).contains("arm");
    }

    /** The fields of /proc/cpuinfo (the last value of each key). */
    public static Map<String, String> getCPUInfo() {
        Map<String, String> map = new HashMap<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf(':');
                if (index > 0) {
                    map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getCPUInfo", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return map;
    }

    /** Whether system animations are on. */
    public static boolean getAnimationSetting(Context context) {
        if (context == null) {
            return true;
        }
        float scale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return scale != 0f;
    }

    public static float getScreenBrightness(Activity activity) {
        if (activity == null) {
            return -1f;
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            try {
                brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
            } catch (Exception e) {
                brightness = -1f;
            }
        }
        return brightness;
    }

    public static void setScreenBrightness(Activity activity, float brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        Context context = context();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.getMemoryInfo(info);
            }
        }
        return info;
    }

    /** Total RAM in bytes. */
    public static long getTotalMemorySize() {
        return memoryInfo().totalMem;
    }

    /** Free RAM in bytes. */
    public static long getAvailableMemory() {
        return memoryInfo().availMem;
    }

    /** Free RAM, formatted (e.g. "1.52 GB"). */
    public static String getAvailMemory(Context context) {
        return android.text.format.Formatter.formatFileSize(context, memoryInfo().availMem);
    }

    /** This process's total PSS in MB. */
    public static double getRunningMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            if (infos != null && infos.length > 0) {
                return infos[0].getTotalPss() / 1024.0;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getRunningMemory", e);
        }
        return 0;
    }

    public static long getUsedJavaHeapMem() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }

    public static long getUsedNativeHeapMem() {
        return Debug.getNativeHeapAllocatedSize();
    }

    public static long getDiskTotalSize() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getTotalBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getDiskAvailableSize() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Battery level in percent, -1 when unknown. */
    public static int getCurrentBatteryValue() {
        Context context = context();
        if (context == null) {
            return -1;
        }
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return -1;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return -1;
        }
        return level * 100 / scale;
    }

    /** A quick level from RAM and core count. */
    public static DeviceTypeLevel getDeviceTypeLevel() {
        if (sDeviceTypeLevel != null) {
            return sDeviceTypeLevel;
        }
        double memGB = getTotalMemorySize() / 1024.0 / 1024.0 / 1024.0;
        int cores = Runtime.getRuntime().availableProcessors();
        DeviceTypeLevel level;
        if (memGB > 0 && memGB < 3 || cores < 4) {
            level = DeviceTypeLevel.LOW_END;
        } else if (memGB >= 6 && cores >= 8) {
            level = DeviceTypeLevel.HIGH_END;
        } else {
            level = DeviceTypeLevel.MIDDLE_END;
        }
        sDeviceTypeLevel = level;
        return level;
    }

    /** The level from the performance monitor when it has run, else the quick level. */
    public static DeviceTypeLevel getDeviceTypeLevelV2() {
        return mDeviceTypeLevel != null ? mDeviceTypeLevel : getDeviceTypeLevel();
    }
}
