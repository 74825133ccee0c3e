package ctrip.base.ui.ctcalendar;

import java.util.Calendar;

/**
 * A range selection handed to the listeners: which end was just chosen (isLeftDate for the start), both ends with
 * their holiday names, what made the choice (a tap, "rangeDateSelect", ...) and the calendar it belongs to.
 */
public class CtripCalendarSelectModel {
    /**
     * True when the start was just chosen, false when the end was.
     */
    public boolean isLeftDate;
    public Calendar leftSelectDate;
    public Calendar rightSelectDate;
    public String leftHolidayName;
    public String rightHolidayName;
    public String source;
    /**
     * The range calendar that raised this selection.
     */
    public CtripCalendarViewForInterval ctripCalendarView;
}
