package ctrip.business.filedownloader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/** Helpers of the downloader: file names from urls, the network state, log fields. */
public final class Utils {

    private Utils() {
    }

    /** The md5 of the text, as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            // UTF-8 makes the same url give the same hash on every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The 0xff mask makes each byte two digits: (byte) -1 becomes ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // This fallback gives a decimal string, not 32 hex digits.
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * True only for an active network that is connected and of wifi type. A null context, no
     * manager or no network all count as not connected.
     */
    public static boolean isWifiConnect(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The fields logged with each download metric. */
    public static Map<String, Object> getActionLogExtraMap(boolean wifiOnly, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("wifiOnly", wifiOnly);
        map.put("url", url);
        return map;
    }
}
