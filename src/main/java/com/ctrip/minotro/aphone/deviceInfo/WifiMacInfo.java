/*
 * Holds one Wi-Fi network's SSID and BSSID and prints them as "{bssid: ..., ssid: ...}". The
 * constructor takes ssid first, but toString prints bssid first.
 */
package com.ctrip.minotro.aphone.deviceInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WifiMacInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bssid;
    private String ssid;

    /**
     * Null arguments become empty strings, so toString never prints "null". For example, new
     * WifiMacInfo(null, "x") prints "{bssid: x, ssid: }".
     */
    public WifiMacInfo(String ssid, String bssid) {
        if (ssid == null) {
            ssid = "";
        }
        this.ssid = ssid;
        if (bssid == null) {
            bssid = "";
        }
        this.bssid = bssid;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8970, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder(1000);
        builder.append("{");
        builder.append("bssid: ");
        builder.append(bssid);
        builder.append(", ");

        builder.append("ssid: ");
        builder.append(ssid);
        builder.append("}");

        return builder.toString();
    }
}
