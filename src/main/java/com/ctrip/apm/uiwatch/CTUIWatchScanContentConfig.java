package com.ctrip.apm.uiwatch;

/**
 * A page reporting a business error code when its check did not succeed (0: none).
 */
public interface CTUIWatchScanContentConfig {
    /**
     * Return 0 when there is no business error to report.
     */
    int getBusinessErrorCode();
}
