/*
 * Wraps calls to ActivityManager.getRunningAppProcesses in a privacy check, so the real process
 * list is returned only when the privacy manager answers listen for that method and an empty list
 * is returned otherwise.
 */
package com.ctrip.minotro.aphone;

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

public class EbkApplicationImpl$_boostWeave {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EbkApplicationImpl$_boostWeave() {
    }

    /**
     * The regex is a negative lookahead, so calls are redirected here from every class whose path
     * does not start with the firewall package, while the firewall's own calls still reach the
     * real method.
     */
    @Proxy
    @TargetMethod(methodName = "getRunningAppProcesses")
    @TargetClass(value = "android.app.ActivityManager")
    @NameRegex(value = "(?!com/ctrip/infosec/firewall/).*")
    static List getRunningProcesses(ActivityManager activityManager) {
        // An installed hotfix patch may take over this method; when it reports isSupported, its
        // result is returned and the privacy check below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activityManager}, null, changeQuickRedirect, true, 7186, new Class[]{ActivityManager.class});
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.app.ActivityManager", "getRunningAppProcesses");
        if (ActionType.listen.equals(checkPrivacy)) {
            return activityManager.getRunningAppProcesses();
        }
        return new ArrayList<>();
    }
}
