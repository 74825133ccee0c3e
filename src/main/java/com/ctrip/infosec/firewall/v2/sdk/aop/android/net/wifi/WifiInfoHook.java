/*
 * Intercepts three WifiInfo getters, each checked separately by checkPrivacy under its own method
 * name. getBSSID and getSSID pass through only on listen and return an empty string for every
 * other action, inject included. getMacAddress adds an inject path that caches the real address as
 * a string under a key shared by all WifiInfo instances.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.net.wifi;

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

@Weaver
public class WifiInfoHook {
    private static final String TAG = "WifiInfoHook";

    private static final String TARGET_CLASS_NAME = "android.net.wifi.WifiInfo";
    private static final String GET_MAC_ADDRESS_METHOD = "getMacAddress";
    private static final String GET_SSID_METHOD = "getSSID";
    private static final String GET_BSSID_METHOD = "getBSSID";

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_BSSID_METHOD)
    public String getBSSID() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_BSSID_METHOD);

        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else {
            return "";
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_MAC_ADDRESS_METHOD)
    public String getMacAddress() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_MAC_ADDRESS_METHOD);

        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // No instance part in the key, so the first address read is served for every WifiInfo
            // until it expires.
            String cacheKey = TARGET_CLASS_NAME + ":" + GET_MAC_ADDRESS_METHOD;
            String value = CacheProvider.getInstance().get(cacheKey);
            if (value == null) {
                try {
                    value = (String) Origin.call();
                } catch (Exception e) {
                    // A throwing real call caches "", so callers see an empty address for the
                    // whole expiry window.
                    value = "";
                    Log.e(TAG, e.toString());
                }
                // 60 * 5 gives 300, five times the expiry the other hooks here pass.
                CacheProvider.getInstance().putWithExpiry(cacheKey, value, 60 * 5);
            }
            return value;
        } else {
            // Blocked calls get an empty string, never null.
            return "";
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_SSID_METHOD)
    public String getSSID() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_SSID_METHOD);

        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else {
            return "";
        }
    }
}
