/*
 * Formats a timestamp or Joda DateTime into a localized string whose pattern is chosen by a set of
 * component flags. Builder methods OR bits into flags, and build() maps the combined flags through
 * DateTimeKeyManager to a key index. It fetches the pattern for that key from Shark, caching it
 * per explicit locale in DateTimeCache, and formats with a SimpleDateFormat whose month, weekday
 * and AM/PM names also come from Shark. Lookup or formatting failures yield an empty result plus a
 * debug trace, while a builder with no instant throws. With the Shark editor float view open, each
 * result is registered in the editor's values map.
 */
package com.ctrip.ibu.localization.l10n.datetime;

import android.text.TextUtils;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.support.I10nStoreManager;
import com.ctrip.ibu.localization.shark.SharkAttributesKey;
import com.ctrip.ibu.localization.shark.sharkeditor.EditKeyStore;
import com.ctrip.ibu.localization.shark.sharkeditor.SharkEditor;
import com.ctrip.ibu.localization.shark.util.LocaleUtil;
import com.ctrip.ibu.localization.shark.util.SharkTrace;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.ctrip.ibu.localization.util.LogcatUtil;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Holds a date/time string formatted with the locale datetime format
 */
public class DateTimeFormatter
{
    /**
     * Holds the already formatted output, not a format pattern; getPattern() may rewrite it in
     * place.
     */
    private String pattern;

    /**
     * Used by build() to wrap the formatted output, including the empty string on every failure
     * path.
     */
    public DateTimeFormatter(String pattern)
    {
        this.pattern = pattern;
    }

    /**
     * Get the formatted datetime string; dots are removed for the es_ES and en_AU locales
     *
     * @return the formatted datetime string
     */
    public String getPattern()
    {
        // The current locale is read on every call, so dot stripping follows locale changes; the
        // stripped text is written back to the field, so once stripped it stays stripped. Example:
        // "3 ene." under es_ES becomes "3 ene".
        String locale = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
        if (!TextUtils.isEmpty(pattern) && pattern.contains(".") && ("es_ES".equals(locale) || "en_AU".equals(locale)))
        {
            pattern = pattern.replace(".", "");
        }
        return pattern;
    }

    /**
     * Builds DateTimeFormatter objects
     */
    public static class Builder
    {
        /**
         * Application id passed to Shark for every pattern and name lookup made by this builder.
         */
        static final String APP_ID = "6002";

        /**
         * The four name keys hold comma-separated lists that buildSymbols splits into arrays; the
         * AM and PM keys hold single strings.
         */
        static final String MONTH_NAMES_KEY               = "key.l10n.datetime.month.names";
        static final String MONTH_SHORT_NAMES_KEY         = "key.l10n.datetime.month.names.abbreviations";
        static final String WEEKDAY_NAMES_KEY             = "key.l10n.datetime.weekday.names";
        static final String WEEKDAY_SHORT_NAMES_KEY       = "key.l10n.datetime.weekday.names.abbreviations";
        static final String AM_KEY                        = "key.l10n.datetime.am";
        static final String PM_KEY                        = "key.l10n.datetime.pm";

        /**
         * Either this or timeStamp supplies the instant; a timestamp given through the long
         * constructor takes precedence in build() and replaces this value.
         */
        DateTime dateTime = null;
        /**
         * -1 marks that no timestamp was given.
         */
        long     timeStamp = -1l;
        /**
         * Bit set of DateTimeKeyModel flags; every with* method ORs into it and nothing clears it,
         * so calls combine in any order and repeated calls change nothing.
         */
        int flags;
        /**
         * Optional explicit locale; null means the current IBU locale drives pattern and name
         * lookups.
         */
        Locale locale = null;
        /**
         * Offset in seconds, since build() multiplies it by 1000; -1 means Joda's default zone is
         * used.
         */
        int timeZoneOffset = -1;

        /**
         * Computed once per builder in the constructors: true only when the time-format switch is
         * enabled and the stored time format is "12". It decides whether style methods add
         * MERIDIEM_FLAG and whether Shark AM/PM strings replace the default ones.
         */
        private boolean hour12 = false;

        /**
         * Epoch milliseconds; build() turns it into a DateTime, applying withTimeZoneOffset if
         * set.
         */
        public Builder(long timeStamp)
        {
            this.timeStamp = timeStamp;
            hour12 = Shark.getConfiguration().isTimeFormatSwitchEnabled() && TextUtils.equals(I10nStoreManager.getInstance(Shark.getContext()).getTimeFormat(), "12");
        }

