/*
 * Formats an L10nDate into localized text. A Builder collects field flags and maps the whole
 * combination to a pattern key. It fetches that pattern and the localized month, weekday and am/pm
 * names from Shark, then runs SimpleDateFormat. Patterns fetched for an explicit locale, and name
 * lists per locale string, are kept in static DateTimeCache maps that every builder shares.
 * parseEntities reruns build and splits the output around the am/pm marker. Failures are logged,
 * sent as a debug trace and returned as a formatter whose text is empty.
 */
package com.ctrip.ibu.localization.l10n.datetime;

import android.text.TextUtils;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.entity.DateParseEntity;
import com.ctrip.ibu.localization.l10n.entity.DateParseType;
import com.ctrip.ibu.localization.l10n.support.I10nStoreManager;
import com.ctrip.ibu.localization.shark.SharkAttributesKey;
import com.ctrip.ibu.localization.shark.sharkeditor.EditKeyStore;
import com.ctrip.ibu.localization.shark.sharkeditor.SharkEditor;
import com.ctrip.ibu.localization.shark.util.LocaleUtil;
import com.ctrip.ibu.localization.shark.util.SharkTrace;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.ctrip.ibu.localization.util.LogcatUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the text produced by Builder.build; every failure path of build hands back an instance
 * holding an empty string.
 */
public class L10nDateTimeFormatter {
  private static final String TAG = "L10nDateTimeFormatter";
  /**
   * Formatted output; getText may strip dots from it in place, so later reads see the stripped
   * value.
   */
  private String text;

  public L10nDateTimeFormatter(String text) {
    this.text = text;
  }

  /**
   * get converted text by locale.
   *
   * @return converted text.
   */
  public String getText() {
    // Methods here that call i also call o with the same id before each of their returns, so every
    // exit closes the pair.
    AppMethodBeat.i(13204);
    String locale = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
    // The check uses the app's current locale, not any locale set on the builder, so text
    // formatted for another locale is still stripped while the app runs in es_ES or en_AU.
    // Example: "lun. 5 ene." becomes "lun 5 ene".
    if (!TextUtils.isEmpty(text) && text.contains(".") && ("es_ES".equals(locale)
            || "en_AU".equals(locale))) {
      // replace removes every dot, including any inside literal parts of the pattern, and
      // overwriting the field makes repeated calls return the same value.
      text = text.replace(".", "");
    }
    String replaceText = text;
    AppMethodBeat.o(13204);
    return replaceText;
  }

  /**
   * Collects a date, field flags and an optional locale; the flags select a pattern key and build
   * or parseEntities turn it into text. Flags only accumulate, none can be cleared.
   */
  public static class Builder {
    /**
     * Scopes every Shark lookup in this builder, both format patterns and the name lists below.
     */
    static final String APP_ID = "6002";
    /**
     * Name lists are single comma-separated strings; months are split in order from January at
     * index 0, weekdays are shifted so Sunday lands at index 1.
     */
    static final String MONTH_NAMES_KEY = "key.l10n.datetime.month.names";
    static final String MONTH_ABBREVIATIONS_KEY = "key.l10n.datetime.month.names.abbreviations";
    static final String WEEKDAY_NAMES_KEY = "key.l10n.datetime.weekday.names";
    static final String WEEKDAY_ABBREVIATIONS_KEY = "key.l10n.datetime.weekday.names.abbreviations";
    static final String AM_KEY = "key.l10n.datetime.am";//A.M.
    static final String PM_KEY = "key.l10n.datetime.pm";//P.M.
    /**
     * May be null; build then logs and returns a formatter with empty text.
     */
    L10nDate date;
    /**
     * Bit set of DateTimeKeyModel flags; build and parseEntities look the whole value up through
     * DateTimeKeyManager.indexOfKey.
     */
    int flags;
    /**
     * When null, the current app locale and the configured or system locale are used instead, and
     * FORMAT_CACHE is not consulted.
     */
    Locale locale = null;

