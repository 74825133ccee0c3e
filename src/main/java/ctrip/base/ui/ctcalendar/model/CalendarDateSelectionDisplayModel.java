package ctrip.base.ui.ctcalendar.model;

import java.util.Calendar;

/**
 * A preset range as shown: its texts, its dates as calendars, the preset it comes from, and whether its show was logged.
 */
public class CalendarDateSelectionDisplayModel {
    public String displayTitle;
    public String displaySubTitle;
    public String dayOffTitle;
    public Calendar startCalendar;
    public Calendar endCalendar;
    public Calendar anchorCalendar;
    public CalendarDateSelectionModel baseData;
    /**
     * Set once the show trace is written, so each preset is logged only once.
     */
    public boolean hasLogShow;
}
