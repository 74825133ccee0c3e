package ctrip.base.ui.ctcalendar.timepicker.model;

/**
 * The chosen dates (yyyyMMdd) and times handed back by the time picker, and which option was picked.
 */
public class CalendarTimeSelectCallbackData {
    /**
     * yyyyMMdd text, the format that calendar2yyyyMMdd produces.
     */
    public String startDate;
    public String endDate;
    public String startTime;
    public String endTime;
    public String endDuration;
    public int number;
}
