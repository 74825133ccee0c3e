package ctrip.android.evaluation.utils.polling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One polling job run by a {@link CTPollingManager}: what to run at each poll and at the timeout,
 * its timings, and the states it went through.
 */
public final class PollingTask {
    private final String pollingId;
    private final PollingTaskType type;
    private final long pollIntervalMs;
    private final long maxPollTimeoutMs;
    private final long initialDelayMs;
    private final Runnable pollTask;
    private final Runnable timeoutTask;
    private final boolean disableAITaskQueue;
    private final long createdAtMs;
    /**
     * Synchronized because setState may run on several threads. Copies in getStateHistory lock it,
     * as iteration needs.
     */
    private final List<PollingTaskState> stateHistory = Collections.synchronizedList(new ArrayList<>());
    private volatile PollingTaskState state;
    /**
     * Zero until the first ended state. 0 in startedAtMs likewise means polling never started.
     */
    private volatile long endedAtMs;

    /** Set by the manager when polling starts. */
    volatile long startedAtMs;
    volatile ScheduledFuture<?> pollFuture;
    volatile ScheduledFuture<?> timeoutFuture;
    final AtomicInteger pollCount = new AtomicInteger(0);

    /**
     * Builder values are taken as given. Nothing here checks them or fills in the PollingConstant
     * defaults.
     */
    private PollingTask(Builder builder) {
        this.pollingId = builder.pollingId;
        this.type = builder.type;
        this.pollIntervalMs = builder.pollIntervalMs;
        this.maxPollTimeoutMs = builder.maxPollTimeoutMs;
        this.initialDelayMs = builder.initialDelayMs;
        this.pollTask = builder.pollTask;
        this.timeoutTask = builder.timeoutTask;
        this.disableAITaskQueue = builder.disableAITaskQueue;
        this.createdAtMs = System.currentTimeMillis();
        // Every task begins in CREATED, which is always the first entry of its history.
        setState(PollingTaskState.CREATED);
    }

    public String getPollingId() {
        return pollingId;
    }

    public PollingTaskType getType() {
        return type;
    }

    public long getPollIntervalMs() {
        return pollIntervalMs;
    }

    public long getMaxPollTimeoutMs() {
        return maxPollTimeoutMs;
    }

    public long getInitialDelayMs() {
        return initialDelayMs;
    }

    public Runnable getPollTask() {
        return pollTask;
    }

    public Runnable getTimeoutTask() {
        return timeoutTask;
    }

    public boolean isDisableAITaskQueue() {
        return disableAITaskQueue;
    }

    public PollingTaskState getState() {
        return state;
    }

    public void setState(PollingTaskState state) {
        this.state = state;
        stateHistory.add(state);
        // Only the first ended state sets the end time. Later ones are recorded in the history but
        // leave endedAtMs as it is.
        if (state.isEnded() && endedAtMs == 0L) {
            endedAtMs = System.currentTimeMillis();
        }
    }

    public List<PollingTaskState> getStateHistory() {
        // Returns a copy, so callers can iterate it without the lock while states are still being
        // added.
        synchronized (stateHistory) {
            return new ArrayList<>(stateHistory);
        }
    }

    public int getPollCount() {
        return pollCount.get();
    }

    /** Time from creation until polling started (waiting in the queue), or 0 if it never started. */
    public long getDelayMs() {
        // Example: created at 1000, started at 1300 gives 300 ms.
        return startedAtMs == 0L ? 0L : startedAtMs - createdAtMs;
    }

    /** Time from the start of polling until it ended, or until now while it runs. */
    public long getDurationMs() {
        if (startedAtMs == 0L) {
            return 0L;
        }
        // Example: started at 1300 and ended at 4300 gives 3000. While running, it is measured to
        // the current time.
        long end = endedAtMs == 0L ? System.currentTimeMillis() : endedAtMs;
        return end - startedAtMs;
    }

    /** Cancels the scheduled polls and the timeout. */
    public void cancelScheduledFutures() {
        if (pollFuture != null) {
            // cancel(false) lets a poll already running finish rather than interrupting it.
            pollFuture.cancel(false);
            // Nulling both makes a second call a no-op.
            pollFuture = null;
        }
        if (timeoutFuture != null) {
            timeoutFuture.cancel(false);
            timeoutFuture = null;
        }
    }

    public static final class Builder {
        private String pollingId;
        private PollingTaskType type;
        private long pollIntervalMs;
        private long maxPollTimeoutMs;
        private long initialDelayMs;
        private Runnable pollTask;
        private Runnable timeoutTask;
        private boolean disableAITaskQueue;

        public Builder pollingId(String pollingId) {
            this.pollingId = pollingId;
            return this;
        }

        public Builder type(PollingTaskType type) {
            this.type = type;
            return this;
        }

        public Builder pollIntervalMs(long pollIntervalMs) {
            this.pollIntervalMs = pollIntervalMs;
            return this;
        }

        public Builder maxPollTimeoutMs(long maxPollTimeoutMs) {
            this.maxPollTimeoutMs = maxPollTimeoutMs;
            return this;
        }

        public Builder initialDelayMs(long initialDelayMs) {
            this.initialDelayMs = initialDelayMs;
            return this;
        }

        public Builder pollTask(Runnable pollTask) {
            this.pollTask = pollTask;
            return this;
        }

        public Builder timeoutTask(Runnable timeoutTask) {
            this.timeoutTask = timeoutTask;
            return this;
        }

        public Builder disableAITaskQueue(boolean disableAITaskQueue) {
            this.disableAITaskQueue = disableAITaskQueue;
            return this;
        }

        public PollingTask build() {
            return new PollingTask(this);
        }
    }
}
