package ctrip.android.evaluation.utils.polling;

/**
 * Default timings of a polling task, in milliseconds.
 */
public final class PollingConstant {
    /** Interval between two polls when the task sets none. */
    public static final long DEFAULT_POLL_INTERVAL = 1000L;
    /** Shortest interval a config may set. */
    public static final long MIN_POLL_INTERVAL = 500L;
    /** How long a task polls before it times out, when it sets no timeout. */
    public static final long DEFAULT_POLL_TIMEOUT = 10_000L;
    /** Least delay before the first poll. */
    public static final long DEFAULT_INITIAL_DELAY = 0L;

    /**
     * Holds constants only and is never instantiated.
     */
    private PollingConstant() {
    }
}
