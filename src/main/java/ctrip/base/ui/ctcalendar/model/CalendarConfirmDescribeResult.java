package ctrip.base.ui.ctcalendar.model;

import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;
import java.util.Calendar;

/**
 * What the confirm describe area hands back: the chosen dates and the flexible-date option picked with them.
 */
public class CalendarConfirmDescribeResult {
    public Calendar leftSelectDate;
    public Calendar rightSelectDate;
    /**
     * The option picked with these dates, the same type as CalendarSelectFlexInfo holds.
     */
    public CalendarFlexibleDateModel selectedDateModel;
}
