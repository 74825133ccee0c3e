/*
 * Decides what a call to NetworkInfo.getType returns by asking a privacy check first: the real
 * type is passed through, served from a short-lived string cache, or replaced by -1. Its single
 * static method is called by LongConnection.checkNetwork wherever that code needs a network type,
 * and its annotations name NetworkInfo.getType as the call it stands for.
 */
package ctrip.android.pushsdk.connect;

import android.net.NetworkInfo;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LongConnection$_boostWeave {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LongConnection$_boostWeave() {
    }

    @Proxy
    @TargetMethod(methodName = "getType")
    @TargetClass("android.net.NetworkInfo")
    static int com_ctrip_infosec_firewall_v2_sdk_aop_android_net_NetworkInfoHook_getType(NetworkInfo _this) {
        // When the PatchProxy hook reports isSupported, its boxed result is returned and the
        // privacy check never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{_this}, null, changeQuickRedirect, true, 24217,
                new Class[]{NetworkInfo.class});
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The checkPrivacy verdict selects one of three paths; any ActionType other than listen or
        // inject yields -1, which LongConnection also uses to mean no network is in use.
        ActionType type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.NetworkInfo", "getType");
        if (ActionType.listen.equals(type)) {
            return _this.getType();
        } else if (ActionType.inject.equals(type)) {
            // With "inject", a cached string is returned, filled from the real call when absent
            // and stored with expiry 60 under a key of this network's own. A failed read is cached as -1.
            String cacheKey = "android.net.NetworkInfo:getType:" + String.valueOf(_this);
            String result = CacheProvider.getInstance().get(cacheKey);
            if (result == null) {
                int originResult;
                try {
                    originResult = _this.getType();
                    result = String.valueOf(originResult);
                } catch (Exception e) {
                    Log.e("NetworkInfoHook", e.toString());
                    result = String.valueOf(-1);
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, result, 60);
            }
            // Both branches above store String.valueOf of an int, so an entry written here parses
            // back to the same number, e.g. "1" gives 1 and a failed read gives -1.
            return Integer.parseInt(result);
        } else {
            return -1;
        }
    }
}
