/*
 * Gives replacement bodies for WifiManager.getScanResults and TelephonyManager.getCellLocation, so
 * that a privacy check runs before the real call. Each method first lets PatchProxy supply a
 * result. Otherwise it asks PrivacyManager about the target class and method. It makes the real
 * call only when the answer is ActionType.listen, and otherwise returns an empty list or null.
 */
package ctrip.android.util;

import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoUtil$_boostWeave {
    /**
     * Handed to each PatchProxy.proxy call below; when the returned result reports isSupported,
     * that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private DeviceInfoUtil$_boostWeave() {
    }

    @Proxy
    @TargetMethod(methodName = "getScanResults")
    @TargetClass("android.net.wifi.WifiManager")
    static List com_ctrip_infosec_firewall_v2_sdk_aop_android_net_wifi_WifiManagerHook_getScanResults(WifiManager wifiManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiManager}, null, changeQuickRedirect, true, 25005, new Class[]{WifiManager.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Any decision other than listen falls through to an empty list, so callers that iterate
        // the result need no null check.
        if (ActionType.listen.equals(PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.wifi.WifiManager", "getScanResults"))) {
            return wifiManager.getScanResults();
        }
        return new ArrayList();
    }

    @Proxy
    @TargetMethod(methodName = "getCellLocation")
    @TargetClass("android.telephony.TelephonyManager")
    static CellLocation com_ctrip_infosec_firewall_v2_sdk_aop_android_telephony_TelephonyManagerHook_getCellLocation(TelephonyManager telephonyManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{telephonyManager}, null, changeQuickRedirect, true, 25006, new Class[]{TelephonyManager.class}, CellLocation.class);
        if (proxy.isSupported) {
            return (CellLocation) proxy.result;
        }
        // Unlike the scan hook, a refusal here yields null, so callers must handle a missing cell
        // location.
        if (ActionType.listen.equals(PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.telephony.TelephonyManager", "getCellLocation"))) {
            return telephonyManager.getCellLocation();
        }
        return null;
    }
}
