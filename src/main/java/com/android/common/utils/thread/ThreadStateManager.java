package com.android.common.utils.thread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * The states of background work by tag, so that work tied to a dialog or a page can see it was cancelled.
 */
public class ThreadStateManager {

    /**
     * ConcurrentHashMap lets any thread set a state, and it rejects null keys and values, hence
     * the checks below.
     */
    private static final Map<String, ThreadStateEnum> STATES = new ConcurrentHashMap<>();

    public static void setThreadState(String tag, ThreadStateEnum state) {
        if (tag == null) {
            return;
        }
        // A null state removes the tag rather than storing null.
        if (state == null) {
            STATES.remove(tag);
        } else {
            STATES.put(tag, state);
        }
    }
}
