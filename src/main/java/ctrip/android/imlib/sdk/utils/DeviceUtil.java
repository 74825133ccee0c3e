package ctrip.android.imlib.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Device identity used to make a client id.
 */
public class DeviceUtil {

    /** The Wi-Fi MAC address, "" when it can't be read. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getWifiMAC(Context context) {
        try {
            // The application context, so no activity is held by the service.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
            return info != null && info.getMacAddress() != null ? info.getMacAddress() : "";
        } catch (Exception e) {
            // A missing permission or service throws; "" instead.
            return "";
        }
    }

    /** The device's Android id, "" when it can't be read. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // getString gives null when the setting is unset.
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
