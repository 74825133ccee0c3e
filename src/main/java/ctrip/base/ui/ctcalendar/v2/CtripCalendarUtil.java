package ctrip.base.ui.ctcalendar.v2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date helpers of the calendar: comparisons by day and month, formatting, day-start copies, and the base fields of
 * the calendar's trace logs.
 */
public class CtripCalendarUtil {

    /**
     * True when both are the same day (both null counts as different).
     */
    public static boolean calendarsIsSameDay(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            return false;
        }
        // Year and day of year are read in each calendar's own time zone; the time of day doesn't
        // count.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when both are null or both are the same day.
     */
    public static boolean calendarsIsSameDayOrObject(Calendar c1, Calendar c2) {
        if (c1 == null && c2 == null) {
            // Two nulls count as a match here, unlike in calendarsIsSameDay.
            return true;
        }
        return calendarsIsSameDay(c1, c2);
    }

    public static boolean calendarsIsSameMonth(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            return false;
        }
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    /**
     * True when c1's day comes before c2's day (the time of day is ignored).
     */
    public static boolean dayBeforeOtherByDay(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            return false;
        }
        int y1 = c1.get(Calendar.YEAR);
        int y2 = c2.get(Calendar.YEAR);
        if (y1 != y2) {
            // Years are compared first, because day of year is only comparable within the same
            // year.
            return y1 < y2;
        }
        return c1.get(Calendar.DAY_OF_YEAR) < c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A copy of the calendar at the start of its day (00:00:00.000), or null for null.
     */
    public static Calendar calendarInitClone(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // Works on a copy, so the caller's calendar keeps its time.
        Calendar clone = (Calendar) calendar.clone();
        // HOUR_OF_DAY rather than HOUR, so afternoon times also reset to midnight.
        clone.set(Calendar.HOUR_OF_DAY, 0);
        clone.set(Calendar.MINUTE, 0);
        clone.set(Calendar.SECOND, 0);
        clone.set(Calendar.MILLISECOND, 0);
        return clone;
    }

    /**
     * The number of months from begin's month to end's month, both counted (Jan..Mar is 3); 0 when end is before.
     */
    public static int getAllCalendarMonthCount(Calendar begin, Calendar end) {
        if (begin == null || end == null) {
            return 0;
        }
        // MONTH counts from 0. From Nov of one year to Feb of the next: 1 × 12 + 1 − 10 + 1 = 4.
        int count = (end.get(Calendar.YEAR) - begin.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - begin.get(Calendar.MONTH) + 1;
        // An end month before the begin month gives a negative count, which is clamped to 0.
        return Math.max(count, 0);
    }

    public static String calendar2yyyyMMdd(Calendar calendar) {
        return format(calendar, "yyyyMMdd");
    }

    public static String calendar2yyyyMM(Calendar calendar) {
        return format(calendar, "yyyyMM");
    }

    /**
     * The activity a (possibly wrapped) context belongs to, or null.
     */
    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is neither an Activity nor a wrapper cannot lead to one.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            // Unwraps one layer per pass until an Activity or a plain context is reached.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The fields every calendar trace carries: business type, style, selection type and the date range.
     */
    public static Map<String, Object> getEmbedLogBase(CtripCalendarOptions options) {
        Map<String, Object> map = new HashMap<>();
        if (options == null) {
            return map;
        }
        map.put("biztype", options.getBiztype());
        // The enum's name, or "" when it is not set.
        map.put("calendarStyle", options.getCalendarStyle() == null ? "" : options.getCalendarStyle().name());
        map.put("selectType", options.getDateSelectType() == null ? "" : options.getDateSelectType().name());
        // A null calendar gives "" rather than leaving the key out.
        map.put("startDate", calendar2yyyyMMdd(options.getStartCalendar()));
        map.put("endDate", calendar2yyyyMMdd(options.getEndCalendar()));
        return map;
    }

    private static String format(Calendar calendar, String pattern) {
        if (calendar == null) {
            return "";
        }
        // Locale.US keeps the digits ASCII whatever the device language. A new formatter is made
        // per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Formats in the calendar's own time zone, so the text matches its fields.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
