package ctrip.base.ui.ctcalendar;

import java.util.Calendar;

/**
 * The dates a confirm hands back, with their holiday names.
 */
public class CtripCalendarConfirmSelectModel {
    /**
     * Start (left) and end (right) of the confirmed dates.
     */
    public Calendar leftSelectDate;
    public Calendar rightSelectDate;
    public String leftHolidayName;
    public String rightHolidayName;
}
