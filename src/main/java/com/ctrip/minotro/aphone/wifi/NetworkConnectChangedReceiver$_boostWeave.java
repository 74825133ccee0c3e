/*
 * Replacement methods for WifiManager.getConnectionInfo and WifiInfo.getSSID, marked by the
 * annotations as proxies for those platform calls and used directly by
 * NetworkConnectChangedReceiver. Each one first lets PatchProxy return a substitute result when
 * changeQuickRedirect supports it. Otherwise it asks PrivacyManager and makes the real call only
 * when the answer is ActionType.listen. Any other answer yields null for connection info or an
 * empty string for the SSID.
 */
package com.ctrip.minotro.aphone.wifi;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetworkConnectChangedReceiver$_boostWeave {
    /**
     * Static hook read by PatchProxy.proxy on each call; as a static field it starts null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Proxy
    @TargetMethod(methodName = "getConnectionInfo")
    @TargetClass("android.net.wifi.WifiManager")
    static WifiInfo getCurrentWifiInfo(final WifiManager wifiManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wifiManager}, null, changeQuickRedirect, true, 10191, new Class[]{WifiManager.class});
        if (proxyResult.isSupported) {
            return (WifiInfo) proxyResult.result;
        }
        // The privacy check is keyed by the platform class and method name, so each proxied call
        // is approved on its own.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiManager", "getConnectionInfo");
        if (ActionType.listen.equals(actionType)) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo;
        } else {
            // Callers must null-check, because a denied check returns no WifiInfo.
            return null;
        }
    }

    @Proxy
    @TargetMethod(methodName = "getSSID")
    @TargetClass("android.net.wifi.WifiInfo")
    static String getSsid(final WifiInfo wifiInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wifiInfo}, null, changeQuickRedirect, true, 10192, new Class[]{WifiInfo.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiInfo", "getSSID");

        if (ActionType.listen.equals(actionType)) {
            String ssid = wifiInfo.getSSID();
            return ssid;
        } else {
            // A denied check yields "", which the receiver treats like a missing SSID and so never
            // reports a connection.
            return "";
        }
    }

    /**
     * Not instantiable; only the static proxy methods are used.
     */
    private NetworkConnectChangedReceiver$_boostWeave() {}
}
