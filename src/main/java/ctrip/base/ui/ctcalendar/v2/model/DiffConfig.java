package ctrip.base.ui.ctcalendar.v2.model;

/**
 * What a calendar view refresh changes: whether it comes from a full refresh of the options, whether the month range
 * changed, and whether the view is hosted by a CRN page.
 */
public class DiffConfig {
    /**
     * True when the whole options object was refreshed.
     */
    public boolean isFromGlobalRefresh;
    /**
     * True when the shown month range changed.
     */
    public boolean isMonthChange;
    public boolean isCRNView;
}
