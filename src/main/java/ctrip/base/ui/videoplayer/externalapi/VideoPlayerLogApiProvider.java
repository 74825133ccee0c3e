package ctrip.base.ui.videoplayer.externalapi;

import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Where the video player writes its logs: the app's UBT traces and metrics.
 */
public class VideoPlayerLogApiProvider {

    public static void logTrace(String key, Map<String, ?> data) {
        UBTLogUtil.logTrace(key, data);
    }

    public static void logDevTrace(String key, Map<String, ?> data) {
        UBTLogUtil.logDevTrace(key, data);
    }

    public static void logMetric(String key, Number value, Map<String, ?> tags) {
        UBTLogUtil.logMetric(key, value, tags);
    }
}
