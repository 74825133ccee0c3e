package com.ctrip.apm.uiwatch;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A page giving extra data to the report of its scanned screenshot.
 */
public interface CTUIWatchReportDataProvider {
    /**
     * These keys and values go into this page's screenshot report.
     */
    ConcurrentHashMap<String, Object> getReportData();
}
