/*
 * Static helpers turn one moment into localized date and time text, or into a list of parsed date
 * entities, each by setting up a fresh formatter builder with one named preset. Epoch-millis and
 * joda DateTime inputs go through DateTimeFormatter.Builder and end in build().getPattern(), while
 * L10nDate inputs go through L10nDateTimeFormatter.Builder and end in build().getText(). Each
 * parseX method repeats the exact include call of its matching formatX(L10nDate), so parsed fields
 * come from the same configuration as formatted ones. Instances hold a pattern, time, locale,
 * offset and omitSuffix as public fields, and formatWithPattern and parseWithPattern turn the
 * pattern's letters into flag constants for those same two builders. No state is shared between
 * static calls, because each one creates its own builder.
 */
package com.ctrip.ibu.localization.l10n.datetime;

import android.text.TextUtils;

import com.ctrip.ibu.localization.l10n.entity.DateParseEntity;
import com.ctrip.ibu.localization.l10n.entity.DateParseType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Used in two ways: static presets that need no instance, or an instance whose public fields are
 * set first and then read by formatWithPattern or parseWithPattern. The static methods never touch
 * the instance fields.
 */
public class L10nDateTime {

    public static final String HOUR_FORMAT_12 = "12";
    public static final String HOUR_FORMAT_24 = "24";

    /**
     * Epoch milliseconds that formatWithPattern passes to DateTimeFormatter.Builder. Both instance
     * methods stop early when it is zero or negative: formatWithPattern returns null and
     * parseWithPattern returns an empty list. So a moment at or before the epoch can't pass
     * through them.
     */
    public long timeMillis;

    /**
     * Optional. When it is null, neither instance method calls withLocale or setLocale, and the
     * builder keeps whatever locale it chooses by itself.
     */
    public Locale locale;

    /**
     * Offset from UTC in seconds. The default 28800 is 8 × 3600, eight hours. formatWithPattern
     * applies it only when it lies in −86399..86399. parseWithPattern never reads it.
     */
    public int utcOffsetSeconds = 28800;

    /**
     * When set, the full month and full weekday flags are not added for the pattern.
     */
    public boolean omitSuffix;

    /**
     * Every test on this string runs on its lowercased form, so case never matters: "MM" and "mm"
     * both count as two m's, and "H" and "h" both count as h. Only the presence of y, d, h, s and
     * e is checked, and for m also whether it occurs more than once. Order and quoting are not
     * checked.
     */
    public String pattern;

