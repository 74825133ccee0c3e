/*
 * Gates reads of the Wi‑Fi scan list behind a privacy check. The single static method is annotated
 * as a proxy for WifiManager.getScanResults. It asks PrivacyManager about that call for the app
 * context and returns the real list only when the answer is ActionType.listen; any other answer
 * gives a new empty ArrayList. CtripWIFIManager's receiver calls it instead of getScanResults, so
 * an empty list there can mean a refused check as well as no networks.
 */
package ctrip.android.basebusiness.wifi;

import android.net.wifi.WifiManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CtripWIFIManager$2$_boostWeave {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CtripWIFIManager$2$_boostWeave() {
    }

    @Proxy
    @TargetMethod(methodName = "getScanResults")
    @TargetClass("android.net.wifi.WifiManager")
    static List com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiManagerHook_getScanResults(WifiManager wifiManager) {
        // When PatchProxy reports the call as supported, its result is cast to List and returned,
        // and the privacy check is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{wifiManager}, null, changeQuickRedirect, true, 15597, new Class[]{WifiManager.class});
        if (patchProxyResult.isSupported) {
            return (List)patchProxyResult.result;
        }
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiManager", "getScanResults");
        if (ActionType.listen.equals(actionType)) {
            return wifiManager.getScanResults();
        }
        return new ArrayList();
    }
}
