package ctrip.android.imlib.sdk.utils;

import android.util.Log;

/**
 * Log of the IM SDK; debug lines only when the SDK options enable the log.
 */
public class LogUtils {

    private static final String TAG = "IMSDK";

    /**
     * Volatile, so a change made by setEnabled is seen by logging on every thread.
     */
    private static volatile boolean enabled;

    /** Turns the debug lines on or off (set from the SDK options when the SDK starts). */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            // String.valueOf makes a null message log as "null" instead of throwing.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // Errors are logged whether or not the debug flag is on.
        Log.e(tag, String.valueOf(msg));
    }
}
