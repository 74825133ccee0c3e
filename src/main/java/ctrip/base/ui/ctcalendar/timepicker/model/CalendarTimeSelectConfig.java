package ctrip.base.ui.ctcalendar.timepicker.model;

import java.io.Serializable;

/**
 * The time picker under the calendar: its type (1 picks a duration), start and end times (HH:mm), and the texts of its keys and confirm button.
 */
public class CalendarTimeSelectConfig implements Serializable {
    public int type;
    public String startTime;
    public String endTime;
    public String startKey;
    public String endKey;
    /**
     * The unit added after a duration in the header; "h" is used when it is empty.
     */
    public String calculateKey;
    public String confirmTitle;
}
