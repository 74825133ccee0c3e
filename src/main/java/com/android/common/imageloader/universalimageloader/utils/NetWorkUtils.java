package com.android.common.imageloader.universalimageloader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Which network the device is on. */
public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    /** True when the active connection is a mobile (cellular) one. */
    public static boolean isMobileNetwork(Context context) {
        // A missing context, service or active network answers false rather than throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A mobile network that is not connected yet also answers false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
