package ctrip.android.imlib.sdk.ubt;

import java.util.HashMap;
import java.util.Map;

/**
 * Action log of the IM SDK: clicks (logCode), developer traces, metrics and monitors, written
 * through CtripActionLogUtil.
 */
public class IMActionLogUtil {

    public static void logCode(String code) {
        CtripActionLogUtil.logCode(code);
    }

    public static void logCode(String code, Map<String, ?> params) {
        CtripActionLogUtil.logCode(code, copy(params));
    }

    public static void logTrace(String code, Map<String, ?> params) {
        CtripActionLogUtil.logTrace(code, copy(params));
    }

    /** A trace for developers (connection, sync and parse states). */
    public static void logDevTrace(String code, Map<String, ?> params) {
        // The same call as logTrace; developer traces differ only by their codes.
        CtripActionLogUtil.logTrace(code, copy(params));
    }

    public static void logMetrics(String key, Number value, Map<String, ?> dimensions) {
        // A null value is logged as 0.
        CtripActionLogUtil.logMetrics(key, value == null ? 0d : value.doubleValue(), strings(dimensions));
    }

    public static void logMonitor(String key, Number value, Map<String, ?> dimensions) {
        CtripActionLogUtil.logMonitor(key, value == null ? 0d : value.doubleValue(), strings(dimensions));
    }

    /**
     * The caller's map is never passed on; a null map becomes empty.
     */
    private static Map<String, Object> copy(Map<String, ?> params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        return map;
    }

    private static Map<String, String> strings(Map<String, ?> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values become "", others their String.valueOf form.
                map.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return map;
    }
}
