package common.android.sender.retrofit2.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for the request headers and the error handling of the senders.
 */
public class RetNetWorkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context counts as no network.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no manager or no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not connected counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * The type of the active network: "WIFI", "MOBILE" followed by its subtype name (e.g.
     * "MOBILE-LTE"), another type's name, or "NONE" when there is no connected network.
     */
    public static String getNetworkTypeInfo(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // For example, subtype "LTE" gives "MOBILE-LTE".
            return "MOBILE-" + info.getSubtypeName();
        }
        // Any other type returns its platform name, for example "ETHERNET".
        return info.getTypeName();
    }
}