    /**
     * Starts from DateFormatSymbols of the device default locale, then overrides names with Shark
     * strings for countryCode. Results are kept per countryCode in TYPE_NAMES_CACHE, so Shark is
     * queried once per code; a list that came back empty is cached as null and stays at the
     * default. Example: "January,...,December" split on commas gives twelve entries with January
     * at index 0.
     */
    private DateFormatSymbols createSymbols(String countryCode, boolean is12Hour) {
      AppMethodBeat.i(13174);
      final DateFormatSymbols dfs = new DateFormatSymbols();
      DateTimeCache.TypeName cache = DateTimeCache.TYPE_NAMES_CACHE.get(countryCode);
      if (cache == null) {
        cache = new DateTimeCache.TypeName();
        Map map = new HashMap<>();
        map.put(SharkAttributesKey.AppID, APP_ID);
        map.put(SharkAttributesKey.Locale, countryCode);
        final String months = Shark.getString(MONTH_NAMES_KEY, map);
        final String monthShorts = Shark.getString(MONTH_ABBREVIATIONS_KEY, map);
        final String weekdays = Shark.getString(WEEKDAY_NAMES_KEY, map);
        final String weekdaysShort = Shark.getString(WEEKDAY_ABBREVIATIONS_KEY, map);
        final String am = Shark.getString(AM_KEY, map);
        final String pm = Shark.getString(PM_KEY, map);

        if (!TextUtils.isEmpty(months)) {
          final String[] monthArray = months.split(",");
          dfs.setMonths(monthArray);
          cache.months = monthArray;
        }

        if (!TextUtils.isEmpty(weekdays)) {
          final StringBuilder weeksb = new StringBuilder();
          // The leading comma gives an empty first element, because split keeps leading empties,
          // so names start at index 1 as Calendar.SUNDAY expects. Example: ",Sun,Mon" gives ["",
          // "Sun", "Mon"].
          weeksb.append(",");
          weeksb.append(weekdays);
          final String[] weekArray = weeksb.toString().split(",");
          dfs.setWeekdays(weekArray);
          cache.weekdays = weekArray;
        }

        if (!TextUtils.isEmpty(monthShorts)) {
          final String[] monthShortArray = monthShorts.split(",");
          dfs.setShortMonths(monthShortArray);
          cache.shortMonths = monthShortArray;
        }

        if (!TextUtils.isEmpty(weekdaysShort)) {
          final StringBuilder shortweekSb = new StringBuilder();
          // Same shift as the full weekday names: index 0 stays empty.
          shortweekSb.append(",");
          shortweekSb.append(weekdaysShort);
          final String[] weekshortArray = shortweekSb.toString().split(",");
          dfs.setShortWeekdays(weekshortArray);
          cache.shortWeekdays = weekshortArray;
        }

        // Both markers must be non-empty; they are cached whatever is12Hour is, so a later 12-hour
        // call for this code can apply them, but here they are set only in 12-hour mode.
        if (!TextUtils.isEmpty(am) && !TextUtils.isEmpty(pm)) {
          final String[] ampmStrings = new String[]{am, pm};
          cache.amPmStrings = ampmStrings;
          if (is12Hour) dfs.setAmPmStrings(ampmStrings);
        }
        // Stored even when every list was empty, so missing names are not refetched for this code.
        DateTimeCache.TYPE_NAMES_CACHE.put(countryCode, cache);
      } else {
        // On a cache hit only the fields that were filled are applied; the others keep the
        // platform defaults.
        if (cache.months != null) dfs.setMonths(cache.months);
        if (cache.shortMonths != null) dfs.setShortMonths(cache.shortMonths);
        if (cache.weekdays != null) dfs.setWeekdays(cache.weekdays);
        if (cache.shortWeekdays != null) dfs.setShortWeekdays(cache.shortWeekdays);

        if (is12Hour && cache.amPmStrings != null) {
          dfs.setAmPmStrings(cache.amPmStrings);
        }
      }

      AppMethodBeat.o(13174);
      return dfs;
    }

