package ctrip.business.performance;

/**
 * A monitor module that can sum up what it saw on the current page, for the page's report.
 */
public interface CTMonitorPageSummary {
    /** The module's summary of the current page, or null when it has none. */
    String getPageSummaryData();
}
