package com.android.common.utils.time;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a Gregorian date (month and day 1-based), to find the lunar
 * festivals.
 */
public class LunarCalendar {

    public final int year;
    public final int month;
    public final int day;
    public final boolean isLeapMonth;

    public LunarCalendar(Calendar calendar) {
        // android.icu's ChineseCalendar requires API level 24 or later.
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        // extended year of the Chinese era counts from 2637 BC
        year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        // ICU months are 0-based, hence the + 1. A leap month has the same number as the month
        // before it, so isLeapMonth tells them apart.
        month = chinese.get(ChineseCalendar.MONTH) + 1;
        // A Gregorian date before the lunar new year belongs to the previous lunar year.
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        isLeapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }
}
