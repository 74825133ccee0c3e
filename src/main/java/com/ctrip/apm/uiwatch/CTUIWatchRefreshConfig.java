package com.ctrip.apm.uiwatch;

/**
 * A page that can reload itself from the UI watch's retry view; true when it did, so the check
 * starts again.
 */
public interface CTUIWatchRefreshConfig {
    /**
     * Called from the retry view; true starts the check again.
     */
    boolean refreshPage();
}
