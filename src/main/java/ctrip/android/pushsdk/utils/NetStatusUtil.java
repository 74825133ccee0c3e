/*
 * Static helpers that query ConnectivityManager: one reports whether the active network is usable,
 * the other whether any connected Wi-Fi network exists; a null context gives false in both.
 */
package ctrip.android.pushsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

/**
 * 网络状态变化util类
 *
 */
public class NetStatusUtil {

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
            // Connecting counts as available, so a network that is still being set up already
            // returns true.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }


    public static boolean isWifiAvailable(Context context){
        if(context != null){
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            Network[] networks = connectivityManager.getAllNetworks();
            if(networks != null){
                for (int i =0;i<networks.length;i++ ) {
                    // A failure while reading one network is swallowed, and the loop goes on to
                    // the next network.
                    try{
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                        // The type comes through NetStatusUtilHook, which can answer -1 instead of
                        // the real type; such a network is never counted as Wi-Fi.
                        if ((networkInfo != null && NetStatusUtilHook.getNetworkType(networkInfo) == ConnectivityManager.TYPE_WIFI) && networkInfo.isAvailable() && networkInfo.isConnected()) {
                            return true;
                        }
                    }catch (Exception e){}
                }
            }
        }
        return false;
    }

}
