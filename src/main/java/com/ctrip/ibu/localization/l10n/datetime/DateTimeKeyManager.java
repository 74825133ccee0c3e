/*
 * Holds one shared, lazily built table that maps a combination of date and time fields to a string
 * resource id. getInstance creates the single instance on first use, and the constructor fills the
 * table once through initKeys. indexOfKey takes a query model built with the same
 * DateTimeKeyModel.Builder flags. It returns the resource id of the first table entry whose flag
 * set is exactly equal to the query's.
 */
package com.ctrip.ibu.localization.l10n.datetime;

import com.ctrip.ibu.localization.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期格式化key管理类
 */
public class DateTimeKeyManager {

    /**
     * Used only by getInstance to serialise the first construction; nothing else in the class
     * locks on it.
     */
    private static final Object lock = new Object();

    /**
     * volatile makes a thread that sees a non-null value also see the fully filled key list from
     * the constructor, so the unlocked first check in getInstance can return it directly.
     */
    private static volatile DateTimeKeyManager instance = null;

    /**
     * 日期格式化key
     */
    private List<DateTimeKeyModel> keys;

    /**
     * keys must be created before initKeys runs, because initKeys appends to it. The list is
     * filled here once, before the instance is published, and no other method writes to it, so
     * indexOfKey reads it without locking.
     */
    private DateTimeKeyManager() {
        keys = new ArrayList<>();
        initKeys();
    }

    /**
     * Double-checked locking: once the instance exists, each call returns after the first null
     * check and never takes the lock.
     */
    public static DateTimeKeyManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // Two threads can both pass the outer check; this re-check under the lock lets
                // only the first one construct, so initKeys runs once.
                if (instance == null) {
                    instance = new DateTimeKeyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each entry pairs a string resource id with the bitwise OR of the flags its builder calls
     * set. The order of the with* calls inside an entry has no effect on the result. Every entry's
     * flag value differs from all the others, so at most one entry can match a query.
     */
    private void initKeys() {
        // DAY_FLAG alone gives flags 4.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_d_short).withDay().build());
        // YEAR_FULL_FLAG is set here without YEAR_FLAG: 4 | 512 = 516. A query that also calls
        // withYear() gives 517 and does not match this entry.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_d_full).withDay().withYearFull().build());
        // MONTH | DAY = 2 | 4 = 6.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_md_short).withMonth().withDay().build());
        // The full-month form adds MONTH_FULL_FLAG on top of MONTH_FLAG rather than replacing it:
        // 2 | 4 | 128 = 134. A query must therefore set both bits to reach this entry.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_md_full).withMonth().withMonthFull().withDay().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mde_short_m_short_e).withMonth().withDay().withWeekday().build());
        // The full weekday likewise adds WEEKDAY_FULL_FLAG to WEEKDAY_FLAG: 2 | 4 | 64 | 256 =
        // 326, while the short-weekday entry above has 70.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mde_short_m_full_e).withMonth().withDay().withWeekday().withWeekdayFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mde_full_m_short_e).withMonth().withMonthFull().withDay().withWeekday().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mde_full_m_full_e).withMonth().withMonthFull().withDay().withWeekday().withWeekdayFull().build());
        // MONTH | DAY | HOUR | MINUTE = 2 + 4 + 8 + 16 = 30. The full variant on the next line
        // adds 128 to give 158.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhm_short).withMonth().withDay().withHour().withMinute().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhm_full).withMonth().withMonthFull().withDay().withHour().withMinute().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhms_short).withMonth().withDay().withHour().withMinute().withSecond().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhms_full).withMonth().withMonthFull().withDay().withHour().withMinute().withSecond().build());
        // YEAR | MONTH = 3. Unlike the d_full entry, the year here uses the plain YEAR_FLAG.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ym_short).withYear().withMonth().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ym_full).withYear().withMonth().withMonthFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymd_short).withYear().withMonth().withDay().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymd_full).withYear().withMonth().withMonthFull().withDay().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhm_short).withYear().withMonth().withDay().withHour().withMinute().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhm_full).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhms_short).withYear().withMonth().withDay().withHour().withMinute().withSecond().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhms_full).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withSecond().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymde_short_m_short_e).withYear().withMonth().withDay().withWeekday().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymde_short_m_full_e).withYear().withMonth().withDay().withWeekday().withWeekdayFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymde_full_m_short_e).withYear().withMonth().withMonthFull().withDay().withWeekday().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymde_full_m_full_e).withYear().withMonth().withMonthFull().withDay().withWeekday().withWeekdayFull().build());
        // 1 + 2 + 4 + 8 + 16 + 64 = 95. This is the ymdhm_short value 31 plus WEEKDAY_FLAG.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhme_short_m_short_e).withYear().withMonth().withDay().withHour().withMinute().withWeekday().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhme_short_m_full_e).withYear().withMonth().withDay().withHour().withMinute().withWeekday().withWeekdayFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhme_full_m_short_e).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withWeekday().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhme_full_m_full_e).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withWeekday().withWeekdayFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhmse_short_m_short_e).withYear().withMonth().withDay().withHour().withMinute().withSecond().withWeekday().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhmse_short_m_full_e).withYear().withMonth().withDay().withHour().withMinute().withSecond().withWeekday().withWeekdayFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhmse_full_m_short_e).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withSecond().withWeekday().build());
        // Sets every flag from YEAR to WEEKDAY_FULL: 511, the largest value without the meridiem
        // bit.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhmse_full_m_full_e).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withSecond().withWeekday().withWeekdayFull().build());
        // These entries carry a weekday and a time but no date fields. For example, HOUR | MINUTE
        // | WEEKDAY = 8 + 16 + 64 = 88.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ehm_short).withHour().withMinute().withWeekday().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ehm_full).withHour().withMinute().withWeekday().withWeekdayFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ehms_short).withHour().withMinute().withSecond().withWeekday().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ehms_full).withHour().withMinute().withSecond().withWeekday().withWeekdayFull().build());
        // From here down to the hms entry, each key covers a single field or a bare time. Examples
        // are e_full 320, e_short 64, m_full 130, m_short 2, y 1, hm 24 and hms 56.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_e_full).withWeekday().withWeekdayFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_e_short).withWeekday().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_m_full).withMonth().withMonthFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_m_short).withMonth().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_y).withYear().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_hm).withHour().withMinute().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_hms).withHour().withMinute().withSecond().build());
        // The with* calls come in a different order from neighbouring entries, but the flags are
        // the same kind of OR: 2 + 4 + 8 + 16 + 64 + 128 + 256 = 478.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhme_full_m_full_e).withMonth().withDay().withHour().withMinute().withWeekday().withMonthFull().withWeekdayFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhme_short_m_short_e).withMonth().withDay().withHour().withMinute().withWeekday().build());
        // DAY | WEEKDAY | WEEKDAY_FULL = 4 + 64 + 256 = 324; the short form on the next line is
        // 68.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_de_full).withDay().withWeekday().withWeekdayFull().build());
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_de_short).withDay().withWeekday().build());

