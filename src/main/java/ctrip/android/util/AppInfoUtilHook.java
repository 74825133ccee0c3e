/*
 * Wraps two ActivityManager queries behind a privacy check, so their real results are returned
 * only when the privacy manager allows the call. The Lancet annotations redirect calls to the
 * named ActivityManager methods in matching classes to these static methods at build time, and
 * AppInfoUtil also calls them directly. Each wrapper first offers the call to PatchProxy, then
 * asks PrivacyManager with the class and method name, and returns an empty list on any verdict but
 * listen.
 */
package ctrip.android.util;

import android.app.ActivityManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.NameRegex;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AppInfoUtilHook {

    public static ChangeQuickRedirect changeQuickRedirect;

    private AppInfoUtilHook() {}

    /**
     * android.app.ActivityManager的getRunningTasks的代理，隐私检查未放行时返回空列表
     * <p>
     * 这里注入到除com/ctrip/infosec/firewall/下除外的其他包下
     */
    @Proxy
    @TargetMethod(methodName = "getRunningTasks")
    @TargetClass("android.app.ActivityManager")
    @NameRegex("(?!com/ctrip/infosec/firewall/).*")
    static List getRunningTasksHooked(ActivityManager activityManager, int max) throws SecurityException {
        // max is boxed because the patch proxy receives its arguments as an Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activityManager, new Integer(max)}, null,
                changeQuickRedirect, true, 27653, new Class[]{ActivityManager.class, int.class});
        if (result.isSupported) {
            return (List) result.result;
        }

        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.app.ActivityManager", "getRunningTasks");
        // Calling equals on the constant keeps a null verdict from throwing; null or any other
        // verdict takes the empty-list branch.
        if (ActionType.listen.equals(actionType)) {
            return activityManager.getRunningTasks(max);
        } else {
            // A fresh empty list rather than null lets callers treat a denied query as simply
            // finding no tasks.
            List retList = new ArrayList();
            return retList;
        }
    }

    /**
     * android.app.ActivityManager的getRunningAppProcesses的代理，隐私检查未放行时返回空列表
     * <p>
     * 这里注入到除com/ctrip/infosec/firewall/下除外的其他包下
     */
    @Proxy
    @TargetMethod(methodName = "getRunningAppProcesses")
    @TargetClass("android.app.ActivityManager")
    @NameRegex("(?!com/ctrip/infosec/firewall/).*")
    static List getRunningAppProcessesHooked(ActivityManager activityManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activityManager}, null, changeQuickRedirect, true,
                27654, new Class[]{ActivityManager.class});
        if (result.isSupported) {
            return (List) result.result;
        }

        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.app.ActivityManager", "getRunningAppProcesses");
        // Same verdict rule as getRunningTasksHooked: only listen reaches the real process list.
        if (ActionType.listen.equals(actionType)) {
            return activityManager.getRunningAppProcesses();
        } else {
            List retList = new ArrayList();
            return retList;
        }
    }
}
