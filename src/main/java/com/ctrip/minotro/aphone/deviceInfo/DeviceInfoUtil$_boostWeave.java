/*
 * Routes each device-ID read through the privacy firewall. The firewall's verdict decides whether
 * the real TelephonyManager value is returned directly, served from a short-lived cache, or
 * replaced by an empty string. DeviceInfoUtil calls this proxy method explicitly.
 */
package com.ctrip.minotro.aphone.deviceInfo;

import android.telephony.TelephonyManager;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;

public class DeviceInfoUtil$_boostWeave {
    // Privacy-checked replacement for TelephonyManager.getDeviceId; injected values are cached for 900 seconds
    @Proxy
    @TargetMethod(methodName = "getDeviceId")
    @TargetClass("android.telephony.TelephonyManager")
    static String getDeviceId(TelephonyManager telephonyManager) {
        ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.telephony.TelephonyManager", "getDeviceId");
        // For listen, the real call runs every time, and any exception it throws reaches the
        // caller.
        if (ActionType.listen.equals(checkPrivacy)) {
            return telephonyManager.getDeviceId();
        }
        if (ActionType.inject.equals(checkPrivacy)) {
            String cached = CacheProvider.getInstance().get("android.telephony.TelephonyManager:getDeviceId");
            if (cached == null) {
                // If the real read throws, the empty string is cached, so later inject calls
                // return empty until the entry expires instead of retrying.
                String deviceId = "";
                try {
                    deviceId = telephonyManager.getDeviceId();
                } catch (Exception e) {
                    Log.e("TelephonyManagerHook", e.toString());
                }
                CacheProvider.getInstance().putWithExpiry("android.telephony.TelephonyManager:getDeviceId", deviceId, 900);
                cached = deviceId;
            }
            return cached;
        }
        // Any other verdict blocks the read entirely.
        return "";
    }

    private DeviceInfoUtil$_boostWeave() {
    }
}
