package ctrip.base.ui.ctcalendar.v2.model;

import java.util.Calendar;

/**
 * A date selected in the calendar view.
 */
public class ViewCalendarSelectedModel {
    /**
     * The selected day.
     */
    public Calendar calendar;
}
