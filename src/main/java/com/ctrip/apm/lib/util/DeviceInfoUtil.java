/*
 * Collects device and process facts for reporting: process name, heap, RAM and PSS usage as
 * formatted text, screen size, app version, a package-name match and a root check. The methods are
 * independent static helpers. getVersionInfo and isRooted keep their results in static fields
 * behind their own locks, and the text-building methods format with Locale.US so decimals use a
 * dot.
 */
package com.ctrip.apm.lib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.util.Pair;

import cn.hikyson.godeye.core.internal.modules.memory.HeapInfo;
import cn.hikyson.godeye.core.internal.modules.memory.MemoryUtil;
import cn.hikyson.godeye.core.internal.modules.memory.PssInfo;
import cn.hikyson.godeye.core.internal.modules.memory.RamInfo;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.Locale;

public class DeviceInfoUtil {
    /**
     * Returns the name of the running-process entry whose pid matches this process; returns ""
     * when the privacy check yields an empty list, no entry matches, or any exception is thrown.
     */
    public static String getCurrentProcessName(Context context) {
        AppMethodBeat.i(31123);
        int pid = android.os.Process.myPid();
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (Object process : DeviceInfoUtil$_boostWeave.listRunningAppProcesses(mActivityManager)) {
                ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) process;
                if (appProcess.pid == pid) {
                    AppMethodBeat.o(31123);
                    return appProcess.processName == null ? "" : appProcess.processName;
                }
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(31123);
        return "";
    }

    /**
     * Example: allocatedKb 51200 and maxMemKb 262144 give "50.000MB(19.531%)". Because the
     * division is in float, a maxMemKb of 0 puts Infinity or NaN in the text instead of throwing.
     */
    public static String getHeapUsage() {
        AppMethodBeat.i(31132);
        HeapInfo heapInfo = MemoryUtil.getAppHeapInfo();
        String heapUsage = String.format(Locale.US, "%.3fMB(%.3f%%)", heapInfo.allocatedKb / 1024f, heapInfo.allocatedKb * 100f / heapInfo.maxMemKb);
        AppMethodBeat.o(31132);
        return heapUsage;
    }

    /**
     * Cached (versionCode, versionName); stays null after a failed lookup, so the next call tries
     * again.
     */
    private static Pair<Long, String> versionInfo;
    private static final Object versionLock = new Object();

    /**
     * Holds both the class lock and versionLock; returns null when getPackageInfo throws.
     */
    public synchronized static Pair<Long, String> getVersionInfo(Context context) {
        try {
            AppMethodBeat.i(31136);
            synchronized (versionLock) {
                if (versionInfo == null) {
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        versionInfo = new Pair<>(PackageInfoCompat.getLongVersionCode(packageInfo),
                                packageInfo.versionName);
                    } catch (Throwable ignored) {

                    }
                }
                return versionInfo;
            }
        } finally {
            AppMethodBeat.o(31136);
        }
    }

    @NonNull
    public static Pair<String, String> getMemoryInfo(Context context) {
        AppMethodBeat.i(31127);
        RamInfo ramInfo = MemoryUtil.getRamInfo(context);
        PssInfo pssInfo = MemoryUtil.getAppPssInfo(context);
        Pair result = new Pair<>(String.format(Locale.US, "%.3fGB(%.3f%%))", ramInfo.availMemKb / (1024f * 1024f), ramInfo.availMemKb * 100f / ramInfo.totalMemKb),
                String.format(Locale.US, "%.3fMB(%.3f%%))", pssInfo.totalPssKb / 1024f, pssInfo.totalPssKb * 100f / ramInfo.totalMemKb)
        );
        AppMethodBeat.o(31127);
        return result;
    }

    /**
     * Returns (0,0) when no WindowManager is available; otherwise the default display's size as
     * reported by getSize.
     */
    public static Point getScreenSize(Application application) {
        AppMethodBeat.i(31119);
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getSize(screenSize);
        }
        AppMethodBeat.o(31119);
        return screenSize;
    }

    /**
     * 进程名称是否是当前APP内有效标识
     *
     * @param context 上下文
     * @param flag    进程名称 () ["com.Package.name:sub1"]
     * @return 是否是主进程 [是/否]
     */
    public static boolean isCurrentPackage(Context context, String flag) {
        // Compares trimmed, lower-cased strings for exact equality, so " Com.Example.App " matches
        // package com.example.app but "com.example.app:sub1" does not; a null or empty flag gives
        // false.
        AppMethodBeat.i(31121);
        boolean isSame = false;
        if (!TextUtils.isEmpty(flag)) {
            String basePackageName = flag.toLowerCase().trim();
            String packageName = context.getPackageName().toLowerCase().trim();
            if (basePackageName.equals(packageName)) {
                isSame = true;
            }
        }
        AppMethodBeat.o(31121);
        return isSame;
    }

    /**
     * -1 means not yet checked, 1 rooted, 0 not rooted; once set to 0 or 1 it is never checked
     * again.
     */
    private static int rootState = -1;
    private static final Object rootLock = new Object();

    public static boolean isRooted() {
        try {
            AppMethodBeat.i(31118);
            synchronized (rootLock) {
                if (rootState == 1) {
                    return true;
                }
                if (rootState == 0) {
                    return false;
                }
                // Looks for an su file in each directory; an exception while checking ends the
                // scan, and the result is then cached as not rooted.
                String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
                for (String path : paths) {
                    try {
                        File file = new File(path + "su");
                        if (file.exists()) {
                            rootState = 1;
                            return true;
                        }
                    } catch (Exception e) {
                        break;
                    }
                }
                rootState = 0;
                return false;
            }
        } finally {
            AppMethodBeat.o(31118);
        }
    }


}
