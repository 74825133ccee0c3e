package ctrip.base.ui.ctcalendar.v2.model;

/**
 * A tip shown above the selected date of the calendar view.
 */
public class ViewCalendarSelectTipsModel {
    /**
     * The text of the tip bubble.
     */
    public String tips;
}
