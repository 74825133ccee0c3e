package com.ctrip.apm.uiwatch;

/**
 * Given to CTUIWatch.init: told when a page check starts and when it finishes.
 */
public interface WatchCallback {
    /**
     * Called before a page's check begins; callback receives the finished entry.
     */
    void startCheck();

    void callback(WatchEntry entry);
}
