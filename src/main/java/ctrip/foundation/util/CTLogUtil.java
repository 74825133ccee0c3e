package ctrip.foundation.util;

import android.util.Log;

/**
 * Info/warning/error lines of the network and monitor libraries, through android.util.Log.
 */
public class CTLogUtil {

    public static void logInfo(String tag, String message) {
        // Info lines go out only when xlg logging is on; warnings and errors always go out.
        if (LogUtil.xlgEnabled()) {
            // A null tag becomes "CTLog" and a null message prints as "null".
            Log.i(tag == null ? "CTLog" : tag, String.valueOf(message));
        }
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag == null ? "CTLog" : tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag == null ? "CTLog" : tag, String.valueOf(message));
    }
}