        /**
         * Formatting uses this DateTime's own zone; withTimeZoneOffset has no effect on a builder
         * created this way.
         */
        public Builder(DateTime dateTime)
        {
            this.dateTime = dateTime;
            hour12 = Shark.getConfiguration().isTimeFormatSwitchEnabled() && TextUtils.equals(I10nStoreManager.getInstance(Shark.getContext()).getTimeFormat(), "12");
        }

        /**
         * Returns a fresh DateFormatSymbols for the given locale string with Shark-provided names
         * layered over the default-locale symbols. On a cache miss it fetches all six strings,
         * splits the lists on commas and caches a TypeName even when some or all strings are
         * empty; those fields stay null, and later hits leave the defaults in place for them.
         */
        private DateFormatSymbols buildSymbols(String locale, boolean withPostfixAmPm)
        {
            DateFormatSymbols symbols = new DateFormatSymbols();
            DateTimeCache.TypeName
            typeName = DateTimeCache.TYPE_NAMES_CACHE.get(locale);
            if (typeName == null)
            {
                typeName = new DateTimeCache.TypeName();
                Map map = new HashMap<>();
                map.put(SharkAttributesKey.AppID, APP_ID);
                map.put(SharkAttributesKey.Locale, locale);
                String monthNames = Shark.getString(MONTH_NAMES_KEY, map);
                String monthShortNames = Shark.getString(MONTH_SHORT_NAMES_KEY, map);
                String weekdayNames = Shark.getString(WEEKDAY_NAMES_KEY, map);
                String weekdayShortNames = Shark.getString(WEEKDAY_SHORT_NAMES_KEY, map);
                String amStr = Shark.getString(AM_KEY, map);
                String pmStr = Shark.getString(PM_KEY, map);

                if (!TextUtils.isEmpty(monthNames))
                {
                    // Example: a twelve-name list gives a 12-element array with the first name at
                    // index 0, matching Calendar.JANUARY.
                    String[] months = monthNames.split(",");
                    symbols.setMonths(months);
                    typeName.months = months;
                }
                if (!TextUtils.isEmpty(weekdayNames))
                {
                    // weekday arrays are indexed from 1, so slot 0 stays empty
                    String [] weekdays = ("," + weekdayNames).split(",");
                    // Example: "Sun,Mon" becomes ",Sun,Mon", which splits to ["", "Sun", "Mon"],
                    // putting Sunday at index 1 as Calendar.SUNDAY expects.
                    symbols.setWeekdays(weekdays);
                    typeName.weekdays = weekdays;
                }
                if (!TextUtils.isEmpty(monthShortNames))
                {
                    String[] shortMonths = monthShortNames.split(",");
                    symbols.setShortMonths(shortMonths);
                    typeName.shortMonths = shortMonths;
                }
                if (!TextUtils.isEmpty(weekdayShortNames))
                {
                    String[] shortWeekdays = ("," + weekdayShortNames).split(",");
                    symbols.setShortWeekdays(shortWeekdays);
                    typeName.shortWeekdays = shortWeekdays;
                }
                // AM/PM are cached only when both are non-empty, and they are stored whatever
                // withPostfixAmPm says because the cache key ignores that flag; a later 12-hour
                // call for the same locale can still apply them.
                if (!TextUtils.isEmpty(amStr) && !TextUtils.isEmpty(pmStr))
                {
                    String[] amPm = new String []{amStr, pmStr};
                    typeName.amPmStrings = amPm;
                    if(withPostfixAmPm)
                    {
                        symbols.setAmPmStrings(amPm);
                    }
                }
                // Keyed by locale string only, so after the first call for a locale Shark is not
                // queried again for these names.
                DateTimeCache.TYPE_NAMES_CACHE.put(locale, typeName);
            } else
            {
                if (typeName.months != null)
                {
                    symbols.setMonths(typeName.months);
                }
                if (typeName.shortMonths != null)
                {
                    symbols.setShortMonths(typeName.shortMonths);
                }
                if (typeName.weekdays != null)
                {
                    symbols.setWeekdays(typeName.weekdays);
                }
                if (typeName.shortWeekdays != null)
                {
                    symbols.setShortWeekdays(typeName.shortWeekdays);
                }
                // On a hit, AM/PM are applied only in 12-hour mode, the same rule as the miss
                // path.
                if (withPostfixAmPm && typeName.amPmStrings != null)
                {
                    symbols.setAmPmStrings(typeName.amPmStrings);
                }
            }
            return symbols;
        }

        private void applySymbols(SimpleDateFormat formatter, final boolean withPostfixAmPm)
        {
            // The cache key is the explicit locale's toString() form (for example es_ES) or,
            // without one, the current IBU locale string.
            formatter.setDateFormatSymbols(buildSymbols(locale == null ? IBULocaleManager.getInstance().getCurrentLocale().getLocale() : locale.toString(), withPostfixAmPm));
        }

