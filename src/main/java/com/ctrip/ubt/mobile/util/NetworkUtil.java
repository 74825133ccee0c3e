package com.ctrip.ubt.mobile.util;

import android.content.Context;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.NetworkStateUtil;

/**
 * Network helpers of the UBT SDK.
 */
public class NetworkUtil {

    /**
     * The current network type as the logs name it: "WIFI", "2G", "3G", "4G", "5G", "None" or
     * "Unknown". Read through the foundation's network state, which follows the app context.
     */
    public static String getNetworkType(Context context) {
        // Only seeds the foundation's context when it has none, so a context already set is not
        // replaced. A null context is ignored.
        if (context != null && FoundationContextHolder.getContext() == null) {
            FoundationContextHolder.setContext(context);
        }
        return NetworkStateUtil.getNetworkTypeInfo();
    }
}
