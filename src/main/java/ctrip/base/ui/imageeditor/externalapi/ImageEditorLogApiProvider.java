package ctrip.base.ui.imageeditor.externalapi;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Log calls of the image editor, handed to UBTLogUtil; a null map is sent as an empty one.
 */
public class ImageEditorLogApiProvider {

    public static void logMetric(String key, Number value, Map<String, ?> params) {
        UBTLogUtil.logMetric(key, value, orEmpty(params));
    }

    public static void logTrace(String key, Map<String, ?> params) {
        UBTLogUtil.logTrace(key, orEmpty(params));
    }

    public static void logDevTrace(String key, Map<String, ?> params) {
        UBTLogUtil.logDevTrace(key, orEmpty(params));
    }

    private static Map<String, ?> orEmpty(Map<String, ?> map) {
        return map == null ? new HashMap<String, Object>() : map;
    }
}
