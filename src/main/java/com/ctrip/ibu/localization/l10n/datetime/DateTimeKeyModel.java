/*
 * Describes one date-time format key as a bit set of date fields plus a string resource id. The
 * Builder ORs one flag bit per requested field into a single model. matches compares two models by
 * their flags only, which is how DateTimeKeyManager finds a stored key for a query.
 */
package com.ctrip.ibu.localization.l10n.datetime;

/**
 * 日期格式化key的类，由标识flags定位到相应的格式化资源id
 */
public class DateTimeKeyModel {

    /// 年份flag
    public static int YEAR_FLAG = 1;

    /**
     * Each flag is a distinct bit, from 1 up to 1 << 10, so OR-ing any subset gives a unique value
     * from 0 to 2047.
     */
    public static int MONTH_FLAG = 1 << 1;

    public static int DAY_FLAG = 1 << 2;

    public static int HOUR_FLAG = 1 << 3;

    public static int MINUTE_FLAG = 1 << 4;

    public static int SECOND_FLAG = 1 << 5;

    public static int WEEKDAY_FLAG = 1 << 6;

    public static int MONTH_FULL_FLAG = 1 << 7;

    public static int WEEKDAY_FULL_FLAG = 1 << 8;

    public static int YEAR_FULL_FLAG = 1 << 9;

    public static int MERIDIEM_FLAG = 1 << 10;

    /**
     * 格式化key
     */
    public int resId;

    /**
     * 标识flags
     */
    public int flags;


    /**
     * resId stays 0 unless withResId sets it.
     */
    public DateTimeKeyModel() {
        flags = 0;
    }


    /**
     * 判断模型是否匹配
     */
    public boolean matches(DateTimeKeyModel model) {

        // A null query never matches, so DateTimeKeyManager.indexOfKey returns -1 for it.
        if (model == null) {
            return false;
        }

        // Exact equality of the flag sets; resId is ignored. A subset does not match: a query of 6
        // (month, day) does not match an entry of 7 (year, month, day).
        if (flags == model.flags) {
            return true;
        }

        return false;
    }


    public static class Builder {

        private DateTimeKeyModel model;

        public Builder() {
            model = new DateTimeKeyModel();
        }

        /**
         * Returns the builder's own instance; any with* call made afterwards also changes the
         * returned model.
         */
        public DateTimeKeyModel build() {
            return model;
        }

        public Builder withDay() {
            model.flags |= DAY_FLAG;
            return this;
        }

        public Builder withYearFull() {
            model.flags |= YEAR_FULL_FLAG;
            return this;
        }

        public Builder withMonthFull() {
            model.flags |= MONTH_FULL_FLAG;
            return this;
        }

        public Builder withWeekdayFull() {
            model.flags |= WEEKDAY_FULL_FLAG;
            return this;
        }

        public Builder withHour() {
            model.flags |= HOUR_FLAG;
            return this;
        }

        public Builder withMeridiem() {
            model.flags |= MERIDIEM_FLAG;
            return this;
        }

        public Builder withMinute() {
            model.flags |= MINUTE_FLAG;
            return this;
        }

        public Builder withMonth() {
            model.flags |= MONTH_FLAG;
            return this;
        }

        public Builder withResId(int resId) {
            model.resId = resId;
            return this;
        }

        public Builder withSecond() {
            model.flags |= SECOND_FLAG;
            return this;
        }

        public Builder withWeekday() {
            model.flags |= WEEKDAY_FLAG;
            return this;
        }

        public Builder withYear() {
            model.flags |= YEAR_FLAG;
            return this;
        }

    }

}
