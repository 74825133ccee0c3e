package ctrip.business.performance;

/**
 * One part of the performance monitor (hitches, memory, click blocks, ...): started when the
 * monitor starts it, stopped when it is turned off.
 */
public interface CTMonitorModule {
    /**
     * CTMonitor.init calls this once per module; an exception is logged there, not thrown on.
     */
    void start();

    void stop();
}
