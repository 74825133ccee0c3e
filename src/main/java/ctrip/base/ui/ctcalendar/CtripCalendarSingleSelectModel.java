package ctrip.base.ui.ctcalendar;

/**
 * The text of the day chosen in a one-day calendar, shown above the confirm button.
 */
public class CtripCalendarSingleSelectModel {
    /**
     * Month-day of the chosen day, a space, then its weekday name.
     */
    public String selectedDate;
}
