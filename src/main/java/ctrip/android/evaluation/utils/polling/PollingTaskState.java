package ctrip.android.evaluation.utils.polling;

/**
 * Life of a polling task: created, then queued or running, then one of the ended states.
 */
public enum PollingTaskState {
    CREATED,
    QUEUED,
    RUNNING,
    /** Polled until the timeout without being stopped. */
    ENDED_TIMEOUT,
    /** Stopped because its condition was satisfied. */
    ENDED_SATISFY,
    /** Stopped by the caller. */
    ENDED_MANUAL,
    /** Not started: all slots were busy and queueing is disabled. */
    ENDED_QUEUE_DISABLED,
    /** Stopped with all other tasks of its manager. */
    ENDED_STOP_ALL,
    /** Stopped because its manager was released. */
    ENDED_GLOBAL_RELEASE;

    /**
     * Ended is decided by the "ENDED_" name prefix. A new end state must keep it, and renaming one
     * changes the result.
     */
    public boolean isEnded() {
        return name().startsWith("ENDED_");
    }
}
