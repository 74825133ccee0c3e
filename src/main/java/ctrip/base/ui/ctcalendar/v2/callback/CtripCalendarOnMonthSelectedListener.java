package ctrip.base.ui.ctcalendar.v2.callback;

import java.util.Calendar;

/**
 * Told which month the calendar view has selected (its first day).
 */
public interface CtripCalendarOnMonthSelectedListener {
    /**
     * Called with the first day of the month now selected.
     */
    void onMonthSelectedListener(Calendar currentSelectedMonth);
}
