package ctrip.android.imlib.sdk.utils;

import android.util.Log;

import ctrip.android.imlib.sdk.IMSDK;

/**
 * Log of the IM SDK; debug lines only when the SDK options enable the log.
 */
public class LogUtils {

    private static final String TAG = "IMSDK";

    private static boolean enabled() {
        return IMSDK.getSDKOptions() != null && IMSDK.getSDKOptions().enableLog;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
