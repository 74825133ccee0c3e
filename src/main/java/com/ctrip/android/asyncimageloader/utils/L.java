package com.ctrip.android.asyncimageloader.utils;

import android.util.Log;

/**
 * The image loader's log, off until enableLogging is called.
 */
public final class L {

    private static final String TAG = "AsyncImageLoader";
    /**
     * volatile so enableLogging on one thread is seen by the loading threads without locking.
     */
    private static volatile boolean enabled;

    private L() {
    }

    public static void enableLogging() {
        enabled = true;
    }

    /**
     * A no-op until logging is enabled, though the caller still builds the message string.
     */
    public static void d(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void e(String message, Throwable e) {
        if (enabled) {
            Log.e(TAG, message, e);
        }
    }
}
