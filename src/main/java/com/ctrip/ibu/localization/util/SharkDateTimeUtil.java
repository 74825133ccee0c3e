package com.ctrip.ibu.localization.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Date times of the library's JSON: Unix timestamps in milliseconds and patterned texts.
 */
public class SharkDateTimeUtil {

    public static DateTime fromTimestamp(long timestamp) {
        // Milliseconds since the epoch, in Joda's default time zone.
        return new DateTime(timestamp);
    }

    public static long toTimestamp(DateTime dateTime) {
        return dateTime.getMillis();
    }

    /**
     * A yyyy-MM-dd date; null when the text is not one.
     */
    public static DateTime parseDateTime(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Only the bare date form parses. Trailing text such as a time makes parsing fail, and
            // then gives null.
            return parseDateTime(text, "yyyy-MM-dd");
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Throws IllegalArgumentException when the text does not match the pattern.
     */
    public static DateTime parseDateTime(String text, String pattern) {
        // An invalid pattern also throws IllegalArgumentException.
        return DateTimeFormat.forPattern(pattern).parseDateTime(text);
    }
}
