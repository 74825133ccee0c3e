/*
 * Controls three WifiManager queries through checkPrivacy, one decision per call.
 * getConnectionInfo and getScanResults have no inject path: anything but listen yields null or an
 * empty list. getWifiState caches the real state as decimal text under one shared key, and caches
 * "-1" when the real call throws.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.net.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

import java.util.ArrayList;
import java.util.List;

@Weaver
public class WifiManagerHook {
    private static final String TAG = "WifiManagerHook";

    private static final String TARGET_CLASS_NAME = "android.net.wifi.WifiManager";
    private static final String GET_SCAN_RESULTS_METHOD = "getScanResults";
    private static final String GET_CONNECTION_INFO_METHOD = "getConnectionInfo";

    private static final String GET_WIFI_STATE_METHOD = "getWifiState";

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_CONNECTION_INFO_METHOD)
    public WifiInfo getConnectionInfo() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_CONNECTION_INFO_METHOD);

        if (ActionType.listen.equals(actionType)) {
            return (WifiInfo) Origin.call();
        } else {
            // Inject and block both give null here, so callers must handle a null WifiInfo.
            return null;
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_SCAN_RESULTS_METHOD)
    public List<ScanResult> getScanResults() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_SCAN_RESULTS_METHOD);

        if (ActionType.listen.equals(actionType)) {
            // Unchecked cast: Origin.call returns Object, and the element type is not verified.
            return (List<ScanResult>) Origin.call();
        } else {
            // A new empty list each time, so callers can iterate without a null check.
            return new ArrayList<ScanResult>();
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_WIFI_STATE_METHOD)
    public int getWifiState() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_WIFI_STATE_METHOD);

        if (ActionType.listen.equals(actionType)) {
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // The key is the same for every WifiManager instance, so they share one cached state.
            String cacheKey = TARGET_CLASS_NAME + ":" + GET_WIFI_STATE_METHOD;
            String value = CacheProvider.getInstance().get(cacheKey);
            if (value == null) {
                try {
                    value = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    // A failure caches "-1", which is served until expiry instead of retrying the
                    // real call.
                    value = "-1";
                    Log.e(TAG, e.toString());
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, value, 60);
            }
            // Decodes the cached text; a stored "3" comes back as 3.
            return Integer.parseInt(value);
        } else {
            // Blocked calls get -1 without the real method running.
            return -1;
        }
    }
}
