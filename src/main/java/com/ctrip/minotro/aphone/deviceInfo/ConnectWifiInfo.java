/*
 * Holds the BSSID, signal strength (rssi) and SSID of one Wi-Fi connection, set once in the
 * constructor with no setters or getters, and shows them only through toString.
 */
package com.ctrip.minotro.aphone.deviceInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConnectWifiInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bssid;
    private int rssi;
    private String ssid;

    public ConnectWifiInfo(String bssid, int rssi, String ssid) {
        this.bssid = bssid;
        this.rssi = rssi;
        this.ssid = ssid;
    }

    /**
     * Prints for example "{bssid: b, rssi: -50, ssid: s}". Null strings print as "null", because
     * the constructor keeps them as given.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8962, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder(1000);
        builder.append("{");
        builder.append("bssid: ");
        builder.append(this.bssid);
        builder.append(", ");

        builder.append("rssi: ");
        builder.append(rssi);
        builder.append(", ");

        builder.append("ssid: ");
        builder.append(ssid);
        builder.append("}");

        return builder.toString();
    }
}
