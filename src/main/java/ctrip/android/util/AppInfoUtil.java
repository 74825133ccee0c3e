/*
 * Answers runtime questions about the app: which process the code runs in, which activity is on
 * top of the current task, the cleaned version name, whether the build is debuggable and whether
 * the app is in the foreground. Process and task lookups go through AppInfoUtilHook. When the
 * privacy check denies them, they see an empty list and fall back to an empty name, null or false.
 * The process-kind checks build on getProcessName and compare its result with the package name
 * plus a fixed suffix. Each method first offers the call to PatchProxy.
 */
package ctrip.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

import java.util.List;

public class AppInfoUtil {

    /**
     * versionName may be added "ctch1" on some Samsung device
     */
    private static final String VERSIONNAMEADDEDFORSAMSUNG = "ctch1";

    /**
     * Patch redirect shared by every method here; PatchProxy.proxy uses it to decide whether a
     * loaded patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        // When a patch handles the call, its result is returned as is and nothing below runs; the
        // same pattern opens every method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27646,
                new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every return after this point must call AppMethodBeat.o with the same id, which is why
        // each early return below repeats it.
        AppMethodBeat.i(10730);
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> procList =
                AppInfoUtilHook.getRunningAppProcessesHooked(mActivityManager);
            if (procList != null) {
                // Matches our own pid against each running process; the first match's name is
                // returned, e.g. the package name plus ':pushservice' when running in that
                // process.
                for (ActivityManager.RunningAppProcessInfo appProcess : procList) {
                    if (appProcess.pid == pid) {
                        String processName = appProcess.processName;
                        AppMethodBeat.o(10730);
                        return processName;
                    }
                }
            }
        }
        AppMethodBeat.o(10730);
        // Reached when the service is missing, the list is null or empty (as when the privacy
        // check denies access) or no pid matches; returning an empty string rather than null keeps
        // the equals calls in the process checks below from throwing.
        return "";
    }

    /**
     * 返回堆栈顶部的Activity
     */
    public static String getTopActivity(Activity activity) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 27644,
                new Class[]{Activity.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(10728);
        ActivityManager am = (ActivityManager) activity.getSystemService("activity");
        // Asks for at most one task, the front one; when the privacy check denies the query the
        // list is empty and null is returned.
        List<ActivityManager.RunningTaskInfo> rti = AppInfoUtilHook.getRunningTasksHooked(am, 1);
        if (rti != null && !rti.isEmpty()) {
            // ComponentName.toString gives the full package-and-class form, unlike
            // getTopActivityName below, which returns only the short class name.
            String className = (rti.get(0)).topActivity.toString();
            AppMethodBeat.o(10728);
            return className;
        } else {
            AppMethodBeat.o(10728);
            return null;
        }
    }

    public static String getTopActivityName(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27645,
                new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10729);
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> runningTaskInfo =
            AppInfoUtilHook.getRunningTasksHooked(activityManager, 1);
        if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
            // getShortClassName drops the package prefix when the class lives inside that package,
            // e.g. '.MainActivity' instead of the fully qualified name.
            String activityName = (runningTaskInfo.get(0)).topActivity.getShortClassName();
            AppMethodBeat.o(10729);
            return activityName;
        }
        AppMethodBeat.o(10729);
        return null;
    }

    public static String getVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27643,
                new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String version = null;
        AppMethodBeat.i(10727);
        PackageInfo info = null;
        try {
            // Flag 0 requests no extra package data since only versionName is read; a lookup
            // failure or null context lands in the catch and yields null.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            // Example: '8.2.0ctch1' becomes '8.2.0'; replace strips every occurrence of the
            // suffix, not only the trailing one.
            if (info.versionName.endsWith(VERSIONNAMEADDEDFORSAMSUNG)) {
                version = info.versionName.replace(VERSIONNAMEADDEDFORSAMSUNG, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(10727);
            return null;
        }
        AppMethodBeat.o(10727);
        return version;
    }

    public static boolean isApkDebugable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27651, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(10735);
        try {
            ApplicationInfo info = FoundationContextHolder.getContext().getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags, using the global context
            // from FoundationContextHolder, so no caller context is needed.
            boolean booleanVal = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            AppMethodBeat.o(10735);
            return booleanVal;
        } catch (Exception e) {
            AppMethodBeat.o(10735);
            // Any failure, such as the holder having no context yet, is reported as not
            // debuggable.
            return false;
        }
    }

    /**
     * 判断应用是否运行在前台
     */
    public static boolean isAppOnForeground() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27652, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(10736);
        ActivityManager activityManager =
            (ActivityManager) FoundationContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses =
            AppInfoUtilHook.getRunningAppProcessesHooked(activityManager);
        // Only null fails early here; an empty list from a denied privacy check falls through the
        // loop and also returns false.
        if (appProcesses == null) {
            AppMethodBeat.o(10736);
            return false;
        }

        // app在前台，描述的是前台进程，而不是后台进程
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Compares against a fixed process name rather than the context's package name, and
            // requires IMPORTANCE_FOREGROUND, so any lower importance such as merely visible
            // counts as background.
            if (appProcess.processName.equals("ctrip.android.view")
                && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                AppMethodBeat.o(10736);
                return true;
            }
        }
        AppMethodBeat.o(10736);
        return false;
    }

    public static boolean isMainProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27647,
                new Class[]{Context.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(10731);
        String processName = getProcessName(context);
        // The main process is named exactly after the package; an empty name from a failed lookup
        // makes this false.
        boolean bResult = processName.equals(context.getPackageName());
        AppMethodBeat.o(10731);
        return bResult;
    }

    public static boolean isPublicProductProcess(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27650,
                new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        AppMethodBeat.i(10734);
        try {
            String processName = getProcessName(context);
            // True only in the process declared with the ':publicproduct' suffix; exceptions, e.g.
            // from a null context, give false.
            boolean result = processName.equals(context.getPackageName() + ":publicproduct");
            AppMethodBeat.o(10734);
            return result;
        } catch (Exception e) {
            AppMethodBeat.o(10734);
            return false;
        }
    }

    public static boolean isPushServiceProcess(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27649,
                new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        AppMethodBeat.i(10733);
        try {
            String processName = getProcessName(context);
            // Same scheme as isPublicProductProcess, with the ':pushservice' suffix.
            boolean result = processName.equals(context.getPackageName() + ":pushservice");
            AppMethodBeat.o(10733);
            return result;
        } catch (Exception e) {
            AppMethodBeat.o(10733);
            return false;
        }
    }

    public static boolean isRomteProcess(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27648,
                new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        AppMethodBeat.i(10732);
        try {
            String processName = getProcessName(context);
            // Counts any of five secondary processes as remote, including the push service and
            // public product ones checked above, so those two also return true here; the main
            // process never matches.
            boolean result = processName.equals(context.getPackageName() + ":remote")
                || processName.equals(context.getPackageName() + ":pushsdk.v1")
                || processName.equals(context.getPackageName() + ":pushservice")
                || processName.equals(context.getPackageName() + ":publicproduct")
                || processName.equals(context.getPackageName() + ":cdexopt");
            AppMethodBeat.o(10732);
            return result;
        } catch (Exception e) {
            AppMethodBeat.o(10732);
            return false;
        }
    }

}
