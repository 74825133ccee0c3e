package com.android.common.utils.time;

import android.content.Context;
import android.util.Pair;

import com.android.common.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers: formatting and parsing by pattern, day arithmetic, and the services' GMT date form
 * "/Date(millis+zone)/" (e.g. "/Date(1481126400000+0800)/").
 */
public class TimeUtils {

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * A blank pattern means "yyyy-MM-dd" and a null locale the default one. A new format on each
     * call, since SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat dateFormat(String pattern, Locale locale) {
        return new SimpleDateFormat(StringUtils.isNullOrWhiteSpace(pattern) ? DEFAULT_DATE_FORMAT : pattern,
                locale == null ? Locale.getDefault() : locale);
    }

    // ---- formatting ----

    public static String formatMilliseconds(long milliseconds, String pattern) {
        return formatMilliseconds(milliseconds, pattern, null);
    }

    public static String formatMilliseconds(long milliseconds, String pattern, Locale locale) {
        // Formats in the default time zone, whatever zone a caller's calendar had.
        return dateFormat(pattern, locale).format(new Date(milliseconds));
    }

    /** the calendar's time by the pattern; null for null */
    public static String formatMilliseconds(Calendar calendar, String pattern) {
        return calendar == null ? null : formatMilliseconds(calendar.getTimeInMillis(), pattern);
    }

    /** "yyyy-MM-dd" of the calendar; null for null */
    public static String formatDate(Calendar calendar) {
        return formatDate(calendar, 0L);
    }

    /** "yyyy-MM-dd" of the calendar moved by offsetMillis; null for null */
    public static String formatDate(Calendar calendar, long offsetMillis) {
        if (calendar == null) {
            return null;
        }
        // The offset is added in milliseconds, not calendar days, so 86_400_000 can land on
        // another date across a DST change. Formats in the default zone.
        return formatMilliseconds(calendar.getTimeInMillis() + offsetMillis, DEFAULT_DATE_FORMAT);
    }

    /** today as "yyyy-MM-dd" */
    public static String currentDate() {
        return currentDate(DEFAULT_DATE_FORMAT);
    }