        // 以下为带上下午标识的key
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_hm_meridiem).withHour().withMinute().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhmse_full_m_short_e_meridiem).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withSecond().withWeekday().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhme_full_m_full_e_meridiem).withMonth().withDay().withHour().withMinute().withWeekday().withMonthFull().withWeekdayFull().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhme_short_m_short_e_meridiem).withMonth().withDay().withHour().withMinute().withWeekday().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhme_full_m_short_e_meridiem).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withWeekday().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhme_short_m_short_e_meridiem).withYear().withMonth().withDay().withHour().withMinute().withWeekday().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhmse_short_m_short_e_meridiem).withYear().withMonth().withDay().withHour().withMinute().withSecond().withWeekday().withMeridiem().build());

        // The largest value in the table: all eleven flags, 2047, minus YEAR_FULL_FLAG (512),
        // giving 1535.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhmse_full_m_full_e_meridiem).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withSecond().withWeekday().withWeekdayFull().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhme_full_m_full_e_meridiem).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withWeekday().withWeekdayFull().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhme_short_m_full_e_meridiem).withYear().withMonth().withDay().withHour().withMinute().withWeekday().withWeekdayFull().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ehms_full_meridiem).withHour().withMinute().withSecond().withWeekday().withWeekdayFull().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ehm_full_meridiem).withHour().withMinute().withWeekday().withWeekdayFull().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ehms_short_meridiem).withHour().withMinute().withSecond().withWeekday().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ehm_short_meridiem).withHour().withMinute().withWeekday().withMeridiem().build());

        // The ymdhm_short value 31 plus 1024 gives 1055. The full form two entries below is 159 +
        // 1024 = 1183.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhm_short_meridiem).withYear().withMonth().withDay().withHour().withMinute().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhm_full_meridiem).withMonth().withMonthFull().withDay().withHour().withMinute().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhm_full_meridiem).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhms_full_meridiem).withYear().withMonth().withMonthFull().withDay().withHour().withMinute().withSecond().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhms_short_meridiem).withMonth().withDay().withHour().withMinute().withSecond().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhm_short_meridiem).withMonth().withDay().withHour().withMinute().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhms_short_meridiem).withYear().withMonth().withDay().withHour().withMinute().withSecond().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_hms_meridiem).withHour().withMinute().withSecond().withMeridiem().build());

        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_mdhms_full_meridiem).withMonth().withMonthFull().withDay().withHour().withMinute().withSecond().withMeridiem().build());

        // The final entry: the ymdhmse_short_m_full_e value 383 plus 1024 gives 1407.
        keys.add(new DateTimeKeyModel.Builder().withResId(R.string.key_datetime_ymdhmse_short_m_full_e_meridiem).withYear().withMonth().withDay().withHour().withMinute().withSecond().withWeekday().withWeekdayFull().withMeridiem().build());
    }


    /**
     * 获取与flags匹配的日期格式化key的资源id，无匹配时返回-1
     */
    public int indexOfKey(DateTimeKeyModel model) {
        // Linear scan in insertion order; the first entry whose flags equal the query's wins.
        for (DateTimeKeyModel current : keys) {
            if (current.matches(model)) {
                // Returns the matched entry's resource id, not its position in the list.
                return current.resId;
            }
        }
        // Reached when no entry has exactly the query's flags. This includes a null query, since
        // matches returns false for it, and an empty builder with flags 0, since no entry has 0.
        return -1;
    }
}
