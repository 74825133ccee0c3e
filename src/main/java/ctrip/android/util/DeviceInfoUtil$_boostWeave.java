package ctrip.android.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.NameRegex;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The privacy hooks (TelephonyManagerHook.getCellLocation, WifiManagerHook.getScanResults) woven
 * into DeviceInfoUtil: the real call runs only when the privacy check answers listen.
 */
public class DeviceInfoUtil$_boostWeave {

    private DeviceInfoUtil$_boostWeave() {
    }

    /** Null when the check does not allow the call. */
    @NameRegex("(?!com/ctrip/infosec/firewall/).*")
    @TargetClass("android.telephony.TelephonyManager")
    @Proxy
    @TargetMethod(methodName = "getCellLocation")
    static CellLocation com_ctrip_infosec_firewall_v2_sdk_aop_android_telephony_TelephonyManagerHook_getCellLocation(TelephonyManager telephonyManager) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.telephony.TelephonyManager", "getCellLocation");
        if (ActionType.listen.equals(actionType)) {
            return telephonyManager.getCellLocation();
        }
        return null;
    }

    /** A new empty list when the check does not allow the call. */
    @NameRegex("(?!com/ctrip/infosec/firewall/).*")
    @TargetClass("android.net.wifi.WifiManager")
    @Proxy
    @TargetMethod(methodName = "getScanResults")
    static List<ScanResult> com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiManagerHook_getScanResults(WifiManager wifiManager) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                "android.net.wifi.WifiManager", "getScanResults");
        if (ActionType.listen.equals(actionType)) {
            return wifiManager.getScanResults();
        }
        return new ArrayList<>();
    }
}
