/*
 * Static facade that forwards metric, dev-trace and page-info calls to one pluggable
 * CRNActionLoggerImpl held in a static field. Until setCrnActionLoggerImpl installs an
 * implementation, each logging call does nothing and getUBTPageInfo returns null, so callers may
 * log before setup without failing.
 */
package ctrip.crn.utils;

import java.util.Map;

public class CRNActionLogger {

    /**
     * Shared by all callers. Replacing it redirects every later call, and setting it to null turns
     * logging back into a no-op.
     */
    private static CRNActionLoggerImpl crnActionLoggerImpl;

    public static void setCrnActionLoggerImpl(CRNActionLoggerImpl actionLoggerImpl) {
        crnActionLoggerImpl = actionLoggerImpl;
    }

    /**
     * <p> logMetrics </p>
     *
     * @param metricsName
     * @param dimensions
     */
    public static void logMetrics(String metricsName, Map<String, Object> dimensions) {
        if (crnActionLoggerImpl != null) {
            crnActionLoggerImpl.logMetrics(metricsName, dimensions);
        }
    }

    /**
     * <p> get ubt page info </p>
     * @return
     */
    public static Map<String, String> getUBTPageInfo(){
        if (crnActionLoggerImpl != null) {
            return crnActionLoggerImpl.getUBTPageInfo();
        }
        // Callers must handle null here when no implementation has been installed.
        return null ;
    }

    /**
     * <p> logDevTrace </p>
     *
     * @param metricsName
     * @param dimensions
     */
    public static void logDevTrace(String metricsName, Map<String, Object> dimensions) {
        if (crnActionLoggerImpl != null) {
            crnActionLoggerImpl.logDevTrace(metricsName, dimensions);
        }
    }

    /**
     * <p> log Metrics with numberic value </p>
     *
     * @param metricsName
     * @param number
     * @param dimensions
     */
    public static void logNumberMetrics(String metricsName, double number, Map<String, Object> dimensions) {
        if (crnActionLoggerImpl != null) {
            crnActionLoggerImpl.logNumberMetrics(metricsName, number, dimensions);
        }
    }

    /**
     * Implemented by the host to do the real work; each static method above calls the method of
     * the same name here.
     */
    public interface CRNActionLoggerImpl {
        void logMetrics(String metricsName, Map<String, Object> dimensions);
        void logDevTrace(String type, Map<String, Object> dimensions);
        void logNumberMetrics(String metricsName, double num, Map<String, Object> dimensions);
        Map<String, String>  getUBTPageInfo();
    }
}
