package ctrip.base.ui.ctcalendar.model;

import java.util.Calendar;

/**
 * The two ends of a range changed by sliding across the calendar.
 */
public class CtripCalendarSlideChangeModel {
    /**
     * The range's start after the slide; rightDate is its end.
     */
    public Calendar leftDate;
    public Calendar rightDate;
}
