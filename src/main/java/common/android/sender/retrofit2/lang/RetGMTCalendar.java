/*
 * Wraps a nullable Calendar with an optional format pattern and a toNormalDate flag, and renders
 * it either as a formatted date or as a GMT string, both through RetUtils. The constructors chain
 * to the full one, so the no-argument form holds a null calendar, a null formatter and a false
 * flag. clone deep-copies the inner Calendar, and newCalendar builds a fresh Calendar that carries
 * the stored instant. toString uses the formatted date when a calendar is present.
 */
package common.android.sender.retrofit2.lang;

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.utils.RetUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>RetGMTCalendar
 *
 * @description Gmt 类, 形如 /Date(1481126400000+0000)/ 的数据.
 */
public class RetGMTCalendar implements Serializable, Cloneable {
    private static final long serialVersionUID = -2153176099655771953L;

    /**
     * Public and mutable; when it is null, toString falls back to Object.toString.
     */
    @Nullable
    public Calendar calendar;
    private final String formatter;
    private final boolean toNormalDate;

    public RetGMTCalendar() {
        this(null);
    }

    public RetGMTCalendar(@Nullable Calendar calendar) {
        this(calendar, null, false);
    }

    public RetGMTCalendar(@Nullable Calendar calendar, @Nullable String formatter, boolean toNormalDate) {
        this.toNormalDate = toNormalDate;
        this.formatter = formatter;
        this.calendar = calendar;
    }

    @Nullable
    @Override
    protected RetGMTCalendar clone() {
        RetGMTCalendar c;
        try {
            c = (RetGMTCalendar) super.clone();
            // super.clone shares the Calendar reference, so that reference is replaced with its
            // own clone to keep the copy independent.
            if (c != null && c.calendar != null) {
                c.calendar = (Calendar) calendar.clone();
            }
        } catch (Exception e) {
            Logger.d(e);
            // If cloning fails, a new empty instance is returned rather than null.
            c = new RetGMTCalendar();
        }
        return c;
    }

    /*
     * Get
     * ===============================================================================================================
     *
     * getFormatterDate(...)：
     * */

    /**
     * 本地化时间格式
     */
    public String getFormatterDate() {
        return getFormatterDate(null);
    }

    /**
     * 本地化时间格式
     * <p>无格式控制，或由填入的、或者默认采样 "yyyy-MM-dd HH:mm:ss"
     */
    public String getFormatterDate(@Nullable Locale locale) {
        return getFormatterDate(locale, formatter);
    }

    /**
     * With toNormalDate set, a null or blank format becomes yyyy-MM-dd HH:mm:ss; otherwise the
     * format, possibly null, goes to RetUtils unchanged.
     */
    public String getFormatterDate(@Nullable Locale locale, String format) {
        String date;
        if (toNormalDate) {
            if (RetUtils.isNullOrWhiteSpace(format)) {
                format = "yyyy-MM-dd HH:mm:ss";
            }
            date = RetUtils.convertDateFromCalendar(calendar, locale, format);
        } else {
            date = RetUtils.convertDateFromCalendar(calendar, locale, format);
        }
        return date;
    }

    /*
     * getGMTDate(...)：
     * */

    /**
     * /Date(1481126400000+0000)/
     */
    public String getGMTDate() {
        return getGMTDate(null);
    }

    /**
     * /Date(1481126400000+0000)/
     */
    public String getGMTDate(@Nullable Locale locale) {
        return getGMTDate(locale, formatter);
    }

    /**
     * The passed format overrides the stored formatter for this call only.
     */
    public String getGMTDate(@Nullable Locale locale, String format) {
        String date = RetUtils.convertGMTDateFromCalendar(calendar, locale, format);
        return date;
    }

    /*
     * newCalendar(...)：
     * */

    /**
     * 通用的，深度复制一个新的 Calendar
     */
    public Calendar newCalendar() {
        return newCalendar(null, null);
    }

    /**
     * 通用的，深度复制一个新的 Calendar
     */
    public Calendar newCalendar(@Nullable Locale locale) {
        return newCalendar(null, locale);
    }

    /**
     * 通用的，深度复制一个新的 Calendar
     */
    public Calendar newCalendar(@Nullable TimeZone time, @Nullable Locale locale) {
        // Picks the Calendar.getInstance overload that matches which of zone and locale are
        // non-null; a null argument means the system default.
        Calendar c;
        if (time != null && locale != null) {
            c = Calendar.getInstance(time, locale);
        } else if (time == null && locale == null) {
            c = Calendar.getInstance();
        } else if (time != null) {
            c = Calendar.getInstance(time);
        } else {
            c = Calendar.getInstance(locale);
        }
        // Copies the instant, and the stored zone when no zone is given. With no stored calendar,
        // the result holds the current time.
        if (calendar != null) {
            c.setTimeInMillis(calendar.getTimeInMillis());
            // An explicit zone wins: the instant stays the same, but the fields are computed in
            // the given zone.
            if (time == null) {
                c.setTimeZone(calendar.getTimeZone());
            }
        }
        return c;
    }

    /*
     * Get/Set
     * ===============================================================================================================
     * */

    public Calendar getCalendar() {
        return calendar;
    }

    @Override
    public String toString() {
        if (calendar == null) {
            return super.toString();
        }
        // Passes a null locale and the stored formatter.
        return getFormatterDate();
    }
}
