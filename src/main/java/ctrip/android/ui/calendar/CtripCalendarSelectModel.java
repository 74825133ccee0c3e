/*
 * Public-field holder for a left/right date pair, the side being picked, and its interval view.
 */
package ctrip.android.ui.calendar;

import java.util.Calendar;

public class CtripCalendarSelectModel {
    /**
     * 是否是(左)起始时间
     */
    public boolean isLeftDate;

    public Calendar leftSelectDate;

    public Calendar rightSelectDate;

    public CtripCalendarViewForInterval ctripCalendarView;
}
