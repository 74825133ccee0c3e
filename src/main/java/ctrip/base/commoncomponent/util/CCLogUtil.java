package ctrip.base.commoncomponent.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Log calls of the common components, handed to UBTLogUtil (a null map is sent as an empty one) and,
 * for debug lines, to LogUtil.
 */
public class CCLogUtil {

    /**
     * The tag of every line logged through d().
     */
    private static final String TAG = "CCLogUtil";

    public static void logTrace(String key, Map<String, ?> params) {
        UBTLogUtil.logTrace(key, orEmpty(params));
    }

    public static void logDevTrace(String key, Map<String, ?> params) {
        UBTLogUtil.logDevTrace(key, orEmpty(params));
    }

    public static void logMetric(String key, Number value, Map<String, ?> params) {
        UBTLogUtil.logMetric(key, value, orEmpty(params));
    }

    public static void d(String msg) {
        LogUtil.d(TAG, msg);
    }

    /**
     * UBTLogUtil always gets a non-null map. A new empty map is made for each null call, so no
     * shared instance is handed on.
     */
    private static Map<String, ?> orEmpty(Map<String, ?> map) {
        return map == null ? new HashMap<String, Object>() : map;
    }
}
