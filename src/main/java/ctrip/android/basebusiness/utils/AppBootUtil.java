package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's start metrics: how long booting took to the first page, whether this is a new install
 * or the first start of this package version, and whether the start went on to a page in the
 * foreground (checked after a delay). Everything is reported to the UBT metrics.
 */
public class AppBootUtil {

    public enum FromType {
        WELCOME,
        HOME
    }

    public interface BootSuccessCallback {
        boolean isAdHasResult();
    }

    private static final String SP_NAME = "ct_app_boot";
    private static final String KEY_LAST_VERSION = "last_boot_version";

    /**
     * Set once the V2 boot time of this start is recorded, so later pages don't record it again.
     */
    public static volatile boolean v2_record = false;

    /**
     * How long the home page took from create to its first frame, in milliseconds.
     */
    public static volatile long homeCostTs = 0;

    private static final Map<String, String> extraLogs = new HashMap<>();
    private static volatile boolean bootIsFromUser = false;
    private static volatile boolean newInstall = false;
    private static volatile boolean firstBootForThisPackage = false;
    private static volatile String bootPhase = "";
    private static volatile long appBirthTime = 0;
    private static volatile long lastBackgroundTime = 0;

    /**
     * Compares the installed version with the one of the last start (kept in preferences).
     */
    public static void setupBootInstallStatus(Context context) {
        if (context == null) {
            return;
        }
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Name and code together, so a new build with the same name still counts as a first
            // start.
            version = info.versionName + "_" + info.versionCode;
        } catch (Exception ignore) {
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String last = sp.getString(KEY_LAST_VERSION, null);
        // No stored version means no earlier start was recorded.
        newInstall = last == null;
        firstBootForThisPackage = !version.equals(last);
        if (firstBootForThisPackage) {
            // Written only when the version changes. apply() writes in the background.
            sp.edit().putString(KEY_LAST_VERSION, version).apply();
        }
    }

    public static boolean isNewInstall() {
        return newInstall;
    }

    public static boolean isFirstBootForThisPackage() {
        return firstBootForThisPackage;
    }

    /**
     * True when the user started the app (launcher), false for a start by the system (push, service).
     */
    public static void setBootIsFromUser(boolean fromUser) {
        bootIsFromUser = fromUser;
    }

    public static void setBootPhase(String phase) {
        bootPhase = phase;
    }

    public static void initBootSuccessInfo(long birthTime) {
        appBirthTime = birthTime;
        // Lets this start record its V2 boot time again.
        v2_record = false;
    }

    public static void addExtraLog(String key, String value) {
        if (key == null) {
            return;
        }
        // Locked because baseTags copies this map, possibly from another thread.
        synchronized (extraLogs) {
            extraLogs.put(key, value);
        }
        if ("appGotoBackground".equals(key)) {
            // Used by getBootForegroundTime and the success check to tell whether the start went
            // to the background.
            lastBackgroundTime = System.currentTimeMillis();
        }
    }

    public static void addDevLog(String key, String value) {
        Map<String, Object> data = new HashMap<>();
        data.put("key", key);
        data.put("value", value);
        data.put("bootPhase", bootPhase);
        UBTLogUtil.logDevTrace("o_app_boot_dev_log", data);
    }

    public static void recordBootTime(FromType fromType, long bootTime, boolean isUpgrade, Map<String, String> extras) {
        Map<String, Object> tags = baseTags(fromType);
        tags.put("isUpgrade", isUpgrade ? "1" : "0");
        if (extras != null) {
            // Added after the base tags, so an extra with the same key overrides them.
            tags.putAll(extras);
        }
        UBTLogUtil.logMetric("o_app_boot_time", bootTime, tags);
    }

    public static void recordBootTimeV2(FromType fromType, long bootTime, boolean firstInstall) {
        // Only the first call after initBootSuccessInfo logs.
        if (v2_record) {
            return;
        }
        v2_record = true;
        Map<String, Object> tags = baseTags(fromType);
        tags.put("firstInstall", firstInstall ? "1" : "0");
        tags.put("homeCostTs", String.valueOf(homeCostTs));
        UBTLogUtil.logMetric("o_app_boot_time_v2", bootTime, tags);
    }

    /**
     * The part of the boot time the app spent in the foreground: a start that went to the
     * background on the way counts only from then.
     */
    public static long getBootForegroundTime(long bootTime) {
        long background = lastBackgroundTime;
        // Returns the whole time when there was no background after birth. For example, birth
        // 1000, background 1800 and boot time 2500 give 2500 - 800 = 1700.
        if (background <= 0 || appBirthTime <= 0 || background < appBirthTime) {
            return bootTime;
        }
        return Math.max(0, bootTime - (background - appBirthTime));
    }

    /**
     * After the delay, reports whether the start reached a page the user saw (the app is still
     * in the foreground and the callback's ad step has its result).
     */
    public static void checkBootSuccessInfo(final long foregroundTime, long delayMillis, final BootSuccessCallback callback) {
        // Runs on the main thread. The background time and user flag are read when it runs, not
        // when it is posted.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Without a callback, the ad step counts as having a result.
            boolean adHasResult = callback == null || callback.isAdHasResult();
            Map<String, Object> data = new HashMap<>();
            data.put("foregroundTime", foregroundTime);
            data.put("adHasResult", adHasResult ? "1" : "0");
            data.put("wentToBackground", lastBackgroundTime > appBirthTime ? "1" : "0");
            data.put("bootFromUser", bootIsFromUser ? "1" : "0");
            UBTLogUtil.logDevTrace("o_app_boot_success_check", data);
        }, Math.max(0, delayMillis));
    }

    private static Map<String, Object> baseTags(FromType fromType) {
        Map<String, Object> tags = new HashMap<>();
        tags.put("from", fromType.name());
        tags.put("bootFromUser", bootIsFromUser ? "1" : "0");
        tags.put("newInstall", newInstall ? "1" : "0");
        tags.put("bootPhase", bootPhase);
        synchronized (extraLogs) {
            // Copied last, so an extra log with the same key overrides the base tags.
            tags.putAll(extraLogs);
        }
        return tags;
    }
}
