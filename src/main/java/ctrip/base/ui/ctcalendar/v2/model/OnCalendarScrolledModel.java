package ctrip.base.ui.ctcalendar.v2.model;

/**
 * Where the calendar view has scrolled to, sent to the CRN page as JSON: the month (yyyyMM) now at the top.
 */
public class OnCalendarScrolledModel {
    /**
     * Month in yyyyMM form, e.g. "202401" style.
     */
    public String month;
}
