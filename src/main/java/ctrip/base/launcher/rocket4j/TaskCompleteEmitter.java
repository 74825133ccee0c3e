package ctrip.base.launcher.rocket4j;

/**
 * Told by a {@link Task} when its work is done.
 */
public interface TaskCompleteEmitter {
    /**
     * Signals only that the work has ended; no result or error is passed.
     */
    void onComplete();
}
