/*
 * Logging sink for the push code with four channels; the service checks that one is set before
 * each call and skips logging when none is.
 */
package ctrip.android.serverpush;

import java.util.Map;

public interface ServerPushLogger {
    /**
     * 记录live日志
     */
    void logCat(String tag, String message);

    /**
     * 记录metrix日志
     */
    void logMonitor(String eventName, Double value, Map<String, String> tags);

    /**
     * 记录ubt日志
     */
    void logTrace(String eventId, Map data);

    /**
     * 记录ubt长连接调试日志
     */
    void logDevTrace(String eventId, Map<String, String> data);
}
