/*
 * Stands in front of five Wi-Fi queries on WifiInfo and WifiManager, as marked by the @Proxy,
 * @TargetClass and @TargetMethod annotations, and asks PrivacyManager before any real query is
 * made. Every method takes the same path. It first offers the call to PatchProxy. It then calls
 * checkPrivacy with the platform class name and method name, and runs the real query only when the
 * answer is ActionType.listen. For any other answer it returns a fixed value: an empty string,
 * null, a new empty list or -1. Only the Wi-Fi state query also handles ActionType.inject, by
 * serving a value that CacheProvider holds across calls until it expires.
 */
package com.ctrip.minotro.crn.plugin;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * For Lancet Boost Weaver. DON'T EDIT ME!
 */
public class EbkCRNEventPlugin$_boostWeave {

    /**
     * The private constructor keeps the class from being instantiated, because every member is
     * static.
     */
    private EbkCRNEventPlugin$_boostWeave() {
        super();
    }

    /**
     * All five methods pass this shared field to PatchProxy.proxy. When the returned result
     * reports isSupported, the method returns that result as-is and skips its privacy check and
     * real query.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Proxy
    @TargetMethod(methodName = "getBSSID")
    @TargetClass("android.net.wifi.WifiInfo")
    static String com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiInfoHook_getBSSID(WifiInfo stub) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{stub}, null, changeQuickRedirect, true, 11764, new Class[]{WifiInfo.class});
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String str;
        // The check is keyed by the platform class name and method name as plain strings, so these
        // strings must match whatever PrivacyManager expects for this API.
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiInfo", "getBSSID");
        if (ActionType.listen.equals(action)) {
            str = stub.getBSSID();
        } else {
            // Any answer other than listen yields an empty string rather than null, so callers
            // that go straight to string methods keep working.
            str = "";
        }
        return str;
    }

    @Proxy
    @TargetMethod(methodName = "getSSID")
    @TargetClass("android.net.wifi.WifiInfo")
    static String com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiInfoHook_getSSID(WifiInfo stub) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{stub}, null, changeQuickRedirect, true, 11763, new Class[]{WifiInfo.class});
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String str;
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiInfo", "getSSID");
        if (ActionType.listen.equals(action)) {
            str = stub.getSSID();
        } else {
            str = "";
        }
        return str;
    }

    @Proxy
    @TargetMethod(methodName = "getConnectionInfo")
    @TargetClass("android.net.wifi.WifiManager")
    static WifiInfo com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiManagerHook_getConnectionInfo(WifiManager stub) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{stub}, null, changeQuickRedirect, true, 11762, new Class[]{WifiManager.class});
        if (patchProxyResult.isSupported) {
            return (WifiInfo) patchProxyResult.result;
        }
        WifiInfo wifiInfo;
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiManager", "getConnectionInfo");
        if (ActionType.listen.equals(action)) {
            wifiInfo = stub.getConnectionInfo();
        } else {
            // Unlike the string hooks, a refused call here returns null, so every woven caller of
            // getConnectionInfo must handle a null WifiInfo.
            wifiInfo = null;
        }
        return wifiInfo;
    }

    @Proxy
    @TargetMethod(methodName = "getScanResults")
    @TargetClass("android.net.wifi.WifiManager")
    static List com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiManagerHook_getScanResults(WifiManager stub) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{stub}, null, changeQuickRedirect, true, 11761, new Class[]{WifiManager.class});
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        List list;
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiManager", "getScanResults");
        if (ActionType.listen.equals(action)) {
            list = stub.getScanResults();
        } else {
            // A new empty ArrayList is built on each refused call, so callers can iterate the
            // result without a null check.
            list = new ArrayList();
        }
        return list;
    }

    @Proxy
    @TargetMethod(methodName = "getWifiState")
    @TargetClass("android.net.wifi.WifiManager")
    static int com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiManagerHook_getWifiState(WifiManager stub) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{stub}, null, changeQuickRedirect, true, 11760, new Class[]{WifiManager.class});
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        int parseInt;
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiManager", "getWifiState");
        if (ActionType.listen.equals(action)) {
            parseInt = stub.getWifiState();
        } else if (ActionType.inject.equals(action)) {
            String cacheData = CacheProvider.getInstance().get("android.net.wifi.WifiManager:getWifiState");
            if (cacheData == null) {
                try {
                    cacheData = String.valueOf(stub.getWifiState());
                } catch (Exception exception) {
                    Log.e("WifiManagerHook", exception.toString());
                    // A failed read is stored as "-1" as well, so the failure value is also served
                    // from the cache until it expires.
                    cacheData = "-1";
                }
                CacheProvider.getInstance().putWithExpiry("android.net.wifi.WifiManager:getWifiState", cacheData, 60);
            }
            // Whatever text is in the cache must parse as an int, or parseInt throws here.
            parseInt = Integer.parseInt(cacheData);
        } else {
            // Any action that is neither listen nor inject reports -1.
            parseInt = -1;
        }
        return parseInt;
    }
}