    /**
     * use12Hour is computed once here: Shark must support 12-hour mode, the stored time format
     * must be "12" and the date must not be lenient. The date is read only when the first two
     * hold.
     */
    public Builder(L10nDate date) {
      AppMethodBeat.i(13090);
      this.date = date;
      use12Hour = Shark.getConfiguration().isSupport12Hour()
              && TextUtils.equals(I10nStoreManager.getInstance(Shark.getContext()).getTimeFormat(),
              "12")
              && !date.isLenient();
      AppMethodBeat.o(13090);
    }

    /**
     * Names are chosen by the builder locale's toString form (such as fr_FR) or, without one, the
     * current app locale string. setDateFormatSymbols replaces the whole symbol set, so names not
     * set fall back to the device default locale rather than the formatter's locale.
     */
    private void applySymbols(SimpleDateFormat simpleDateFormat, boolean is12Hour) {
      AppMethodBeat.i(13169);
      String countryCode;
      if (locale == null) {
        countryCode = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
      } else {
        countryCode = locale.toString();
      }
      final DateFormatSymbols dfs = createSymbols(countryCode, is12Hour);
      simpleDateFormat.setDateFormatSymbols(dfs);
      AppMethodBeat.o(13169);
    }

    /**
     * Cuts text into before, marker and after around start. Example: ("10:30 PM", 6, "PM") gives
     * ["10:30 ", "PM", ""]. start plus the marker length must not exceed the text length, or
     * substring throws.
     */
    private String[] splitAtMarker(String text, int start, String marker) {
      AppMethodBeat.i(13197);
      int end = start + marker.length();

      String lhs = text.substring(0, start);
      String middle = marker;
      String rhs = text.substring(end);
      String[] out = new String[]{lhs, middle, rhs};

      AppMethodBeat.o(13197);
      return out;
    }

    /**
     * The am marker wins whenever it occurs anywhere, even after a pm occurrence; pm is searched
     * only when am is absent, and -1 means neither occurs.
     */
    private static int indexOfEither(String text, String am, String pm) {
      AppMethodBeat.i(13189);
      int amPos = text.indexOf(am);
      if (amPos != -1) {
        AppMethodBeat.o(13189);
        return amPos;
      }
      int pmPos = text.indexOf(pm);
      if (pmPos != -1) {
        AppMethodBeat.o(13189);
        return pmPos;
      }
      AppMethodBeat.o(13189);
      return -1;
    }

    /**
     * Reports which marker the trimmed text from start begins with, am checked first; returns an
     * empty string when neither does, which splitAtMarker then treats as a zero-length marker.
     */
    private String matchMeridiem(String text, int start, String am, String pm) {
      AppMethodBeat.i(13192);
      String substring = text.substring(start).trim();

      boolean isAm = substring.startsWith(am);
      if (isAm) {
        AppMethodBeat.o(13192);
        return am;
      }

      boolean isPm = substring.startsWith(pm);
      if (isPm) {
        AppMethodBeat.o(13192);
        return pm;
      }

      AppMethodBeat.o(13192);
      return "";
    }

    /**
     * Set only in the constructor; each setter that adds an hour field reads it to decide on the
     * meridiem flag.
     */
    boolean use12Hour;

