package com.ctrip.apm.uiwatch;

/**
 * Implemented by a page that decides itself whether the UI watch checks it automatically; a page
 * answering false ends its watch through CTUIWatch.customWatchEnd.
 */
public interface CTUIWatchCustomInterface {
    /**
     * False keeps this page out of the automatic check.
     */
    boolean enableAutoUIWatch();
}
