package ctrip.android.evaluation.utils.polling;

/**
 * Kinds of AI survey polling task; each kind has its own manager.
 */
public enum PollingTaskType {
    /** Survey shown as a pop-up window. */
    PopUp(1),
    /** Survey embedded in a page (URS). */
    InlineURS(1);

    private final int defaultMaxConcurrent;

    /**
     * Both kinds default to one task at a time.
     */
    PollingTaskType(int defaultMaxConcurrent) {
        this.defaultMaxConcurrent = defaultMaxConcurrent;
    }

    public int getDefaultMaxConcurrent() {
        return defaultMaxConcurrent;
    }
}
