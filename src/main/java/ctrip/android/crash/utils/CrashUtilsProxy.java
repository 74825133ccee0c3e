/*
 * Sends calls to ActivityManager.getRunningAppProcesses through a privacy check. The Lancet
 * annotations target that method in classes whose internal name does not match the firewall
 * package regex. The proxy returns the real list only when PrivacyManager answers
 * ActionType.listen.
 */
package ctrip.android.crash.utils;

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

public class CrashUtilsProxy {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CrashUtilsProxy() {
    }

    @Proxy
    @TargetMethod(methodName = "getRunningAppProcesses")
    @TargetClass(value = "android.app.ActivityManager")
    @NameRegex(value = "(?!com/ctrip/infosec/firewall/).*")
    static List getRunningAppProcessesProxy(ActivityManager am) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{am}, null, changeQuickRedirect, true, 16241, new Class[]{ActivityManager.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        // Any other answer yields a new empty list instead of the system list. Callers such as
        // CrashUtils then see no other processes and find no match.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.app.ActivityManager", "getRunningAppProcesses");
        if (ActionType.listen.equals(actionType)) {
            return am.getRunningAppProcesses();
        } else {
            List<ActivityManager.RunningAppProcessInfo> infos = new ArrayList<>();
            return infos;
        }
    }

}