    /**
     * Appends to entities and returns that same list; nothing is added when types lacks MERIDIEM.
     * If the pattern contains the letter a (SimpleDateFormat's am/pm field) and a localized marker
     * is found, the text is split into up to three entities with empty sides omitted; otherwise
     * the whole string becomes one NONE entity.
     */
    private List<DateParseEntity> parseWithMeridiem(List<DateParseType> types,
                                                    List<DateParseEntity> entities,
                                                    String formatString,
                                                    String dateString) {
      AppMethodBeat.i(13186);
      try {
        if (types.contains(DateParseType.MERIDIEM)) {
          if (formatString.indexOf("a") != -1) {
            // Without a builder locale the markers are fetched with no locale attribute, leaving
            // the language choice to Shark.
            Map map = new HashMap<>();
            map.put(SharkAttributesKey.AppID, APP_ID);
            if (locale != null) {
              map.put(SharkAttributesKey.Locale, locale.toString());
            }
            String am = Shark.getString(AM_KEY, map);
            String pm = Shark.getString(PM_KEY, map);
            int position = indexOfEither(dateString, am, pm);
            if (position != -1) {
              String meridiem = matchMeridiem(dateString, position, am, pm);
              // Example: "10:30 PM" with pm "PM" found at 6 yields "10:30 " as NONE and "PM" as
              // MERIDIEM; the empty right side is skipped.
              String[] parsed = splitAtMarker(dateString, position, meridiem);
              if (parsed[0].length() > 0) // lhs
              {
                entities.add(
                    new DateParseEntity(parsed[0], DateParseType.NONE));
              }
              entities.add(
                  new DateParseEntity(parsed[1], DateParseType.MERIDIEM));
              if (parsed[2].length() > 0) // rhs
              {
                entities.add(
                    new DateParseEntity(parsed[2], DateParseType.NONE));
              }
            } else {
              entities.add(new DateParseEntity(dateString, DateParseType.NONE));
            }
          } else {
            entities.add(new DateParseEntity(dateString, DateParseType.NONE));
          }
        }
      } catch (Exception exception) {
        // Any failure is logged and traced with the pattern, the text and the date; entities added
        // before it are still returned.
        LogcatUtil.error(TAG, exception.toString());
        Map<String, Object> traceMap = new HashMap<>();
        traceMap.put("error", exception.toString());
        if (date != null) {
          traceMap.put("timeStamp", date.getTimeMillis());
          traceMap.put("timeZone", String.valueOf(date.getTimeZone()));
        }
        traceMap.put("formatString", formatString);
        traceMap.put("dateString", dateString);
        if (locale != null) {
          traceMap.put("locale", locale.toString());
        }
        SharkTrace.INSTANCE.debugTrace("key.shark.timeFormat", traceMap);
      }
      AppMethodBeat.o(13186);
      return entities;
    }

