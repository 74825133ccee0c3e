/*
 * Crash-reporting helpers. createAbnormalId makes an identifier that differs on each call,
 * isSamePackageProcessExist reports whether another process of this app is running, and a static
 * flag records whether crash sending is blocked. The process check reads the running-process list
 * only through CrashUtilsProxy, which applies a privacy check before asking the system. Each
 * method with a body first offers its call to PatchProxy.proxy through changeQuickRedirect, and
 * returns the proxied result when isSupported is set.
 */
package ctrip.android.crash.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.StringUtil;

import java.util.List;
import java.util.UUID;

public class CrashUtils {

    public static final String CRASH_TAG = "CTRIP_CRASH";
    public static ChangeQuickRedirect changeQuickRedirect;

    public CrashUtils() {
    }

    public static String createAbnormalId(String prefix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{prefix}, null, changeQuickRedirect, true, 16240, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // The random UUID makes each id differ even for the same prefix: prefix "native" hashes
        // "native_" plus a fresh UUID. A null prefix is concatenated as the text "null".
        return StringUtil.getMD5((prefix + "_" + UUID.randomUUID().toString()).getBytes());
    }

    public static boolean isSamePackageProcessExist(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16239, new Class[]{Context.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With no base info provider, or with privacy restricted mode on, the process list is
        // never read and the answer is true.
        if (FoundationLibConfig.getBaseInfoProvider() != null && !FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode()) {
            int pid = android.os.Process.myPid();
            String packageName = context.getPackageName();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> infos = CrashUtilsProxy.getRunningAppProcessesProxy(am);
                if (infos != null) {
                    for (ActivityManager.RunningAppProcessInfo info : infos) {
                        // Our own pid is skipped. A match is the main process (package name, any
                        // case) or a sub-process such as packageName + ":remote".
                        if (info.pid != pid && (info.processName.startsWith(packageName + ":") || info.processName.equalsIgnoreCase(packageName))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Defaults to false. It is a plain static field with no locking, set and read only through the
     * two accessors below.
     */
    private static boolean blockCrashSender;

    public static boolean isBlockCrashSender() {
        return blockCrashSender;
    }

    public static void setBlockCrashSender(boolean blockCrashSender) {
        CrashUtils.blockCrashSender = blockCrashSender;
    }

}
