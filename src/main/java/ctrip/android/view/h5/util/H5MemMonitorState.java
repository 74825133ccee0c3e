package ctrip.android.view.h5.util;

/**
 * Whether the H5 pages' memory is watched: NONE (not asked for), NEED (asked for, not running),
 * RUNNING, STOPED.
 */
public enum H5MemMonitorState {
    NONE,
    NEED,
    RUNNING,
    STOPED;

    /**
     * Volatile, so a state set on one thread is seen by the sampler on the main thread.
     */
    private static volatile H5MemMonitorState state = NONE;

    public static H5MemMonitorState getState() {
        return state;
    }

    public static void setState(H5MemMonitorState newState) {
        state = newState;
    }
}
