/*
 * Gates two Wi-Fi calls behind the privacy manager. With an inject verdict, getMacAddress serves a
 * timed cached value and fills it on a miss. getConnectionInfo forwards to the real call only when
 * the verdict is listen. WifiInfo objects pass through the connection-info proxy before their MAC
 * address is read, so a non-listen verdict there leaves no WifiInfo to query.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log
import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider
import com.knightboost.lancet.api.annotations.Proxy
import com.knightboost.lancet.api.annotations.TargetMethod
import com.knightboost.lancet.api.annotations.TargetClass

object WifiHookProxy {

    @Proxy
    @TargetMethod(methodName = "getMacAddress")
    @TargetClass("android.net.wifi.WifiInfo")
    fun proxyGetMacAddress(wifiInfo: WifiInfo): String? {
        // Starts as "", which is what any verdict other than listen or inject returns.
        var ret: String? = ""
        val type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.net.wifi.WifiInfo", "getMacAddress");
        if (ActionType.listen.equals(type)) {
            ret = wifiInfo.macAddress;
        } else if (ActionType.inject.equals(type)) {
            // A cache hit returns the stored address without touching the WifiInfo.
            ret = CacheProvider.getInstance().get("android.net.wifi.WifiInfo" + ":" + "getMacAddress");
            if (ret == null) {
                try {
                    ret = wifiInfo.macAddress;
                } catch (e: Exception) {
                    Log.e("WifiInfoHook", e.toString());
                    // A failed read caches "", so calls within the expiry return it without
                    // retrying.
                    ret = "";
                }
                // This entry uses an expiry of 300, where the other cached proxies here use 60.
                CacheProvider.getInstance().putWithExpiry("android.net.wifi.WifiInfo" + ":" + "getMacAddress",
                        ret, 300);
            }
        }
        return ret;
    }

    @Proxy
    @TargetMethod(methodName = "getConnectionInfo")
    @TargetClass("android.net.wifi.WifiManager")
     fun proxyGetConnectionInfo(wifiManager: WifiManager): WifiInfo? {
        // Null unless the verdict is listen; an inject verdict also yields null here.
        var ret: WifiInfo? = null
        val type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.net.wifi.WifiManager", "getConnectionInfo");
        if (ActionType.listen.equals(type)) {
            ret = wifiManager.connectionInfo;
        }
        return ret;
    }
}