    /**
     * Adds every positive flag to the builder and formats the time.
     *
     * @param timeMillis timeMillis
     * @return Formatted time.
     */
    public static String formatWithFlags(long timeMillis, Locale locale, int... flags) {
        // Each call gets its own builder, so flags from one call never carry into the next. Flags
        // are applied in argument order, and zero or negative values are skipped, so
        // formatWithFlags(t, null, 0) builds the same way as passing no flags. An explicit null
        // array throws NullPointerException at flags.length.
        DateTimeFormatter.Builder builder = new DateTimeFormatter.Builder(timeMillis);
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] > 0) {
                builder.withFlags(flags[i]);
            }
        }
        // The locale is applied after all flags. A null locale only skips withLocale, and the
        // builder is still built.
        if (locale != null) {
            builder.withLocale(locale);
        }
        return builder.build().getPattern();
    }

    /**
     * Adds every positive flag to the builder and formats the time.
     *
     * @param dateTime date
     * @return Formatted time.
     */
    public static String formatWithFlags(DateTime dateTime, Locale locale, int... flags) {
        // Same loop as the millis overload, but the builder is seeded from a joda DateTime. Change
        // the two loops together so both entry points keep the same flag filtering.
        DateTimeFormatter.Builder builder = new DateTimeFormatter.Builder(dateTime);
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] > 0) {
                builder.withFlags(flags[i]);
            }
        }
        if (locale != null) {
            builder.withLocale(locale);
        }
        return builder.build().getPattern();
    }

    /**
     * The millis presets all follow one chain: create the builder, apply one preset, build, then
     * getPattern. The Compact twin formatYearOptionCompact(long) differs only in passing false to
     * withYearOption.
     */
    public static String formatYearOption(long timeMillis) {
        return new DateTimeFormatter.Builder(timeMillis).withYearOption(true).build().getPattern();
    }

    @Deprecated
    public static String formatYearOption(long timeMillis, int offset) {
        // Each offset overload calls withTimeZoneOffset before the preset and passes the int with
        // no range check. formatWithPattern, by contrast, drops offsets outside ±86399.
        return new DateTimeFormatter.Builder(timeMillis).withTimeZoneOffset(offset).withYearOption(true).build().getPattern();
    }

    public static String formatYearOption(L10nDate date) {
        // The L10nDate path uses the other builder, calls includeDayOfMonth(true) as its preset,
        // and reads the result with getText rather than getPattern.
        // formatYearOptionCompact(L10nDate) passes false to the same method.
        return new L10nDateTimeFormatter.Builder(date)
                .includeDayOfMonth(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatYearOption(DateTime dateTime) {
        // Builder calls are the same as in formatYearOption(long), but the seed is a DateTime.
        return new DateTimeFormatter.Builder(dateTime).withYearOption(true).build().getPattern();
    }

    public static String formatYearOptionCompact(long timeMillis) {
        // Only the false passed to withYearOption sets this apart from formatYearOption(long).
        return new DateTimeFormatter.Builder(timeMillis).withYearOption(false).build().getPattern();
    }

    @Deprecated
    public static String formatYearOptionCompact(long timeMillis, int offset) {
        // The offset is applied first, then withYearOption(false). The int reaches the builder
        // unchecked.
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withYearOption(false)
                .build().getPattern();
    }

    public static String formatYearOptionCompact(L10nDate date) {
        // Paired with formatYearOption(L10nDate) through includeDayOfMonth, here set to false.
        return new L10nDateTimeFormatter.Builder(date)
                .includeDayOfMonth(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatYearOptionCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withYearOption(false).build().getPattern();
    }

    public static String formatWeekday(long timeMillis) {
        // The withWeekday preset is seeded from epoch millis. The Compact form below passes false.
        return new DateTimeFormatter.Builder(timeMillis).withWeekday(true).build().getPattern();
    }

    @Deprecated
    public static String formatWeekday(long timeMillis, int offset) {
        // The offset comes before withWeekday(true), the same order every offset overload uses.
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withWeekday(true)
                .build().getPattern();
    }

    public static String formatWeekday(L10nDate date) {
        // includeDayFlag(true) is also the call formatMonth(L10nDate) makes, so a change to
        // includeDayFlag affects both methods.
        return new L10nDateTimeFormatter.Builder(date)
                .includeDayFlag(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatWeekday(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withWeekday(true).build().getPattern();
    }

    public static String formatWeekdayCompact(long timeMillis) {
        // Identical to formatWeekday(long) except for withWeekday(false).
        return new DateTimeFormatter.Builder(timeMillis).withWeekday(false).build().getPattern();
    }

    @Deprecated
    public static String formatWeekdayCompact(long timeMillis, int offset) {
        // The offset is applied first, then withWeekday(false).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withWeekday(false)
                .build().getPattern();
    }

    public static String formatWeekdayCompact(L10nDate date) {
        // includeDayFlag(false) is shared with formatMonthCompact(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeDayFlag(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatWeekdayCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withWeekday(false).build().getPattern();
    }

    public static String formatTwelveHour(long timeMillis) {
        // The withTwelveHour preset on a millis builder. The Compact twin passes false.
        return new DateTimeFormatter.Builder(timeMillis).withTwelveHour(true).build().getPattern();
    }

    @Deprecated
    public static String formatTwelveHour(long timeMillis, int offset) {
        // The offset is set before withTwelveHour(true). The value passes through without the
        // ±86399 check.
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withTwelveHour(true)
                .build().getPattern();
    }

    public static String formatTwelveHour(L10nDate date) {
        // The L10nDate path calls includeWeekdayFlag(true). formatTwelveHourCompact(L10nDate)
        // passes false to the same method.
        return new L10nDateTimeFormatter.Builder(date)
                .includeWeekdayFlag(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatTwelveHour(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withTwelveHour(true).build().getPattern();
    }

    public static String formatTwelveHourCompact(long timeMillis) {
        // Only withTwelveHour(false) differs from formatTwelveHour(long).
        return new DateTimeFormatter.Builder(timeMillis).withTwelveHour(false).build().getPattern();
    }

    @Deprecated
    public static String formatTwelveHourCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withTwelveHour(false)
                .build().getPattern();
    }

    public static String formatTwelveHourCompact(L10nDate date) {
        // includeWeekdayFlag(false), the counterpart of formatTwelveHour(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeWeekdayFlag(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatTwelveHourCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withTwelveHour(false).build().getPattern();
    }

    public static String formatDayMonthAlt(long timeMillis) {
        // formatDayMonthAlt(long) and formatDayMonth(long) make the same builder calls,
        // withDayMonth(true). Editing one without the other makes them diverge.
        return new DateTimeFormatter.Builder(timeMillis).withDayMonth(true).build().getPattern();
    }

    @Deprecated
    public static String formatDayMonthAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDayMonth(true).build().getPattern();
    }

    public static String formatDayMonthCompactAlt(long timeMillis) {
        // Same builder calls as formatDayMonthCompact(long), withDayMonth(false).
        return new DateTimeFormatter.Builder(timeMillis).withDayMonth(false).build().getPattern();
    }

    @Deprecated
    public static String formatDayMonthCompactAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDayMonth(false).build().getPattern();
    }

    public static String formatDayMonth(long timeMillis) {
        // Same chain as formatDayMonthAlt(long).
        return new DateTimeFormatter.Builder(timeMillis).withDayMonth(true).build().getPattern();
    }

    public static String formatDayMonth(long timeMillis, int offset) {
        // The offset is applied first, then withDayMonth(true). The int is not range-checked here.
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withDayMonth(true)
                .build().getPattern();
    }

    public static String formatDayMonth(L10nDate date) {
        // parseDayMonth repeats includeYearMonth(true), so the formatted text and the parsed
        // entities come from one configuration. Change both together.
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearMonth(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatDayMonth(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDayMonth(true).build().getPattern();
    }

    public static List<DateParseEntity> parseDayMonth(L10nDate date, List<DateParseType> typeList) {
        // parseEntities is called straight on the builder with no build() step. The type list goes
        // in as given, and the builder's result is returned as is.
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearMonth(true)
                .parseEntities(typeList);
    }

    public static String formatDayMonthCompact(long timeMillis) {
        // Identical to formatDayMonth(long) except for withDayMonth(false).
        return new DateTimeFormatter.Builder(timeMillis).withDayMonth(false).build().getPattern();
    }

    @Deprecated
    public static String formatDayMonthCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withDayMonth(false)
                .build().getPattern();
    }

    public static String formatDayMonthCompact(L10nDate date) {
        // includeYearMonth(false) is the call that parseDayMonthCompact repeats.
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearMonth(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatDayMonthCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDayMonth(false).build().getPattern();
    }

    /**
     * Paired with formatDayMonthCompact(L10nDate) through the same includeYearMonth(false) call.
     */
    public static List<DateParseEntity> parseDayMonthCompact(L10nDate date, List<DateParseType> typeList) {
        // Like the other parse helpers, this one skips build() and returns what parseEntities
        // gives.
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearMonth(false)
                .parseEntities(typeList);
    }

    public static String formatShortStyle(long timeMillis) {
        // withShortStyle takes no boolean, so this class has no Compact variant of this preset.
        return new DateTimeFormatter.Builder(timeMillis).withShortStyle().build().getPattern();
    }

    @Deprecated
    public static String formatShortStyle(long timeMillis, int offset) {
        // The offset is applied before withShortStyle(). The int is passed through unchecked.
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withShortStyle()
                .build().getPattern();
    }

    public static String formatShortStyle(L10nDate date) {
        // includeHour() also takes no argument. parseShortStyle makes the same call, so the two
        // must stay in step.
        return new L10nDateTimeFormatter.Builder(date)
                .includeHour()
                .build()
                .getText();
    }

    @Deprecated
    public static String formatShortStyle(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withShortStyle().build().getPattern();
    }

    public static List<DateParseEntity> parseShortStyle(L10nDate date, List<DateParseType> typeList) {
        // Same includeHour() configuration as formatShortStyle(L10nDate), parsed instead of built.
        return new L10nDateTimeFormatter.Builder(date)
                .includeHour()
                .parseEntities(typeList);
    }

    public static String formatHourMinute(long timeMillis) {
        // On the millis path this method uses withMediumStyle(). The L10nDate path uses
        // includeHourMinute() instead.
        return new DateTimeFormatter.Builder(timeMillis).withMediumStyle().build().getPattern();
    }

    @Deprecated
    public static String formatHourMinute(long timeMillis, int offset) {
        // The offset comes first, then withMediumStyle().
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withMediumStyle()
                .build().getPattern();
    }

    public static String formatHourMinute(L10nDate date) {
        // includeHourMinute() takes no argument and is shared with parseHourMinute.
        return new L10nDateTimeFormatter.Builder(date)
                .includeHourMinute()
                .build()
                .getText();
    }

    @Deprecated
    public static String formatHourMinute(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withMediumStyle().build().getPattern();
    }

    public static List<DateParseEntity> parseHourMinute(L10nDate date, List<DateParseType> typeList) {
        // Parses with the same includeHourMinute() setup that formatHourMinute(L10nDate) formats
        // with.
        return new L10nDateTimeFormatter.Builder(date)
                .includeHourMinute()
                .parseEntities(typeList);
    }

    public static String formatDayTimeAlt(long timeMillis) {
        // formatDayTimeAlt(long) and formatDayTime(long) both call withDayTime(true), so they
        // build identically.
        return new DateTimeFormatter.Builder(timeMillis).withDayTime(true).build().getPattern();
    }

    @Deprecated
    public static String formatDayTimeAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDayTime(true).build().getPattern();
    }

    public static String formatDayTimeCompactAlt(long timeMillis) {
        // Same calls as formatDayTimeCompact(long), withDayTime(false).
        return new DateTimeFormatter.Builder(timeMillis).withDayTime(false).build().getPattern();
    }

    @Deprecated
    public static String formatDayTimeCompactAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDayTime(false).build().getPattern();
    }

    public static String formatDayTime(long timeMillis) {
        // Matches formatDayTimeAlt(long) call for call.
        return new DateTimeFormatter.Builder(timeMillis).withDayTime(true).build().getPattern();
    }

    @Deprecated
    public static String formatDayTime(long timeMillis, int offset) {
        // The offset is applied before withDayTime(true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withDayTime(true)
                .build().getPattern();
    }

    public static String formatDayTime(L10nDate date) {
        // includeYearFlag(true) is repeated in parseDayTime, which keeps the formatted and parsed
        // fields in line.
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearFlag(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatDayTime(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDayTime(true).build().getPattern();
    }

    public static List<DateParseEntity> parseDayTime(L10nDate date, List<DateParseType> typeList) {
        // Same includeYearFlag(true) as formatDayTime(L10nDate). Change the two together.
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearFlag(true)
                .parseEntities(typeList);
    }

    public static String formatDayTimeCompact(long timeMillis) {
        // withDayTime(false) is the only difference from formatDayTime(long).
        return new DateTimeFormatter.Builder(timeMillis).withDayTime(false).build().getPattern();
    }

    @Deprecated
    public static String formatDayTimeCompact(long timeMillis, int offset) {
        // The offset comes first, then withDayTime(false).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withDayTime(false)
                .build().getPattern();
    }

    public static String formatDayTimeCompact(L10nDate date) {
        // includeYearFlag(false), which parseDayTimeCompact repeats.
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearFlag(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatDayTimeCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDayTime(false).build().getPattern();
    }

    public static List<DateParseEntity> parseDayTimeCompact(L10nDate date, List<DateParseType> typeList) {
        // Paired with formatDayTimeCompact(L10nDate) through includeYearFlag(false).
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearFlag(false)
                .parseEntities(typeList);
    }

    public static String formatMonth(long timeMillis) {
        // The withMonth preset on a millis builder. The Compact form passes false.
        return new DateTimeFormatter.Builder(timeMillis).withMonth(true).build().getPattern();
    }

    @Deprecated
    public static String formatMonth(long timeMillis, int offset) {
        // The offset is set before withMonth(true). The value is not range-checked.
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withMonth(true)
                .build().getPattern();
    }

    public static String formatMonth(L10nDate date) {
        // The same includeDayFlag(true) call as formatWeekday(L10nDate), so on the L10nDate path
        // both methods depend on one builder option.
        return new L10nDateTimeFormatter.Builder(date)
                .includeDayFlag(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatMonth(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withMonth(true).build().getPattern();
    }

    public static String formatMonthCompact(long timeMillis) {
        // Only withMonth(false) differs from formatMonth(long).
        return new DateTimeFormatter.Builder(timeMillis).withMonth(false).build().getPattern();
    }

    @Deprecated
    public static String formatMonthCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withMonth(false)
                .build().getPattern();
    }

    public static String formatMonthCompact(L10nDate date) {
        // includeDayFlag(false), also used by formatWeekdayCompact(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeDayFlag(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatMonthCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withMonth(false).build().getPattern();
    }

    public static String formatShortDate(long timeMillis) {
        // The withShortDate preset. The Compact twin passes false.
        return new DateTimeFormatter.Builder(timeMillis).withShortDate(true).build().getPattern();
    }

    @Deprecated
    public static String formatShortDate(long timeMillis, int offset) {
        // The offset comes first, then withShortDate(true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withShortDate(true)
                .build().getPattern();
    }

    public static String formatShortDate(L10nDate date) {
        // The L10nDate path calls includeDayFields(true). No parse method in this class uses it.
        return new L10nDateTimeFormatter.Builder(date)
                .includeDayFields(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatShortDate(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withShortDate(true).build().getPattern();
    }

    public static String formatShortDateCompact(long timeMillis) {
        // Identical to formatShortDate(long) except for withShortDate(false).
        return new DateTimeFormatter.Builder(timeMillis).withShortDate(false).build().getPattern();
    }

    @Deprecated
    public static String formatShortDateCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withShortDate(false)
                .build().getPattern();
    }

    public static String formatShortDateCompact(L10nDate date) {
        // includeDayFields(false), the counterpart of formatShortDate(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeDayFields(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatShortDateCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withShortDate(false).build().getPattern();
    }

    public static String formatWeekMonth(long timeMillis) {
        // withWeekMonth takes two booleans. Every call in this class passes them equal: true, true
        // for the full form and false, false for Compact.
        return new DateTimeFormatter.Builder(timeMillis).withWeekMonth(true, true).build().getPattern();
    }

    @Deprecated
    public static String formatWeekMonth(long timeMillis, int offset) {
        // The offset is applied before withWeekMonth(true, true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withWeekMonth(true, true)
                .build().getPattern();
    }

    public static String formatWeekMonth(L10nDate date) {
        // includeMonthWeekday takes two booleans as well, here both true. No parse method pairs
        // with it.
        return new L10nDateTimeFormatter.Builder(date)
                .includeMonthWeekday(true, true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatWeekMonth(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withWeekMonth(true, true).build().getPattern();
    }

    public static String formatWeekMonthCompact(long timeMillis) {
        // Same chain as formatWeekMonth(long) with both booleans false.
        return new DateTimeFormatter.Builder(timeMillis)
                .withWeekMonth(false, false).build().getPattern();
    }

    @Deprecated
    public static String formatWeekMonthCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withWeekMonth(false, false)
                .build().getPattern();
    }

    public static String formatWeekMonthCompact(L10nDate date) {
        // includeMonthWeekday(false, false), the counterpart of formatWeekMonth(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeMonthWeekday(false, false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatWeekMonthCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withWeekMonth(false, false).build().getPattern();
    }

    public static String formatWeekTimeAlt(long timeMillis) {
        // formatWeekTimeAlt(long) and formatWeekTime(long) both call withWeekTime(true, true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withWeekTime(true, true)
                .build().getPattern();
    }

    @Deprecated
    public static String formatWeekTimeAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withWeekTime(true, true).build().getPattern();
    }

    public static String formatWeekTimeCompactAlt(long timeMillis) {
        // Same calls as formatWeekTimeCompact(long), withWeekTime(false, false).
        return new DateTimeFormatter.Builder(timeMillis)
                .withWeekTime(false, false)
                .build().getPattern();
    }

    @Deprecated
    public static String formatWeekTimeCompactAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withWeekTime(false, false).build().getPattern();
    }

    public static String formatWeekTime(long timeMillis) {
        // Builds exactly like formatWeekTimeAlt(long).
        return new DateTimeFormatter.Builder(timeMillis).withWeekTime(true, true).build().getPattern();
    }

    @Deprecated
    public static String formatWeekTime(long timeMillis, int offset) {
        // The offset comes first, then withWeekTime(true, true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withWeekTime(true, true)
                .build().getPattern();
    }

    public static String formatWeekTime(L10nDate date) {
        // includeYearDay(true, true) is repeated in parseWeekTime, so those two methods change
        // together.
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearDay(true, true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatWeekTime(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withWeekTime(true, true).build().getPattern();
    }

    /**
     * Uses includeYearDay(true, true), matching formatWeekTime(L10nDate).
     */
    public static List<DateParseEntity> parseWeekTime(L10nDate date, List<DateParseType> typeList) {
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearDay(true, true)
                .parseEntities(typeList);
    }

    public static String formatWeekTimeCompact(long timeMillis) {
        // Only the two false arguments to withWeekTime differ from formatWeekTime(long).
        return new DateTimeFormatter.Builder(timeMillis)
                .withWeekTime(false, false)
                .build().getPattern();
    }

    @Deprecated
    public static String formatWeekTimeCompact(long timeMillis, int offset) {
        // The offset is applied before withWeekTime(false, false). The int is passed unchecked.
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withWeekTime(false, false)
                .build().getPattern();
    }

    public static String formatWeekTimeCompact(L10nDate date) {
        // includeYearDay(false, false), which parseWeekTimeCompact repeats.
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearDay(false, false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatWeekTimeCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withWeekTime(false, false).build().getPattern();
    }

    @Deprecated
    public static String formatWeekTimeCompact(DateTime dateTime, int offset) {
        // This is the only offset overload seeded from a DateTime. withTimeZoneOffset still comes
        // before the preset, the same as in the millis overloads.
        return new DateTimeFormatter.Builder(dateTime)
                .withTimeZoneOffset(offset)
                .withWeekTime(false, false)
                .build().getPattern();
    }

    /**
     * Uses includeYearDay(false, false), matching formatWeekTimeCompact(L10nDate).
     */
    public static List<DateParseEntity> parseWeekTimeCompact(L10nDate date, List<DateParseType> typeList) {
        return new L10nDateTimeFormatter.Builder(date)
                .includeYearDay(false, false)
                .parseEntities(typeList);
    }

    public static String formatMediumDate(long timeMillis) {
        // The withMediumDate preset. The Compact twin passes false.
        return new DateTimeFormatter.Builder(timeMillis).withMediumDate(true).build().getPattern();
    }

    @Deprecated
    public static String formatMediumDate(long timeMillis, int offset) {
        // The offset comes first, then withMediumDate(true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withMediumDate(true)
                .build().getPattern();
    }

    public static String formatMediumDate(L10nDate date) {
        // includeTimeFieldsNoSeconds(true) is shared with parseMediumDate.
        return new L10nDateTimeFormatter.Builder(date)
                .includeTimeFieldsNoSeconds(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatMediumDate(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withMediumDate(true).build().getPattern();
    }

    public static List<DateParseEntity> parseMediumDate(L10nDate date, List<DateParseType> typeList) {
        // Same includeTimeFieldsNoSeconds(true) setup as formatMediumDate(L10nDate), ending in
        // parseEntities instead of build().
        return new L10nDateTimeFormatter.Builder(date)
                .includeTimeFieldsNoSeconds(true)
                .parseEntities(typeList);
    }

    public static String formatMediumDateCompact(long timeMillis) {
        // Differs from formatMediumDate(long) only in withMediumDate(false).
        return new DateTimeFormatter.Builder(timeMillis).withMediumDate(false).build().getPattern();
    }

    @Deprecated
    public static String formatMediumDateCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withMediumDate(false)
                .build().getPattern();
    }

    public static String formatMediumDateCompact(L10nDate date) {
        // includeTimeFieldsNoSeconds(false), which parseMediumDateCompact repeats.
        return new L10nDateTimeFormatter.Builder(date)
                .includeTimeFieldsNoSeconds(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatMediumDateCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withMediumDate(false).build().getPattern();
    }

    public static List<DateParseEntity> parseMediumDateCompact(L10nDate date, List<DateParseType> typeList) {
        // Paired with formatMediumDateCompact(L10nDate) through includeTimeFieldsNoSeconds(false).
        return new L10nDateTimeFormatter.Builder(date)
                .includeTimeFieldsNoSeconds(false)
                .parseEntities(typeList);
    }

    public static String formatLongStyle(long timeMillis) {
        // The withLongStyle preset. The Compact form passes false.
        return new DateTimeFormatter.Builder(timeMillis)
                .withLongStyle(true)
                .build().getPattern();
    }

    @Deprecated
    public static String formatLongStyle(long timeMillis, int utcOffsetTime) {
        // The utcOffsetTime parameter is handled like the other offset ints: it is applied first
        // and not range-checked.
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(utcOffsetTime)
                .withLongStyle(true)
                .build().getPattern();
    }

    public static String formatLongStyle(L10nDate date) {
        // includeTimeFields(true) is the configuration that parseLongStyle also uses.
        return new L10nDateTimeFormatter.Builder(date)
                .includeTimeFields(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatLongStyle(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withLongStyle(true).build().getPattern();
    }

    public static List<DateParseEntity> parseLongStyle(L10nDate date, List<DateParseType> typeList) {
        // Same includeTimeFields(true) as formatLongStyle(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeTimeFields(true)
                .parseEntities(typeList);
    }

    public static String formatLongStyleCompact(long timeMillis) {
        // Only withLongStyle(false) sets this apart from formatLongStyle(long).
        return new DateTimeFormatter.Builder(timeMillis)
                .withLongStyle(false)
                .build().getPattern();
    }

    @Deprecated
    public static String formatLongStyleCompact(long timeMillis, int utcOffsetTime) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(utcOffsetTime)
                .withLongStyle(false)
                .build().getPattern();
    }

    public static String formatLongStyleCompact(L10nDate date) {
        // includeTimeFields(false), shared with parseLongStyleCompact.
        return new L10nDateTimeFormatter.Builder(date)
                .includeTimeFields(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatLongStyleCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withLongStyle(false).build().getPattern();
    }

    public static List<DateParseEntity> parseLongStyleCompact(L10nDate date, List<DateParseType> typeList) {
        // Paired with formatLongStyleCompact(L10nDate) through includeTimeFields(false).
        return new L10nDateTimeFormatter.Builder(date)
                .includeTimeFields(false)
                .parseEntities(typeList);
    }

    public static String formatBaseFlag(long timeMillis) {
        // withBaseFlag() takes no argument, so there is no Compact twin.
        return new DateTimeFormatter.Builder(timeMillis)
                .withBaseFlag().build().getPattern();
    }

    @Deprecated
    public static String formatBaseFlag(long timeMillis, int offset) {
        // The offset is applied before withBaseFlag().
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withBaseFlag().build().getPattern();
    }

    public static String formatBaseFlag(L10nDate date) {
        // includeBaseFlag() also takes no argument, and no parse method uses it.
        return new L10nDateTimeFormatter.Builder(date)
                .includeBaseFlag()
                .build()
                .getText();
    }

    @Deprecated
    public static String formatBaseFlag(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withBaseFlag().build().getPattern();
    }

    public static String formatMonthAndDay(long timeMillis) {
        // The withMonthAndDay preset. The Compact form passes false.
        return new DateTimeFormatter.Builder(timeMillis)
                .withMonthAndDay(true).build().getPattern();
    }

    @Deprecated
    public static String formatMonthAndDay(long timeMillis, int offset) {
        // The offset comes first, then withMonthAndDay(true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withMonthAndDay(true).build().getPattern();
    }

    public static String formatMonthAndDay(L10nDate date) {
        // The L10nDate path calls includeMonthFlag(true). formatMonthAndDayCompact(L10nDate)
        // passes false.
        return new L10nDateTimeFormatter.Builder(date)
                .includeMonthFlag(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatMonthAndDay(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withMonthAndDay(true).build().getPattern();
    }

    public static String formatMonthAndDayCompact(long timeMillis) {
        // Identical to formatMonthAndDay(long) except for withMonthAndDay(false).
        return new DateTimeFormatter.Builder(timeMillis)
                .withMonthAndDay(false).build().getPattern();
    }

    @Deprecated
    public static String formatMonthAndDayCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withMonthAndDay(false).build().getPattern();
    }

    public static String formatMonthAndDayCompact(L10nDate date) {
        return new L10nDateTimeFormatter.Builder(date)
                .includeMonthFlag(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatMonthAndDayCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withMonthAndDay(false).build().getPattern();
    }

    public static String formatDateAndYear(long timeMillis) {
        // The withDateAndYear preset. The Compact twin passes false.
        return new DateTimeFormatter.Builder(timeMillis)
                .withDateAndYear(true).build().getPattern();
    }

    @Deprecated
    public static String formatDateAndYear(long timeMillis, int offset) {
        // The offset is applied before withDateAndYear(true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withDateAndYear(true).build().getPattern();
    }

    public static String formatDateAndYear(L10nDate date) {
        // The L10nDate path calls includeMonthDay(true). No parse method pairs with it.
        return new L10nDateTimeFormatter.Builder(date)
                .includeMonthDay(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatDateAndYear(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDateAndYear(true).build().getPattern();
    }

    public static String formatDateAndYearCompact(long timeMillis) {
        // Only withDateAndYear(false) differs from formatDateAndYear(long).
        return new DateTimeFormatter.Builder(timeMillis)
                .withDateAndYear(false).build().getPattern();
    }

    @Deprecated
    public static String formatDateAndYearCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withDateAndYear(false).build().getPattern();
    }

    public static String formatDateAndYearCompact(L10nDate date) {
        // includeMonthDay(false), the counterpart of formatDateAndYear(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeMonthDay(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatDateAndYearCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withDateAndYear(false).build().getPattern();
    }

    public static String formatLongDateAndTime(long timeMillis) {
        // The withLongDateAndTime preset. The Compact form passes false.
        return new DateTimeFormatter.Builder(timeMillis)
                .withLongDateAndTime(true).build().getPattern();
    }

    @Deprecated
    public static String formatLongDateAndTime(long timeMillis, int offset) {
        // The offset comes first, then withLongDateAndTime(true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withLongDateAndTime(true).build().getPattern();
    }

    public static String formatLongDateAndTime(L10nDate date) {
        // includeDateNoDay(true) is repeated by parseLongDateAndTime, so the two move together.
        return new L10nDateTimeFormatter.Builder(date)
                .includeDateNoDay(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatLongDateAndTime(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withLongDateAndTime(true).build().getPattern();
    }

    public static List<DateParseEntity> parseLongDateAndTime(L10nDate date, List<DateParseType> typeList) {
        // Same includeDateNoDay(true) setup as formatLongDateAndTime(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeDateNoDay(true)
                .parseEntities(typeList);
    }

    public static String formatLongDateAndTimeCompact(long timeMillis) {
        // Differs from formatLongDateAndTime(long) only in passing false.
        return new DateTimeFormatter.Builder(timeMillis)
                .withLongDateAndTime(false).build().getPattern();
    }

    @Deprecated
    public static String formatLongDateAndTimeCompact(long timeMillis, int utcOffsetTime) {
        // The utcOffsetTime int is applied before the preset without a range check.
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(utcOffsetTime)
                .withLongDateAndTime(false).build().getPattern();
    }

    public static String formatLongDateAndTimeCompact(L10nDate date) {
        // includeDateNoDay(false), which parseLongDateAndTimeCompact repeats.
        return new L10nDateTimeFormatter.Builder(date)
                .includeDateNoDay(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatLongDateAndTimeCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withLongDateAndTime(false).build().getPattern();
    }

    public static List<DateParseEntity> parseLongDateAndTimeCompact(L10nDate date, List<DateParseType> typeList) {
        // Paired with formatLongDateAndTimeCompact(L10nDate) through includeDateNoDay(false).
        return new L10nDateTimeFormatter.Builder(date)
                .includeDateNoDay(false)
                .parseEntities(typeList);
    }

    public static String formatFullDateTime(long timeMillis) {
        // The withFullDateAndTime preset on a millis builder. The Compact form passes false.
        return new DateTimeFormatter.Builder(timeMillis)
                .withFullDateAndTime(true).build().getPattern();
    }

    @Deprecated
    public static String formatFullDateTime(long timeMillis, int offset) {
        // The offset is applied before withFullDateAndTime(true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withFullDateAndTime(true).build().getPattern();
    }

    public static String formatFullDateTime(L10nDate date) {
        // includeFullDate(true) is shared with parseFullDateTime.
        return new L10nDateTimeFormatter.Builder(date)
                .includeFullDate(true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatFullDateTime(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withFullDateAndTime(true).build().getPattern();
    }

    /**
     * Uses includeFullDate(true), matching formatFullDateTime(L10nDate).
     */
    public static List<DateParseEntity> parseFullDateTime(L10nDate date, List<DateParseType> typeList) {
        return new L10nDateTimeFormatter.Builder(date)
                .includeFullDate(true)
                .parseEntities(typeList);
    }

    public static String formatFullDateTimeCompact(long timeMillis) {
        // Only withFullDateAndTime(false) differs from formatFullDateTime(long).
        return new DateTimeFormatter.Builder(timeMillis)
                .withFullDateAndTime(false).build().getPattern();
    }

    @Deprecated
    public static String formatFullDateTimeCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withFullDateAndTime(false).build().getPattern();
    }

    public static String formatFullDateTimeCompact(L10nDate date) {
        // includeFullDate(false), which parseFullDateTimeCompact repeats.
        return new L10nDateTimeFormatter.Builder(date)
                .includeFullDate(false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatFullDateTimeCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withFullDateAndTime(false).build().getPattern();
    }

    /**
     * Uses includeFullDate(false), matching formatFullDateTimeCompact(L10nDate).
     */
    public static List<DateParseEntity> parseFullDateTimeCompact(L10nDate date, List<DateParseType> typeList) {
        return new L10nDateTimeFormatter.Builder(date)
                .includeFullDate(false)
                .parseEntities(typeList);
    }

    public static String formatYearWeek(long timeMillis) {
        // withYearWeek gets two equal booleans: true, true here and false, false in the Compact
        // form.
        return new DateTimeFormatter.Builder(timeMillis)
                .withYearWeek(true, true)
                .build().getPattern();
    }

    @Deprecated
    public static String formatYearWeek(long timeMillis, int offset) {
        // The offset comes first, then withYearWeek(true, true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withYearWeek(true, true)
                .build().getPattern();
    }

    public static String formatYearWeek(L10nDate date) {
        // The L10nDate path calls includeBasicFields(true, true). No parse method in this class
        // uses it.
        return new L10nDateTimeFormatter.Builder(date)
                .includeBasicFields(true, true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatYearWeek(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withYearWeek(true, true).build().getPattern();
    }

    public static String formatYearWeekCompact(long timeMillis) {
        // Same chain as formatYearWeek(long) with both booleans false.
        return new DateTimeFormatter.Builder(timeMillis)
                .withYearWeek(false, false)
                .build().getPattern();
    }

    @Deprecated
    public static String formatYearWeekCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withYearWeek(false, false)
                .build().getPattern();
    }

    public static String formatYearWeekCompact(L10nDate date) {
        // includeBasicFields(false, false), the counterpart of formatYearWeek(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeBasicFields(false, false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatYearWeekCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withYearWeek(false, false).build().getPattern();
    }

    public static String formatLongWeekAlt(long timeMillis) {
        // formatLongWeekAlt(long) and formatLongWeek(long) both call withLongWeek(true, true).
        return new DateTimeFormatter.Builder(timeMillis).withLongWeek(true, true).build().getPattern();
    }

    @Deprecated
    public static String formatLongWeekAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withLongWeek(true, true).build().getPattern();
    }

    public static String formatLongWeekCompactAlt(long timeMillis) {
        // Same calls as formatLongWeekCompact(long), withLongWeek(false, false).
        return new DateTimeFormatter.Builder(timeMillis).withLongWeek(false, false).build().getPattern();
    }

    @Deprecated
    public static String formatLongWeekCompactAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withLongWeek(false, false).build().getPattern();
    }

    public static String formatLongWeek(long timeMillis) {
        // Builds exactly like formatLongWeekAlt(long).
        return new DateTimeFormatter.Builder(timeMillis)
                .withLongWeek(true, true)
                .build().getPattern();
    }

    @Deprecated
    public static String formatLongWeek(long timeMillis, int offset) {
        // The offset is applied before withLongWeek(true, true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withLongWeek(true, true)
                .build().getPattern();
    }

    public static String formatLongWeek(L10nDate date) {
        // includeAllFields(true, true) is repeated by parseLongWeek.
        return new L10nDateTimeFormatter.Builder(date)
                .includeAllFields(true, true)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatLongWeek(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withLongWeek(true, true).build().getPattern();
    }

    public static List<DateParseEntity> parseLongWeek(L10nDate date, List<DateParseType> typeList) {
        // Same includeAllFields(true, true) setup as formatLongWeek(L10nDate), ending in
        // parseEntities.
        return new L10nDateTimeFormatter.Builder(date)
                .includeAllFields(true, true)
                .parseEntities(typeList);
    }

    public static String formatLongWeekCompact(long timeMillis) {
        // Only the two false arguments differ from formatLongWeek(long).
        return new DateTimeFormatter.Builder(timeMillis)
                .withLongWeek(false, false)
                .build().getPattern();
    }

    @Deprecated
    public static String formatLongWeekCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withLongWeek(false, false)
                .build().getPattern();
    }

    public static String formatLongWeekCompact(L10nDate date) {
        // includeAllFields(false, false), which parseLongWeekCompact repeats.
        return new L10nDateTimeFormatter.Builder(date)
                .includeAllFields(false, false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatLongWeekCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withLongWeek(false, false).build().getPattern();
    }

    public static List<DateParseEntity> parseLongWeekCompact(L10nDate date, List<DateParseType> typeList) {
        // Paired with formatLongWeekCompact(L10nDate) through includeAllFields(false, false).
        return new L10nDateTimeFormatter.Builder(date)
                .includeAllFields(false, false)
                .parseEntities(typeList);
    }

    public static String formatFullWeekAlt(long timeMillis) {
        // formatFullWeekAlt(long) and formatFullWeek(long) both call withFullWeek(true, true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withFullWeek(true, true)
                .build().getPattern();
    }

    @Deprecated
    public static String formatFullWeekAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withFullWeek(true, true).build().getPattern();
    }

    public static String formatFullWeekCompactAlt(long timeMillis) {
        // Same calls as formatFullWeekCompact(long), withFullWeek(false, false).
        return new DateTimeFormatter.Builder(timeMillis)
                .withFullWeek(false, false)
                .build().getPattern();
    }

    @Deprecated
    public static String formatFullWeekCompactAlt(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withFullWeek(false, false).build().getPattern();
    }

    public static String formatFullWeek(long timeMillis) {
        // Builds exactly like formatFullWeekAlt(long).
        return new DateTimeFormatter.Builder(timeMillis)
                .withFullWeek(true, true).build().getPattern();
    }

    @Deprecated
    public static String formatFullWeek(long timeMillis, int offset) {
        // The offset comes first, then withFullWeek(true, true).
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withFullWeek(true, true).build().getPattern();
    }

    public static String formatFullWeek(L10nDate date) {
        // includeFullFields(true, true) is shared with parseFullWeek, so change the two together.
        return new L10nDateTimeFormatter.Builder(date)
                .includeFullFields(true, true)
                .build().getText();
    }

    @Deprecated
    public static String formatFullWeek(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withFullWeek(true, true).build().getPattern();
    }

    public static List<DateParseEntity> parseFullWeek(L10nDate date, List<DateParseType> typeList) {
        // Same includeFullFields(true, true) configuration as formatFullWeek(L10nDate).
        return new L10nDateTimeFormatter.Builder(date)
                .includeFullFields(true, true)
                .parseEntities(typeList);
    }

    public static String formatFullWeekCompact(long timeMillis) {
        // Differs from formatFullWeek(long) only in passing false twice.
        return new DateTimeFormatter.Builder(timeMillis)
                .withFullWeek(false, false).build().getPattern();
    }

    @Deprecated
    public static String formatFullWeekCompact(long timeMillis, int offset) {
        return new DateTimeFormatter.Builder(timeMillis)
                .withTimeZoneOffset(offset)
                .withFullWeek(false, false).build().getPattern();
    }

    public static String formatFullWeekCompact(L10nDate date) {
        // includeFullFields(false, false), which parseFullWeekCompact repeats.
        return new L10nDateTimeFormatter.Builder(date)
                .includeFullFields(false, false)
                .build()
                .getText();
    }

    @Deprecated
    public static String formatFullWeekCompact(DateTime dateTime) {
        return new DateTimeFormatter.Builder(dateTime).withFullWeek(false, false).build().getPattern();
    }

    public static List<DateParseEntity> parseFullWeekCompact(L10nDate date, List<DateParseType> typeList) {
        // Paired with formatFullWeekCompact(L10nDate) through includeFullFields(false, false).
        return new L10nDateTimeFormatter.Builder(date)
                .includeFullFields(false, false)
                .parseEntities(typeList);
    }

    /** With more than one "m", the pattern has minutes when it has an hour or second letter. */
    private boolean repeatedMHasMinute() {
        // This reads the instance pattern without a null check. Both callers reach it only after
        // their isEmpty guard has passed. Traced: "HH:mm" gives true through h, "mm:ss" through s,
        // and "yyyy-MM-dd" gives false.
        return pattern.toLowerCase().contains("h") || pattern.toLowerCase().contains("s");
    }

    /** With more than one "m", the pattern has a month when it has a year or day letter, or no time letter. */
    private boolean repeatedMHasMonth() {
        // A month is inferred whenever no minute was, so "MM/dd" gives true. When time letters are
        // present, it still needs a y or a d. Traced: "HH:mm" gives false, "mm:ss" false, and
        // "yyyy-MM-dd HH:mm" true.
        return !repeatedMHasMinute() || pattern.toLowerCase().contains("y") || pattern.toLowerCase().contains("d");
    }

    /**
     * Adds the flags matching the letters of the pattern (case insensitive).
     *
     * @return Formatted time, or null when no pattern or no positive time is set.
     */
    public String formatWithPattern() {
        // TextUtils.isEmpty treats null and "" alike, so an unset pattern returns null instead of
        // throwing. A pattern with none of the checked letters, such as "--", passes the guard and
        // builds with only locale and offset.
        if (TextUtils.isEmpty(pattern) || timeMillis <= 0) {
            return null;
        }


        // A new builder per call means repeated calls on one instance never pile up flags from
        // earlier runs.
        DateTimeFormatter.Builder builder = new DateTimeFormatter.Builder(timeMillis);
        // Only presence is tested, so "yy" and "yyyy" both add the same YEAR_FLAG.
        if (pattern.toLowerCase().contains("y")) {
            builder.withFlags(DateTimeKeyModel.YEAR_FLAG);
        }
        if (pattern.toLowerCase().contains("m")) {
            // The same letter stands for both month and minute once lowercased. When "m" appears
            // more than once, minute is added if the pattern has an hour or second letter, and
            // month if it has a year or day letter or no time letter. So "yyyy-MM-dd HH:mm" gets
            // both, "HH:mm" only minute and "yyyy-MM-dd" only month.
            if (pattern.toLowerCase().lastIndexOf("m") != pattern.toLowerCase().indexOf("m")
            ) {
                // Both helpers are evaluated before either flag is added, and both can be true.
                // For "MM-dd mm:ss" the s gives a minute and the d gives a month.
                boolean hasTime = repeatedMHasMinute();
                boolean hasMonth = repeatedMHasMonth();
                if (hasTime) {
                    builder.withFlags(DateTimeKeyModel.MINUTE_FLAG);
                }
                if (hasMonth) {
                    builder.withFlags(DateTimeKeyModel.MONTH_FLAG);
                }
                // MONTH_FULL_FLAG is added only with a month, never for a minute-only reading, and
                // it is held back when omitSuffix is set.
                if (hasMonth && !omitSuffix) {

                    builder.withFlags(DateTimeKeyModel.MONTH_FULL_FLAG);
                }
            } else if (pattern.toLowerCase().contains("hm") || pattern.toLowerCase().contains("ms")
            ) {
                // A single m counts as a minute only when it sits right after an h or right before
                // an s in the lowercased pattern. So "Hm" and "ms" add MINUTE_FLAG.
                builder.withFlags(DateTimeKeyModel.MINUTE_FLAG);
            } else {
                // Any other single m, for example in "yM", is read as a month. Like the repeated
                // case, it adds MONTH_FULL_FLAG unless omitSuffix is set.
                builder.withFlags(DateTimeKeyModel.MONTH_FLAG);

                if (!omitSuffix) {
                    builder.withFlags(DateTimeKeyModel.MONTH_FULL_FLAG);
                }
            }

        }
        // DAY_FLAG is added on its own test, apart from the m decision above. A d also pushes
        // repeatedMHasMonth toward month.
        if (pattern.toLowerCase().contains("d")) {
            builder.withFlags(DateTimeKeyModel.DAY_FLAG);
        }
        // The test runs on the lowercased string, so "H" and "h" both add the same HOUR_FLAG, and
        // the letter's case is not passed on.
        if (pattern.toLowerCase().contains("h")) {
            builder.withFlags(DateTimeKeyModel.HOUR_FLAG);
        }

        // An s adds SECOND_FLAG. It has already made repeatedMHasMinute true when the m was
        // repeated.
        if (pattern.toLowerCase().contains("s")) {
            builder.withFlags(DateTimeKeyModel.SECOND_FLAG);
        }

        // Any e adds WEEKDAY_FLAG, plus WEEKDAY_FULL_FLAG unless omitSuffix is set. As with every
        // letter here, an e anywhere in the pattern counts.
        if (pattern.toLowerCase().contains("e")) {
            builder.withFlags(DateTimeKeyModel.WEEKDAY_FLAG);

            if (!omitSuffix) {
                builder.withFlags(DateTimeKeyModel.WEEKDAY_FULL_FLAG);
            }
        }
        // A null locale skips withLocale, the same as in formatWithFlags.
        if (locale != null) {
            builder.withLocale(locale);
        }

        // offsets of a whole day or more are ignored
        if (utcOffsetSeconds >= -86399
                && utcOffsetSeconds <= 86399) {
            // 86399 is 24 × 3600 − 1. The default 28800 passes, while 86400 or −86400 leaves the
            // builder with no withTimeZoneOffset call at all.
            builder.withTimeZoneOffset(utcOffsetSeconds);
        }
        // build() runs once, after all flags, the locale and the offset are in place.
        return builder.build().getPattern();
    }

    /**
     * Uses the same letter-to-flag mapping as formatWithPattern, but feeds an
     * L10nDateTimeFormatter.Builder seeded from date through addFlag and setLocale, and returns
     * its parse entities for typeList. The guard still checks this instance's pattern and
     * timeMillis, not date, and utcOffsetSeconds is not applied here.
     */
    public List<DateParseEntity> parseWithPattern(L10nDate date, List<DateParseType> typeList) {
        // Created before the guard, so an empty or unset pattern, or a non-positive timeMillis,
        // returns this empty list and never null.
        List<DateParseEntity> dateParseEntityList = new ArrayList<>();
        if (TextUtils.isEmpty(pattern) || timeMillis <= 0) {
            return dateParseEntityList;
        }

        // Unlike formatWithPattern, the builder is seeded from the date argument, and timeMillis
        // serves only as the guard above.
        L10nDateTimeFormatter.Builder builder = new L10nDateTimeFormatter.Builder(date);

        if (pattern.toLowerCase().contains("y")) {
            builder.addFlag(DateTimeKeyModel.YEAR_FLAG);
        }
        if (pattern.toLowerCase().contains("m")) {
            // The same repeated-"m" rule as formatWithPattern, keeping parsed fields in step with
            // formatted ones.
            if (pattern.toLowerCase().lastIndexOf("m") != pattern.toLowerCase().indexOf("m")
            ) {
                // These are the same helper calls as in formatWithPattern. A change to the letter
                // rules must go into both methods, or parsed fields and formatted fields drift
                // apart.
                boolean hasTime = repeatedMHasMinute();
                boolean hasMonth = repeatedMHasMonth();
                if (hasTime) {
                    builder.addFlag(DateTimeKeyModel.MINUTE_FLAG);
                }
                if (hasMonth) {
                    builder.addFlag(DateTimeKeyModel.MONTH_FLAG);
                }
                if (hasMonth && !omitSuffix) {

                    builder.addFlag(DateTimeKeyModel.MONTH_FULL_FLAG);
                }
            } else if (pattern.toLowerCase().contains("hm") || pattern.toLowerCase().contains("ms")
            ) {
                // Single m next to h or s becomes a minute, as in formatWithPattern, so "Hm"
                // parses with MINUTE_FLAG.
                builder.addFlag(DateTimeKeyModel.MINUTE_FLAG);
            } else {
                // Any other single m becomes a month, with MONTH_FULL_FLAG unless omitSuffix is
                // set.
                builder.addFlag(DateTimeKeyModel.MONTH_FLAG);

                if (!omitSuffix) {
                    builder.addFlag(DateTimeKeyModel.MONTH_FULL_FLAG);
                }
            }

        }
        if (pattern.toLowerCase().contains("d")) {
            builder.addFlag(DateTimeKeyModel.DAY_FLAG);
        }
        if (pattern.toLowerCase().contains("h")) {
            // Case is lost here too: "H" and "h" both add HOUR_FLAG.
            builder.addFlag(DateTimeKeyModel.HOUR_FLAG);
        }

        if (pattern.toLowerCase().contains("s")) {
            builder.addFlag(DateTimeKeyModel.SECOND_FLAG);
        }

        if (pattern.toLowerCase().contains("e")) {
            // As in formatWithPattern, the weekday pair is added for any e, and the full form is
            // held back by omitSuffix.
            builder.addFlag(DateTimeKeyModel.WEEKDAY_FLAG);

            if (!omitSuffix) {
                builder.addFlag(DateTimeKeyModel.WEEKDAY_FULL_FLAG);
            }
        }
        // setLocale is skipped for a null locale. No offset step follows, unlike the format path.
        if (locale != null) {
            builder.setLocale(locale);
        }


        dateParseEntityList.clear();
        // addAll copies the parsed entries into the list created at entry, so the caller gets that
        // ArrayList rather than the collection parseEntities returned.
        dateParseEntityList.addAll(builder.parseEntities(typeList));
        return dateParseEntityList;
    }
}
