package ctrip.foundation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date strings and calendars. Date strings are "yyyyMMdd", optionally followed by "HHmmss"
 * (or a prefix of it). Display formats by number:
 * <ul>
 * <li>1 "yyyyMMdd", 2 "yyyy-MM-dd HH:mm:ss", 3 "yyyyMMddHHmmss", 4 "yyyy-MM-dd",
 * 5 "yyyy年MM月dd日", 6 "yyyy-MM-dd HH:mm", 7 "MM-dd", 8 "MM月dd日", 9 "yyyy/MM/dd",
 * 10 "yyyy-MM", 11 "yyyy年MM月", 12 "HH:mm:ss", 13 "HH:mm", 14 "MM-dd HH:mm",
 * 15 "yyyy.MM.dd", 16 "M月d日", 17 "MM/dd"</li>
 * </ul>
 */
public class DateUtil {

    /**
     * Index 0 is empty so each index equals its display format number; 0 is rejected.
     */
    private static final String[] FORMATS = {
            "", "yyyyMMdd", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", "yyyy-MM-dd", "yyyy年MM月dd日",
            "yyyy-MM-dd HH:mm", "MM-dd", "MM月dd日", "yyyy/MM/dd", "yyyy-MM", "yyyy年MM月", "HH:mm:ss",
            "HH:mm", "MM-dd HH:mm", "yyyy.MM.dd", "M月d日", "MM/dd"
    };

    /**
     * Indexed by DAY_OF_WEEK - 1: Sunday is 1, so it maps to index 0.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static Calendar getCurrentCalendar() {
        return CtripTime.getCurrentCalendar();
    }

    /** Device time, without any server offset. */
    public static Calendar getLocalCalendar() {
        return Calendar.getInstance();
    }

    private static String format(Calendar calendar, String pattern) {
        // A new formatter on each call, as SimpleDateFormat is not thread-safe; the calendar's
        // zone makes the text match its fields.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** "yyyyMMdd" of today. */
    public static String getCurrentDate() {
        return format(getCurrentCalendar(), FORMATS[1]);
    }

    public static String getLastDate() {
        Calendar calendar = getCurrentCalendar();
        // add rolls over months and years, so the first of a month gives the last day of the month
        // before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(calendar, FORMATS[1]);
    }

    public static String getNextDate() {
        Calendar calendar = getCurrentCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format(calendar, FORMATS[1]);
    }

    /** "yyyyMMddHHmmss" of now. */
    public static String getCurrentTime() {
        return format(getCurrentCalendar(), FORMATS[3]);
    }

    /** The calendar of a "yyyyMMdd[HHmmss]" string, or null when it does not parse. */
    public static Calendar getCalendarByDateStr(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        String digits = dateStr.trim();
        // Fewer than 8 characters, or any non-digit, gives null.
        if (digits.length() < 8 || !digits.matches("\\d+")) {
            return null;
        }
        // Longer input is cut to 14 digits; shorter input is padded with zeros, so a lone hour
        // digit 1 becomes hour 10.
        StringBuilder builder = new StringBuilder(digits.length() > 14 ? digits.substring(0, 14) : digits);
        while (builder.length() < 14) {
            builder.append('0');
        }
        SimpleDateFormat format = new SimpleDateFormat(FORMATS[3], Locale.US);
        // Non-lenient: a month 13 or a day 32 gives null instead of rolling over.
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(builder.toString()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** The calendar in display format number type (see the class comment), or "". */
    public static String getCalendarStrBySimpleDateFormat(Calendar calendar, int type) {
        if (calendar == null || type <= 0 || type >= FORMATS.length) {
            return "";
        }
        return format(calendar, FORMATS[type]);
    }

    /** A "yyyyMMdd[HHmmss]" string in display format number type, or "". */
    public static String CalendarStrBySimpleDateFormat(String dateStr, int type) {
        return getCalendarStrBySimpleDateFormat(getCalendarByDateStr(dateStr), type);
    }

    /** "周一" .. "周日". */
    public static String getShowWeekByCalendar2(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A "yyyyMMdd" string as "yyyy-MM-dd". */
    public static String getShowWeekByDate5(String dateStr) {
        return CalendarStrBySimpleDateFormat(dateStr, 4);
    }

    /** Whole months from the first to the second calendar. */
    public static int getCalenderMonthDuration(Calendar from, Calendar to) {
        if (from == null || to == null) {
            return 0;
        }
        // Only calendar months count and the day is ignored: the last day of one month to the
        // first of the next is 1. Negative when to is earlier.
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
    }

    /**
     * Milliseconds from the second date string to the first, both cut to the given level
     * (1 year, 2 month, 3 day, 4 minute, 5 second).
     */
    public static long compareDateStringByLevel(String first, String second, int level) {
        Calendar a = getCalendarByDateStr(first);
        Calendar b = getCalendarByDateStr(second);
        if (a == null || b == null) {
            return 0;
        }
        // Both are cut before subtracting, so at level 3 two times on the same day give 0.
        truncate(a, level);
        truncate(b, level);
        return a.getTimeInMillis() - b.getTimeInMillis();
    }

    private static void truncate(Calendar calendar, int level) {
        calendar.set(Calendar.MILLISECOND, 0);
        // Level 5 keeps seconds, 4 minutes, 3 the day, 2 the month; 0 or below cuts to the year,
        // and above 5 acts like 5.
        if (level < 5) {
            calendar.set(Calendar.SECOND, 0);
        }
        if (level < 4) {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
        }
        if (level < 3) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (level < 2) {
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
        }
    }

    /**
     * 1 for a working day moved onto a weekend, 2 for a holiday, -1 otherwise. No holiday table
     * is built in: the calendar screens get theirs from their own holiday list.
     */
    public static int checkVacation(Calendar calendar) {
        return -1;
    }

    /** The holiday name of a "yyyyMMdd" date; no table is built in, so "". */
    public static String getHolidayString(String date) {
        return "";
    }
}
