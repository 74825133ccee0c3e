package ctrip.android.imlib.sdk.ubt;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * Writes exceptions caught in the IM SDK to the log and the developer trace.
 */
public class CTChatLogWriteUtil {

    /**
     * Same as logExceptions, arguments swapped.
     */
    public static void logExceptionMessage(Exception e, String where) {
        logExceptions(where, e);
    }

    public static void logExceptions(String where, Exception e) {
        LogUtils.e("CTChatLogWriteUtil", where + ": " + e);
        Map<String, Object> map = new HashMap<>();
        map.put("method", where);
        // A null exception logs empty fields instead of throwing.
        map.put("exception", e == null ? "" : e.getClass().getName());
        // A null message is logged as "null".
        map.put("message", e == null ? "" : String.valueOf(e.getMessage()));
        IMActionLogUtil.logDevTrace("dev_im_exception", map);
    }
}
