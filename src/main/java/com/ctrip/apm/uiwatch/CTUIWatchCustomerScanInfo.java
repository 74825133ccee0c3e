package com.ctrip.apm.uiwatch;

/**
 * A view whose content the scan reads from here instead of its text: JSON with a "content" array of
 * strings.
 */
public interface CTUIWatchCustomerScanInfo {
    /**
     * Format: a JSON object whose "content" is an array of strings.
     */
    String getCustomerScanInfo();
}