        /**
         * Adds the year flag.
         */
        public Builder withBaseFlag()
        {
            flags |= DateTimeKeyModel.YEAR_FLAG;
            return this;
        }

        /**
         * ORs raw flag bits in. The meridiem bit is added only when the argument is exactly
         * HOUR_FLAG and the builder is in 12-hour mode; a mask that merely includes HOUR_FLAG
         * among other bits adds nothing extra.
         */
        public Builder withFlags(int flags)
        {
            this.flags |= flags;
            if(flags == DateTimeKeyModel.HOUR_FLAG && hour12)
            {
                this.flags |=  DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Reads flags, locale, timestamp and offset only here, so every with* call must come
         * before it. Each call rebuilds the instant, pattern and formatter from scratch.
         */
        public DateTimeFormatter build()
        {
            DateTimeKeyModel model = new DateTimeKeyModel();
            model.flags = flags;
            // -1 means no DateTimeKeyModel matches this exact flag combination; the else branch
            // then logs, traces and returns an empty result.
            int keyIndex = DateTimeKeyManager.getInstance().indexOfKey(model);
            if (keyIndex != -1)
            {
                // A timestamp always wins over a DateTime passed in, and the DateTime is rebuilt
                // from it on each build() call.
                if (timeStamp != -1)
                {
                    if(timeZoneOffset != -1)
                    {
                        // Example: an offset of 28800 s becomes 28,800,000 ms, a fixed UTC+08:00
                        // zone.
                        dateTime = new DateTime(timeStamp, DateTimeZone.forOffsetMillis(timeZoneOffset * 1000));
                    } else
                    {
                        dateTime = new DateTime(timeStamp);
                    }
                }
                if (dateTime == null)
                {
                    // Thrown before the try block, so unlike lookup or formatting errors it
                    // reaches the caller instead of producing an empty result.
                    throw new RuntimeException("no timeStamp or dateTime found!");
                }

                try
                {
                    String pattern;
                    if (locale == null)
                    {
                        // keyIndex is passed to Shark as is here, while the explicit-locale branch
                        // treats it as an Android string resource id resolved through
                        // Context.getString.
                        pattern = Shark.getStringWithAppid(APP_ID, keyIndex);
                    } else
                    {
                        // Cache key is the locale text followed by the key index digits; only
                        // explicit-locale patterns are cached.
                        String patternKey = new StringBuilder(locale.toString()).append(keyIndex).toString();
                        // An absent or empty cached pattern counts as a miss, so an empty pattern
                        // is fetched again on the next call.
                        if (TextUtils.isEmpty(DateTimeCache.FORMAT_CACHE.get(patternKey)))
                        {
                            Map localFormatMap = new HashMap<>();
                            localFormatMap.put(SharkAttributesKey.AppID, APP_ID);
                            localFormatMap.put(SharkAttributesKey.Locale, locale.toString());
                            pattern = Shark.getString(Shark.getContext().getString(keyIndex), localFormatMap);
                            DateTimeCache.FORMAT_CACHE.put(patternKey, pattern);
                        } else
                        {
                            pattern = DateTimeCache.FORMAT_CACHE.get(patternKey);
                        }
                    }

                    final SharkEditor editor = SharkEditor.INSTANCE;
                    // With the editor float view open, any entry keyed by the raw pattern string
                    // is dropped before formatting; the formatted result is registered further
                    // down.
                    if (editor.getFloatViewOpen())
                    {
                        editor.getValuesMap().remove(pattern);
                    }

                    Date date = new Date(dateTime.getMillis());
                    IBULocale ibuLocale = IBULocaleManager.getInstance().getCurrentLocale();
                    Locale sysLocale;
                    // sysLocale is used only when no explicit locale was given: the configured
                    // override locale if the current language is overridden, otherwise the current
                    // locale's system locale.
                    if (Shark.getConfiguration().isLocaleOverridden(ibuLocale.getLauangeCode()))
                    {
                        sysLocale = LocaleUtil.getLocaleByLocaleStr(Shark.getConfiguration().getOverrideLocale());
                    } else
                    {
                        sysLocale = IBULocaleManager.getInstance().getCurrentLocale().getSystemLocale();
                    }

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale != null ? locale : sysLocale);
                    // Uses the DateTime's zone, a fixed offset or Joda's default, so the output
                    // shows the instant in that zone rather than the JVM default.
                    simpleDateFormat.setTimeZone(dateTime.getZone().toTimeZone());

                    // Must follow construction, since it replaces the formatter's locale-derived
                    // symbols with Shark names; hour12 decides whether the AM/PM strings are
                    // replaced too.
                    applySymbols(simpleDateFormat, hour12);

                    String result = simpleDateFormat.format(date);
                    if (editor.getFloatViewOpen())
                    {
                        ConcurrentHashMap<String, EditKeyStore> editKeyMap = editor.getValuesMap();
                        // The entry records the app id, the key name from the resource id, that
                        // key's Shark value and the locale used, either explicit or current.
                        EditKeyStore keyStore = new EditKeyStore(APP_ID, Shark.getContext().getString(keyIndex),
                                                                 Shark.getString(Shark.getContext().getString(keyIndex)),
                                                                 locale != null ? locale.toString() : IBULocaleManager.getInstance()
                                                                                                                      .getCurrentLocale()
                                                                                                                      .getLocale(), false);
                        // Keyed by the formatted text, so two builds producing identical text
                        // share one entry and the later one replaces the earlier.
                        editKeyMap.put(result, keyStore);
                    }

                    return new DateTimeFormatter(result);
                } catch (Exception e)
                {
                    // Any exception from lookup or formatting, such as a pattern SimpleDateFormat
                    // rejects, is reported with the flags, inputs and default zone and turned into
                    // an empty result.
                    Map<String, Object> customMap = new HashMap<>();
                    customMap.put("flag", model.flags);
                    customMap.put("error", e.toString());
                    customMap.put("timeStamp", timeStamp);
                    customMap.put("dateTime", dateTime == null ? "" : dateTime);
                    customMap.put("timeZone", TimeZone.getDefault().toString());
                    SharkTrace.INSTANCE.debugTrace("key.shark.timeFormat", customMap);
                    return new DateTimeFormatter("");
                }
            } else
            {
                // Reached when the flag combination has no DateTimeKeyModel entry; callers get an
                // empty string from getPattern() rather than an exception.
                LogcatUtil.log("DateTimeFormatter", "no such DateTimeKeyModel found, check appended flag!");
                Map<String, Object> customMap = new HashMap<>();
                customMap.put("flag", model.flags);
                customMap.put("timeStamp", timeStamp);
                customMap.put("dateTime", dateTime == null ? "" : dateTime);
                customMap.put("timeZone", TimeZone.getDefault().toString());

                SharkTrace.INSTANCE.debugTrace("key.shark.timeFormat", customMap);
                return new DateTimeFormatter("");
            }
        }

        /**
         * Always adds DAY_FLAG; YEAR_FULL_FLAG is added only when withYear is true, so false
         * contributes the day bit alone.
         */
        public Builder withYearOption(boolean withYear)
        {
            if(withYear)
            {
                flags |= DateTimeKeyModel.YEAR_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.DAY_FLAG;
            return this;
        }

        /**
         * Adds hour, minute and second, plus meridiem in 12-hour mode.
         */
        public Builder withMediumStyle()
        {
            // Each bit is ORed, so combining this with another style that also sets hour or minute
            // leaves those bits set once.
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;;
            flags |= DateTimeKeyModel.SECOND_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Adds hour and minute, plus meridiem in 12-hour mode.
         */
        public Builder withShortStyle()
        {
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Adds month, day, hour, minute and second, plus meridiem in 12-hour mode.
         */
        public Builder withLongStyle(boolean fullMonth)
        {
            if(fullMonth)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;;
            flags |= DateTimeKeyModel.SECOND_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Adds month, day, hour and minute, plus meridiem in 12-hour mode.
         */
        public Builder withMediumDate(boolean fullMonth)
        {
            if(fullMonth)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Adds month and day.
         */
        public Builder withShortDate(boolean fullMonth)
        {
            if(fullMonth)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            return this;
        }

        /**
         * Adds year, month, day, hour, minute and second, plus meridiem in 12-hour mode.
         */
        public Builder withFullDateAndTime(boolean fullMonth)
        {
            if(fullMonth)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.YEAR_FLAG;
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;
            flags |= DateTimeKeyModel.SECOND_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Adds year, month, day, hour and minute, plus meridiem in 12-hour mode.
         */
        public Builder withLongDateAndTime(boolean fullMonth)
        {
            if(fullMonth)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.YEAR_FLAG;
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Adds year, month and day.
         */
        public Builder withDateAndYear(boolean fullMonth)
        {
            if(fullMonth)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.YEAR_FLAG;
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            return this;
        }

        /**
         * Adds the month.
         *
         * @param fullName display the full name of the month or not
         * @return this builder
         */
        public  Builder withMonth(boolean fullName)
        {
            if(fullName)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.MONTH_FLAG;
            return this;
        }

        /**
         * Adds year and month.
         *
         * @param fullName display the full name of the month or not
         * @return this builder
         */
        public  Builder withMonthAndDay(boolean fullName)
        {
            if(fullName)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.YEAR_FLAG;
            flags |= DateTimeKeyModel.MONTH_FLAG;
            return this;
        }

        /**
         * Takes seconds, not milliseconds, and build() applies it only for a builder created from
         * a timestamp.
         */
        public Builder withTimeZoneOffset(int timeZoneOffset)
        {
            this.timeZoneOffset = timeZoneOffset;
            return this;
        }

        /**
         * Adds weekday and day.
         */
        public Builder withTwelveHour(boolean fullWeekdayName)
        {
            // Only the weekday and day bits are set here; no hour or meridiem bit is added,
            // whatever hour12 is.
            flags |= DateTimeKeyModel.WEEKDAY_FLAG;
            if(fullWeekdayName)
            {
                flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
            }

            flags |= DateTimeKeyModel.DAY_FLAG;
            return this;
        }

        /**
         * Adds weekday, hour, minute and second, plus meridiem in 12-hour mode.
         */
        public Builder withDayTime(boolean fullWeekdayName)
        {
            if(fullWeekdayName)
            {
                flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.WEEKDAY_FLAG;
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;
            flags |= DateTimeKeyModel.SECOND_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Adds weekday, hour and minute, plus meridiem in 12-hour mode.
         */
        public Builder withDayMonth(boolean fullWeekdayName)
        {
            if(fullWeekdayName)
            {
                flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.WEEKDAY_FLAG;
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Adds month, day, hour, minute and weekday, plus meridiem in 12-hour mode.
         */
        public Builder withWeekTime(boolean fullMonthName, boolean fullWeekdayName)
        {
            if(fullMonthName)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            if(fullWeekdayName)
            {
                flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;
            flags |= DateTimeKeyModel.WEEKDAY_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }
            return this;
        }

        /**
         * Adds month, day and weekday.
         */
        public Builder withWeekMonth(boolean fullMonthName, boolean fullWeekdayName)
        {
            if(fullMonthName)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            if(fullWeekdayName)
            {
                flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            flags |= DateTimeKeyModel.WEEKDAY_FLAG;
            return this;
        }

        /**
         * Adds year, month, day, weekday, hour, minute and second, plus meridiem in 12-hour mode.
         */
        public Builder withFullWeek(boolean fullMonthName, boolean fullWeekdayName)
        {
            if(fullMonthName)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            if(fullWeekdayName)
            {
                flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.YEAR_FLAG;
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            flags |= DateTimeKeyModel.WEEKDAY_FLAG;
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;
            flags |= DateTimeKeyModel.SECOND_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }

            return this;
        }

        /**
         * Adds year, month, day, weekday, hour and minute, plus meridiem in 12-hour mode.
         */
        public Builder withLongWeek(boolean fullMonthName, boolean fullWeekdayName)
        {
            if(fullMonthName)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            if(fullWeekdayName)
            {
                flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.YEAR_FLAG;
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            flags |= DateTimeKeyModel.WEEKDAY_FLAG;
            flags |= DateTimeKeyModel.HOUR_FLAG;
            flags |= DateTimeKeyModel.MINUTE_FLAG;
            if(hour12)
            {
                flags |= DateTimeKeyModel.MERIDIEM_FLAG;
            }

            return this;
        }

        // Year, month, day and weekday
        public Builder withYearWeek(boolean fullMonthName, boolean fullWeekdayName)
        {
            if(fullMonthName)
            {
                flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
            }
            if(fullWeekdayName)
            {
                flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.YEAR_FLAG;
            flags |= DateTimeKeyModel.MONTH_FLAG;
            flags |= DateTimeKeyModel.DAY_FLAG;
            flags |= DateTimeKeyModel.WEEKDAY_FLAG;
            return this;
        }

        /**
         * Adds the weekday.
         *
         * @param fullName display the full name of the weekday or not
         * @return this builder
         */
        public Builder withWeekday(boolean fullName)
        {
            if(fullName)
            {
                flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
            }
            flags |= DateTimeKeyModel.WEEKDAY_FLAG;
            return this;
        }

        /**
         * A non-null locale switches build() to the per-locale pattern cache, sets the
         * SimpleDateFormat locale and keys the symbol cache; null restores current-locale
         * behavior.
         */
        public Builder withLocale(Locale locale)
        {
            this.locale = locale;
            return this;
        }
    }
}
