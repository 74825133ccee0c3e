package ctrip.android.pushsdk;

import android.util.Log;

/**
 * Logs of the push library.
 */
public class PushLog {

    public static void d(String tag, String msg) {
        // String.valueOf logs "null" for a null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
