package ctrip.foundation.util;

import java.util.Calendar;

/**
 * The app's notion of "now".
 */
public class CtripTime {

    /**
     * A new Calendar on each call, so callers may change it freely.
     */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }
}
