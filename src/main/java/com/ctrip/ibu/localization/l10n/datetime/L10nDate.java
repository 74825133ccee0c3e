/*
 * Wraps an instant as epoch milliseconds, together with a TimeZone and a lenient flag. The factory
 * methods build it either from separate fields or by parsing text with a SimpleDateFormat
 * template. Any failure is logged, sent to SharkTrace, and turned into an instance at epoch 0
 * instead of an exception.
 */
package com.ctrip.ibu.localization.l10n.datetime;

import android.os.Build;

import com.ctrip.ibu.localization.shark.util.SharkTrace;
import com.ctrip.ibu.localization.util.LogcatUtil;

import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class L10nDate {

    private static final String TAG = "L10nDate";
    private long timeMillis;
    private TimeZone timeZone;
    //是否宽松处理,默认false
    private boolean lenient = false;

    public L10nDate(long timeMillis) {
        this.timeMillis = timeMillis;
        this.timeZone = TimeZone.getDefault();
    }

    public L10nDate(long timeMillis, TimeZone timeZone) {
        this.timeMillis = timeMillis;
        this.timeZone = timeZone;
    }

    /**
     * Fields are read as wall-clock time in the device's default zone. For example, (2018, 5, 3,
     * 14, 0, 0) means 3 May 2018, 14:00:00 local time, with milliseconds 0.
     */
    public static L10nDate create(int year, int month, int day, int hour, int minute, int second) {
        try {
            // On API 26 and later, java.time takes a 1-based month and throws for out-of-range
            // fields such as day 32; the catch below then returns epoch 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ZonedDateTime zonedDateTime = ZonedDateTime.of(year, month, day, hour, minute, second, 0, TimeZone.getDefault().toZoneId());
                L10nDate date = new L10nDate(zonedDateTime.toInstant().toEpochMilli(), TimeZone.getDefault());
                return date;
            } else {
                return createFromCalendar(year, month, day, hour, minute, second, TimeZone.getDefault());
            }
        } catch (Exception e) {
            LogcatUtil.logWarn(TAG, e.toString());
            Map<String, Object> params = new HashMap<>();
            params.put("error", e.toString());
            SharkTrace.INSTANCE.debugTrace("key.shark.timeFormat", params);
            // The fallback is epoch 0, at 1970-01-01T00:00Z, in the default zone.
            return new L10nDate(0, TimeZone.getDefault());
        }

    }

    /**
     * Same as create, but the fields are read in the given zone. On API 26 and later, a null zone
     * throws in toZoneId and ends up in the fallback.
     */
    public static L10nDate createInZone(int year, int month, int day, int hour, int minute, int second, TimeZone timeZone) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ZonedDateTime zonedDateTime = ZonedDateTime.of(year, month, day, hour, minute, second, 0, timeZone.toZoneId());
                L10nDate date = new L10nDate(zonedDateTime.toInstant().toEpochMilli(), timeZone);
                return date;
            } else {
                return createFromCalendar(year, month, day, hour, minute, second, timeZone);
            }
        } catch (Exception e) {
            LogcatUtil.logWarn(TAG, e.toString());
            Map<String, Object> params = new HashMap<>();
            params.put("error", e.toString());
            SharkTrace.INSTANCE.debugTrace("key.shark.timeFormat", params);
            // This fallback carries the default zone rather than the timeZone argument.
            return new L10nDate(0, TimeZone.getDefault());
        }

    }

    /**
     * @param source   2018-05-03 14:00:00
     * @param template yyyy-MM-dd HH:mm:ss
     */
    public static L10nDate parse(String source, String template) {
        try {

            // The format uses the default locale and zone. An invalid template throws
            // IllegalArgumentException here, which the Throwable catch turns into the epoch-0
            // fallback.
            SimpleDateFormat format = new SimpleDateFormat(template);
            // DateFormat.parse(String) starts at the beginning and can stop before the end, so
            // trailing text after a match is ignored. A mismatch throws ParseException.
            Date date = format.parse(source);
            return new L10nDate(date.getTime(), TimeZone.getDefault());
        } catch (Throwable e) {
            LogcatUtil.logWarn(TAG, e.toString());
            Map<String, Object> params = new HashMap<>();
            params.put("error", e.toString());
            SharkTrace.INSTANCE.debugTrace("key.shark.timeFormat", params);
            return new L10nDate(0, TimeZone.getDefault());
        }

    }


    public static L10nDate parseInZone(String source, String template, TimeZone timeZone) {
        try {

            SimpleDateFormat format = new SimpleDateFormat(template);
            // The zone must be set before parse so the source is read as wall time in that zone,
            // not in the default one.
            format.setTimeZone(timeZone);
            Date date = format.parse(source);
            return new L10nDate(date.getTime(), timeZone);

        } catch (Throwable e) {
            LogcatUtil.logWarn(TAG, e.toString());
            Map<String, Object> params = new HashMap<>();
            params.put("error", e.toString());
            SharkTrace.INSTANCE.debugTrace("key.shark.timeFormat", params);
            // Unlike createInZone, this fallback keeps the requested zone.
            return new L10nDate(0, timeZone);
        }
    }


    /**
     * Calendar months are 0-based, hence month - 1, so a month value of 5 becomes Calendar's May.
     * A Calendar from getInstance is lenient, so out-of-range fields roll over instead of
     * throwing; day 32 of May becomes 1 June.
     */
    private synchronized static L10nDate createFromCalendar(int year, int month, int day, int hour, int minute, int second, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.set(year, month - 1, day, hour, minute, second);
        // Calendar.set does not clear the milliseconds that getInstance took from the current
        // time. Zeroing them gives whole-second results like the java.time path.
        calendar.set(Calendar.MILLISECOND, 0); // 毫秒置为0
        return new L10nDate(calendar.getTimeInMillis(), timeZone);
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public boolean isLenient() {
        return lenient;
    }

    public void setLenient(boolean lenient) {
        this.lenient = lenient;
    }

    /**
     * Setters replace the fields directly; the stored millis and zone are independent, so changing
     * the zone does not shift the instant.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
