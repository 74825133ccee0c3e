package ctrip.foundation.util;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import java.util.List;

import ctrip.foundation.FoundationContextHolder;

/**
 * Process and app-state facts.
 */
public class AppInfoUtil {

    /** The main process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return true;
        }
        String processName = getCurrentProcessName();
        return processName == null || processName.equals(context.getPackageName());
    }

    public static boolean isAppOnForeground() {
        return FoundationContextHolder.isAppOnForeground();
    }

    /** This app is the hotel staff app, never the international (IBU) app. */
    public static boolean isInIBUApp() {
        return false;
    }

    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader("/proc/self/cmdline"))) {
            String line = reader.readLine();
            return line == null ? null : line.trim().replace("\u0000", "");
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Why this app's previous process ended (Android 11+), or null. */
    public static ApplicationExitInfo getLastExitInfo() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null;
        }
        Context context = FoundationContextHolder.getContext();
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ApplicationExitInfo> infos = am.getHistoricalProcessExitReasons(context.getPackageName(), 0, 1);
        return infos == null || infos.isEmpty() ? null : infos.get(0);
    }

    /** A short name of the exit reason ("user_kill", "crash", "anr", "low_memory", ...). */
    public static String getExitReason(ApplicationExitInfo info) {
        if (info == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return "unknown";
        }
        switch (info.getReason()) {
            case ApplicationExitInfo.REASON_USER_REQUESTED:
                return "user_kill";
            case ApplicationExitInfo.REASON_CRASH:
                return "crash";
            case ApplicationExitInfo.REASON_CRASH_NATIVE:
                return "crash_native";
            case ApplicationExitInfo.REASON_ANR:
                return "anr";
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                return "low_memory";
            case ApplicationExitInfo.REASON_EXIT_SELF:
                return "exit_self";
            case ApplicationExitInfo.REASON_SIGNALED:
                return "signaled";
            case ApplicationExitInfo.REASON_USER_STOPPED:
                return "user_stopped";
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
                return "dependency_died";
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                return "excessive_resource_usage";
            case ApplicationExitInfo.REASON_PERMISSION_CHANGE:
                return "permission_change";
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
                return "initialization_failure";
            case ApplicationExitInfo.REASON_OTHER:
                return "other";
            default:
                return "unknown";
        }
    }
}
