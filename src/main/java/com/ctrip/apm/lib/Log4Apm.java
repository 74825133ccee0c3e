package com.ctrip.apm.lib;

import java.util.Map;

/**
 * The APM library's log and trace outlet: messages go to the Logger and trace events to the Tracer
 * that the host app sets in its CTApmConfig; with none set they are dropped.
 */
public class Log4Apm {

    public interface Logger {
        void log(String message);
    }

    public interface Tracer {
        void trace(String key, Map<String, Object> data);
    }

    /**
     * volatile so a setup on one thread is seen by every logging thread.
     */
    private static volatile Logger logger;
    private static volatile Tracer tracer;

    /** Takes the logger and tracer of the config the library is started with. */
    public static void setup(CTApmConfig config) {
        // A null config keeps the earlier logger and tracer; a config with null ones clears them.
        if (config != null) {
            logger = config.logger;
            tracer = config.tracer;
        }
    }

    public static void log(String message) {
        // Read once into a local so a concurrent setup can't null it between the check and the
        // call.
        Logger l = logger;
        if (l != null) {
            l.log(message);
        }
    }

    public static void trace(String key, Map<String, Object> data) {
        Tracer t = tracer;
        if (t != null) {
            t.trace(key, data);
        }
    }

    /** A reported event (such as a block report's result); it goes out through the tracer. */
    public static void logEvent(String key, Map<String, Object> data) {
        // Events share the tracer; there is no separate outlet for them.
        trace(key, data);
    }
}
