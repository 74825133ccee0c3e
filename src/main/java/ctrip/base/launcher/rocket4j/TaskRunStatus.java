package ctrip.base.launcher.rocket4j;

/**
 * Where a {@link Task} stands: waiting for its dependencies until it runs.
 */
public enum TaskRunStatus {
    /**
     * The only state defined, so code that switches on it has no other case.
     */
    WAITING
}
