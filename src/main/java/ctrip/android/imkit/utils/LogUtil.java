package ctrip.android.imkit.utils;

import android.util.Log;

import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * Log of the chat pages; debug lines only when the IM SDK log is on.
 */
public class LogUtil {

    private static final String TAG = "IMKit";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LogUtils.isEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