    /**
     * Adds year, month, day, weekday, hour and minute, the full month and weekday names when
     * requested, and meridiem in 12-hour mode.
     */
    public Builder includeAllFields(boolean monthFull, boolean weekday_full) {
      if (monthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      if (weekday_full) this.flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
      this.flags |= DateTimeKeyModel.YEAR_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      this.flags |= DateTimeKeyModel.WEEKDAY_FLAG;
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * Same date fields as includeAllFields, without hour, minute or meridiem.
     */
    public Builder includeBasicFields(boolean monthFull, boolean weekday_full) {
      if (monthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      if (weekday_full) this.flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
      this.flags |= DateTimeKeyModel.YEAR_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      this.flags |= DateTimeKeyModel.WEEKDAY_FLAG;
      return this;
    }

    public Builder setLocale(Locale locale) {
      this.locale = locale;
      return this;
    }

    /**
     * Adds only the year flag.
     */
    public Builder includeBaseFlag() {
      this.flags |= DateTimeKeyModel.YEAR_FLAG;
      return this;
    }
    /**
     * Adds the weekday flag, and the full weekday flag when requested.
     */
    public Builder includeWeekday(boolean isFull) {
      if (isFull) this.flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
      this.flags |= DateTimeKeyModel.WEEKDAY_FLAG;
      return this;
    }

    /**
     * Adds a flag; an hour flag also adds the meridiem flag in 12-hour mode.
     */
    public Builder addFlag(int flag) {
      this.flags |= flag;
      // The comparison is against HOUR_FLAG exactly, so a combined value passed in one call does
      // not add the meridiem flag.
      if (flag == DateTimeKeyModel.HOUR_FLAG) {
        if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      }
      return this;
    }

    /**
     * build L10nDateTimeFormatter
     */
    public L10nDateTimeFormatter build() {
      AppMethodBeat.i(13166);
      // The flags are wrapped in a key model; indexOfKey gives -1 when the combination has no
      // registered pattern. Otherwise code doubles as an Android string resource id whose text is
      // the Shark key name.
      DateTimeKeyModel model = new DateTimeKeyModel();
      model.flags = flags;
      int code = DateTimeKeyManager.getInstance().indexOfKey(model);
      if (code != -1) {
        if (date == null) {
          L10nDateTimeFormatter formatter = new L10nDateTimeFormatter("");
          LogcatUtil.error(TAG, "no l10nDate found!");
          AppMethodBeat.o(13166);
          return formatter;
        } else {
          L10nDateTimeFormatter formatter;
          try {
            String formatterString;
            if (locale == null) {
              // Without a builder locale the pattern is fetched for APP_ID by code and nothing is
              // cached here.
              formatterString = Shark.getStringWithAppid(APP_ID, code);
            } else {
              // The cache key joins the locale string and code, so fr_FR and 42 give "fr_FR42". An
              // empty cached value counts as a miss and is fetched again.
              StringBuilder cacheKey = new StringBuilder(locale.toString()).append(code);

              String existedFormatterString =
                  DateTimeCache.FORMAT_CACHE.get(cacheKey.toString());
              if (TextUtils.isEmpty(existedFormatterString)) {

                Map map = new HashMap<>();
                map.put(SharkAttributesKey.AppID, APP_ID);
                map.put(SharkAttributesKey.Locale, locale.toString());
                // Context.getString turns the resource id into the key name, which is looked up
                // for APP_ID in the builder locale.
                formatterString = Shark.getString(Shark.getContext().getString(code), map);
                DateTimeCache.FORMAT_CACHE.put(cacheKey.toString(), formatterString);
              } else {
                formatterString = DateTimeCache.FORMAT_CACHE.get(cacheKey.toString());
              }
            }

            /**MONITOR TARGET LOCALE STRING**/
            SharkEditor sharkEditor = SharkEditor.INSTANCE;
            // While the editor's float view is open, any entry keyed by the pattern is dropped;
            // after formatting, the result is registered under the output text instead.
            if (sharkEditor.getFloatViewOpen()) {
              sharkEditor.getValuesMap().remove(formatterString);
            }

            IBULocale ibuLocale = IBULocaleManager.getInstance().getCurrentLocale();
            String language = ibuLocale.getLauangeCode();
            Locale proposedLocale;
            // Locale for SimpleDateFormat when none is set on the builder: the configured override
            // locale if the current language is overridden, else the current locale's system
            // locale. A builder locale always takes precedence.
            if (Shark.getConfiguration().isLocaleOverridden(language)) {
              proposedLocale =
                  LocaleUtil.getLocaleByLocaleStr(Shark.getConfiguration().getOverrideLocale());
            } else {
              proposedLocale = IBULocaleManager.getInstance().getCurrentLocale().getSystemLocale();
            }
            final Date date = new Date(this.date.getTimeMillis());

            SimpleDateFormat simpleFormatter =
                new SimpleDateFormat(formatterString,
                    (this.locale != null ? this.locale : proposedLocale));
            // A null time zone on the date falls back to the device default.
            simpleFormatter.setTimeZone(
                this.date.getTimeZone() != null ? this.date.getTimeZone() : TimeZone.getDefault());
            // Names are replaced after construction, so the Shark lists override whatever the
            // chosen locale would supply.
            applySymbols(simpleFormatter, use12Hour);
            final String rawText = simpleFormatter.format(date);

            if (sharkEditor.getFloatViewOpen()) {
              ConcurrentHashMap<String, EditKeyStore> valuesMap = sharkEditor.getValuesMap();
              String key = rawText;
              // Records the key name, its value fetched with no locale attribute, and the builder
              // or current locale string.
              EditKeyStore value = new EditKeyStore(APP_ID, Shark.getContext().getString(code),
                  Shark.getString(Shark.getContext().getString(code)),
                  (this.locale == null ? IBULocaleManager.getInstance().getCurrentLocale()
                      .getLocale() : this.locale.toString()), false);
              valuesMap.put(key, value);
            }
            formatter = new L10nDateTimeFormatter(rawText);
          } catch (Exception e) {
            LogcatUtil.error(TAG, e.toString());
            Map<String, Object> map = new HashMap<>();
            map.put("flag", model.flags);
            map.put("error", e.toString());
            if (date != null) {
              map.put("timeStamp", date.getTimeMillis());
              map.put("timeZone", String.valueOf(date.getTimeZone()));
            }
            SharkTrace.INSTANCE.debugTrace("key.shark.timeFormat", map);
            formatter = new L10nDateTimeFormatter("");
          }

          AppMethodBeat.o(13166);
          return formatter;
        }
      } else {
        // Unknown flag combination: traced with the flags and date, logged, then answered with an
        // empty formatter.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", model.flags);
        if (date != null) {
          map.put("timeStamp", date.getTimeMillis());
          map.put("timeZone", String.valueOf(date.getTimeZone()));
        }
        SharkTrace.INSTANCE.debugTrace("key.shark.timeFormat", map);
        LogcatUtil.error(TAG, "no such DateTimeKeyModel found, check appended flag!");
        L10nDateTimeFormatter formatter = new L10nDateTimeFormatter("");
        AppMethodBeat.o(13166);
        return formatter;
      }
    }

    /**
     * Adds the day flag, plus full year when requested.
     */
    public Builder includeDayOfMonth(boolean year_full) {
      if (year_full) this.flags |= DateTimeKeyModel.YEAR_FULL_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      return this;
    }

    /**
     * Adds hour, minute and second flags, and meridiem in 12-hour mode.
     */
    public Builder includeHourMinute() {
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      this.flags |= DateTimeKeyModel.SECOND_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * Adds hour and minute flags, and meridiem in 12-hour mode.
     */
    public Builder includeHour() {
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * Month, day, hour, minute and second, with optional full month name and 12-hour meridiem.
     */
    public Builder includeTimeFields(boolean isSupportMonthFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      this.flags |= DateTimeKeyModel.SECOND_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * As includeTimeFields without the second flag.
     */
    public Builder includeTimeFieldsNoSeconds(boolean isSupportMonthFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * Month and day flags, with optional full month name.
     */
    public Builder includeDayFields(boolean isSupportMonthFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      return this;
    }

    /**
     * Year, month, day, hour, minute and second, with optional full month name and 12-hour
     * meridiem.
     */
    public Builder includeFullDate(boolean isSupportMonthFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      this.flags |= DateTimeKeyModel.YEAR_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      this.flags |= DateTimeKeyModel.SECOND_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * As includeFullDate without the second flag.
     */
    public Builder includeDateNoDay(boolean isSupportMonthFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      this.flags |= DateTimeKeyModel.YEAR_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * Year, month and day flags, with optional full month name.
     */
    public Builder includeMonthDay(boolean isSupportMonthFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      this.flags |= DateTimeKeyModel.YEAR_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      return this;
    }

    /**
     * Adds the month flag and, when requested, full month; no day flag is set.
     */
    public Builder includeDayFlag(boolean isSupportMonthFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      return this;
    }

    /**
     * Year and month flags, with optional full month name.
     */
    public Builder includeMonthFlag(boolean isSupportMonthFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      this.flags |= DateTimeKeyModel.YEAR_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      return this;
    }

    /**
     * Resolves the pattern through the same path as build, then formats through build and splits
     * the text with parseWithMeridiem. Returns an empty list when the flags have no pattern or the
     * formatted text is empty, which covers each build path that yields an empty formatter.
     */
    public List<DateParseEntity> parseEntities(List<DateParseType> types) {
      AppMethodBeat.i(13181);
      List<DateParseEntity> array = new ArrayList<DateParseEntity>();
      DateTimeKeyModel model = new DateTimeKeyModel();
      model.flags = flags;
      int formatID = DateTimeKeyManager.getInstance().indexOfKey(model);
      if (formatID == -1) {
        LogcatUtil.error(TAG, "no such DateTimeKeyModel found, check appended flag!");
        AppMethodBeat.o(13181);
        return array;
      }
      String formatterString;
      // This lookup repeats build's; with a builder locale it fills FORMAT_CACHE first, so build's
      // own lookup then hits the cache.
      if (locale == null) {
        formatterString = Shark.getStringWithAppid(APP_ID, formatID);
      } else {
        StringBuilder cacheKey = new StringBuilder(locale.toString()).append(formatID);
        String existedFormatterString = DateTimeCache.FORMAT_CACHE.get(cacheKey.toString());
        if (TextUtils.isEmpty(existedFormatterString)) {
          Map map = new HashMap<>();
          map.put(SharkAttributesKey.AppID, APP_ID);
          map.put(SharkAttributesKey.Locale, locale.toString());
          formatterString = Shark.getString(Shark.getContext().getString(formatID), map);
          DateTimeCache.FORMAT_CACHE.put(cacheKey.toString(), formatterString);
        } else {
          formatterString = DateTimeCache.FORMAT_CACHE.get(cacheKey.toString());
        }
      }

      // build runs the whole format again, including the editor registration while its float view
      // is open.
      String dateString = build().getText();
      if (TextUtils.isEmpty(dateString)) {
        AppMethodBeat.o(13181);
        return array;
      }

      List<DateParseEntity> entities = parseWithMeridiem(types, array, formatterString, dateString);

      AppMethodBeat.o(13181);
      return entities;
    }

    /**
     * Weekday and day flags, with optional full weekday name.
     */
    public Builder includeWeekdayFlag(boolean isSupportWeekdayFull) {
      this.flags |= DateTimeKeyModel.WEEKDAY_FLAG;
      if (isSupportWeekdayFull) this.flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      return this;
    }

    /**
     * Weekday, hour, minute and second, with optional full weekday name and 12-hour meridiem.
     */
    public Builder includeYearFlag(boolean isSupportWeekdayFull) {
      if (isSupportWeekdayFull) this.flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
      this.flags |= DateTimeKeyModel.WEEKDAY_FLAG;
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      this.flags |= DateTimeKeyModel.SECOND_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * As includeYearFlag without the second flag.
     */
    public Builder includeYearMonth(boolean isSupportWeekdayFull) {
      if (isSupportWeekdayFull) this.flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
      this.flags |= DateTimeKeyModel.WEEKDAY_FLAG;
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * Month, day, weekday, hour and minute with optional full names and 12-hour meridiem; no year
     * flag.
     */
    public Builder includeYearDay(boolean isSupportMonthFull, boolean isSupportWeekdayFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      if (isSupportWeekdayFull) this.flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      this.flags |= DateTimeKeyModel.WEEKDAY_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }

    /**
     * Month, day and weekday flags with optional full names.
     */
    public Builder includeMonthWeekday(boolean isSupportMonthFull, boolean isSupportWeekdayFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      if (isSupportWeekdayFull) this.flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      this.flags |= DateTimeKeyModel.WEEKDAY_FLAG;
      return this;
    }

    /**
     * Every date and time field including second, with optional full names and 12-hour meridiem;
     * the full-year flag is not set.
     */
    public Builder includeFullFields(boolean isSupportMonthFull, boolean isSupportWeekdayFull) {
      if (isSupportMonthFull) this.flags |= DateTimeKeyModel.MONTH_FULL_FLAG;
      if (isSupportWeekdayFull) this.flags |= DateTimeKeyModel.WEEKDAY_FULL_FLAG;
      this.flags |= DateTimeKeyModel.YEAR_FLAG;
      this.flags |= DateTimeKeyModel.MONTH_FLAG;
      this.flags |= DateTimeKeyModel.DAY_FLAG;
      this.flags |= DateTimeKeyModel.WEEKDAY_FLAG;
      this.flags |= DateTimeKeyModel.HOUR_FLAG;
      this.flags |= DateTimeKeyModel.MINUTE_FLAG;
      this.flags |= DateTimeKeyModel.SECOND_FLAG;
      if (use12Hour) this.flags |= DateTimeKeyModel.MERIDIEM_FLAG;
      return this;
    }
  }
}
