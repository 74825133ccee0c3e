package com.android.common.utils.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic relative to today, and date formatting.
 */
public class DateUtils {

    /** today at 00:00 */
    public static Calendar getTodayCalendar() {
        return distanceTodayCalendar(0);
    }

    /** today moved by the number of days (negative for past days), at 00:00 */
    public static Calendar distanceTodayCalendar(int days) {
        Calendar calendar = Calendar.getInstance();
        // The day is cut to 00:00 before the days are added; adding DATE keeps the time of day, so
        // the result stays at 00:00.
        TimeUtils.formatDayTime(calendar);
        calendar.add(Calendar.DATE, days);
        return calendar;
    }

    /** today moved by the number of days, formatted by the pattern */
    public static String beforeTodayDay(int days, String pattern) {
        return format(distanceTodayCalendar(days).getTime(), pattern);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new format on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** the date by the pattern with Chinese month and day names */
    public static String formatChinese(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static int dayDistance(Calendar from, Calendar to) {
        // Clones keep the callers' calendars unchanged.
        Calendar a = TimeUtils.formatDayTime((Calendar) from.clone());
        Calendar b = TimeUtils.formatDayTime((Calendar) to.clone());
        int days = TimeUtils.computeDays(a.getTimeInMillis(), b.getTimeInMillis());
        // computeDays never returns a negative value; the sign is restored here, so a "to" before
        // "from" gives a negative distance.
        return b.before(a) ? -days : days;
    }

    /** whether second is at most toleranceDays days after first (by calendar day) */
    public static boolean compareTwoDate(Calendar first, Calendar second, int toleranceDays) {
        if (first == null || second == null) {
            return false;
        }
        // A second date before the first gives a negative distance and always passes. With
        // tolerance 3, Monday to Thursday is 3 and passes; Monday to Friday is 4 and fails.
        return dayDistance(first, second) <= toleranceDays;
    }

    public static boolean isToday(Calendar day, Calendar today) {
        // Today is passed first, so days after today count as positive.
        return day != null && today != null && dayDistance(today, day) == 0;
    }

    public static boolean isTomorrow(Calendar day, Calendar today) {
        return day != null && today != null && dayDistance(today, day) == 1;
    }

    public static boolean isTheDayAfterTomorrow(Calendar day, Calendar today) {
        return day != null && today != null && dayDistance(today, day) == 2;
    }
}
