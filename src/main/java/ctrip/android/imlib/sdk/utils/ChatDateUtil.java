package ctrip.android.imlib.sdk.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Time of the chat servers: Beijing time.
 */
public class ChatDateUtil {

    /**
     * A fixed +8 offset, with no daylight saving.
     */
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+8");

    /** The current time as a calendar in Beijing time. */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance(BEIJING);
    }

    /** The current time in milliseconds (the same instant in every zone). */
    public static long getBeijingTimeStamp() {
        // Milliseconds do not depend on the zone: this equals System.currentTimeMillis().
        return getCurrentCalendar().getTimeInMillis();
    }
}
