package ctrip.base.ui.ctcalendar;

/**
 * Names of the ways the calendar opens, used in its trace logs.
 */
public class CtripCalendarConst {
    /**
     * Mode name logged when the calendar opens as a full-screen page.
     */
    public static final String CALENDAR_MODE_PAGE_FULL_SCREEN = "pageFullScreen";
}