    public static String currentDate(String pattern) {
        return formatMilliseconds(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return currentDate(pattern);
    }

    /** "MM-dd" (with the year, the weekday or the time when asked) */
    public static String toCustomDateMD(Context context, long milliseconds, boolean withYear, boolean withWeek, boolean withTime) {
        // Zero or negative times give "", so the epoch itself is never shown.
        if (milliseconds <= 0) {
            return "";
        }
        // All three options give "yyyy-MM-dd EEE HH:mm". EEE uses the default locale's weekday
        // names.
        String pattern = (withYear ? "yyyy-" : "") + "MM-dd" + (withWeek ? " EEE" : "") + (withTime ? " HH:mm" : "");
        return formatMilliseconds(milliseconds, pattern);
    }

    /** a short time for lists: "HH:mm" today, "MM-dd" this year, "yyyy-MM-dd" before */
    public static String toCustomTimeSimple(Context context, long milliseconds) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        // Checked before the year, so a later time today also shows only "HH:mm".
        if (isSameDay(now.getTimeInMillis(), milliseconds)) {
            return formatMilliseconds(milliseconds, "HH:mm");
        }
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return formatMilliseconds(milliseconds, "MM-dd");
        }
        return formatMilliseconds(milliseconds, DEFAULT_DATE_FORMAT);
    }

    // ---- parsing ----

    /** the text parsed by the pattern, in milliseconds; 0 when it does not parse */
    public static long toMilliseconds(String text, String pattern) {
        if (StringUtils.isNullOrWhiteSpace(text)) {
            return 0L;
        }
        try {
            // Parsing is lenient and reads only a leading match: a month of 13 rolls into the next
            // year, and trailing text is ignored.
            Date date = dateFormat(pattern, null).parse(text.trim());
            // 0 also signals failure, so text that parses to the epoch cannot be told from bad
            // text.
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static long convertLongTime4TimeStr(String text, String pattern) {
        return toMilliseconds(text, pattern);
    }

    /** the text parsed by the pattern as a calendar; null when it does not parse */
    public static Calendar toCalendar(String text, String pattern) {
        return toCalendar(text, 0L, pattern);
    }

    /** the text parsed by the pattern and moved by offsetMillis; null when it does not parse */
    public static Calendar toCalendar(String text, long offsetMillis, String pattern) {
        long milliseconds = toMilliseconds(text, pattern);
        // A parse that lands exactly on the epoch also returns null.
        if (milliseconds == 0L) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds + offsetMillis);
        return calendar;
    }

    // ---- calendars and days ----

    public static Calendar getLocalCalendar() {
        return Calendar.getInstance();
    }

    /** now, in the locale (the default one for null) */
    public static Calendar getCalendar(Locale locale) {
        return locale == null ? Calendar.getInstance() : Calendar.getInstance(locale);
    }

    /** the earlier of the two (the other one when one is null) */
    public static Calendar getMiniCalendarDate(Calendar a, Calendar b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        // On a tie, a is returned.
        return a.getTimeInMillis() <= b.getTimeInMillis() ? a : b;
    }

    /** sets the calendar to the start of its day (00:00:00.000) */
    public static Calendar formatDayTime(Calendar calendar) {
        if (calendar != null) {
            // HOUR_OF_DAY clears afternoon hours as well. The calendar is changed in place and
            // returned.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar;
    }

    /** Calendar.DAY_OF_WEEK of the time: 1 for Sunday to 7 for Saturday */
    public static int getDayOfWeek(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        // Both days are read in the default time zone.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** whole days between the two times, counted by calendar day (never negative) */
    public static int computeDays(long a, long b) {
        // Counting calendar days means 23:59 to 00:01 the next day is 1, and a 23-hour DST day
        // still counts as one. The loop runs once per day apart.
        Calendar ca = formatDayTime(calendarOf(Math.min(a, b)));
        Calendar cb = formatDayTime(calendarOf(Math.max(a, b)));
        int days = 0;
        while (ca.before(cb)) {
            ca.add(Calendar.DATE, 1);
            days++;
        }
        return days;
    }

    /** whole days between the two dates parsed by the pattern (never negative); 0 when one does not parse */
    public static int computeDays(String a, String b, String pattern) {
        long ma = toMilliseconds(a, pattern);
        long mb = toMilliseconds(b, pattern);
        // Unparsable text gives 0, the same as two dates on one day.
        if (ma == 0L || mb == 0L) {
            return 0;
        }
        return computeDays(ma, mb);
    }

    private static Calendar calendarOf(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar;
    }

    /**
     * The week (seven days) that holds the calendar's day; the week starts on Monday moved by offsetDay days.
     * With startOfDay the two ends are at 00:00 of their day.
     */
    public static Pair<Calendar, Calendar> getWeekCalendar(Calendar calendar, int offsetDay, boolean startOfDay) {
        // A clone, so the argument is not changed. Without startOfDay both ends keep the input's
        // time of day.
        Calendar day = (Calendar) calendar.clone();
        if (startOfDay) {
            formatDayTime(day);
        }
        // A Calendar.DAY_OF_WEEK value from 1 to 7. MONDAY is 2, so offsetDay 0 gives Monday, and
        // -1 or 6 give Sunday (1). The double modulo keeps negative offsets in range: -10 gives
        // Friday (6).
        int firstDay = ((Calendar.MONDAY - 1 + offsetDay) % 7 + 7) % 7 + 1;
        // Days back to the week start, 0 to 6: Wednesday (4) with a Monday start goes back 2.
        int back = (day.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
        Calendar start = (Calendar) day.clone();
        start.add(Calendar.DATE, -back);
        Calendar end = (Calendar) start.clone();
        // The end is the same time of day six days later, not the end of that day.
        end.add(Calendar.DATE, 6);
        return new Pair<>(start, end);
    }

    // ---- GMT date form "/Date(millis+zone)/" ----

    /** "/Date(millis+hhmm)/" as a calendar in that zone; null for blank or other text */
    public static Calendar convertCalendarFromGMTDate(String source) {
        if (StringUtils.isNullOrWhiteSpace(source)) {
            return null;
        }
        String s = source.trim();
        // Prefix and suffix must match exactly, including case.
        if (!(s.startsWith("/Date(") && s.endsWith(")/"))) {
            return null;
        }
        s = s.substring("/Date(".length(), s.length() - ")/".length());
        TimeZone zone = TimeZone.getDefault();
        // sign > 0 keeps the minus of a time before the epoch from being read as a zone:
        // "/Date(-1000)/" has no zone, while "/Date(-1000-0500)/" does.
        int sign = Math.max(s.lastIndexOf('+'), s.lastIndexOf('-'));
        if (sign > 0) {
            // "+0800" gives the zone "GMT+0800". The millis stay absolute; only the calendar's
            // zone changes. An unrecognised id falls back to GMT.
            zone = TimeZone.getTimeZone("GMT" + s.substring(sign));
            s = s.substring(0, sign);
        }
        try {
            Calendar calendar = Calendar.getInstance(zone);
            calendar.setTimeInMillis(Long.parseLong(s));
            return calendar;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** the GMT date as "yyyy-MM-dd"; null when it does not parse */
    public static String formatFromGMTDate(String source) {
        return formatFromGMTDate(source, DEFAULT_DATE_FORMAT);
    }

    /** the GMT date by the pattern, in the date's own zone; null when it does not parse */
    public static String formatFromGMTDate(String source, String pattern) {
        Calendar calendar = convertCalendarFromGMTDate(source);
        if (calendar == null) {
            return null;
        }
        SimpleDateFormat format = dateFormat(pattern, null);
        // Formats in the calendar's own zone, so the date is the sender's local date, not the
        // device's.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** a "yyyy-MM-dd" date as "/Date(millis+hhmm)/" in the default zone; null when it does not parse */
    public static String convertGMTDateFromDate(String date) {
        return convertGMTDateFromDate(date, null);
    }

    public static String convertGMTDateFromDate(String date, Locale locale) {
        if (StringUtils.isNullOrWhiteSpace(date)) {
            return null;
        }
        long milliseconds;
        try {
            // The date parses to 00:00 in the default zone.
            Date parsed = dateFormat(DEFAULT_DATE_FORMAT, locale).parse(date.trim());
            if (parsed == null) {
                return null;
            }
            milliseconds = parsed.getTime();
        } catch (ParseException e) {
            return null;
        }
        // The offset at that instant, so DST is included: 19_800_000 ms is 330 minutes, written as
        // "+0530".
        int offsetMinutes = TimeZone.getDefault().getOffset(milliseconds) / 60000;
        // Locale.US keeps the digits ASCII whatever the default locale.
        String zone = String.format(Locale.US, "%s%02d%02d", offsetMinutes < 0 ? "-" : "+",
                Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60);
        return "/Date(" + milliseconds + zone + ")/";
    }
}
