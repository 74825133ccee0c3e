package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Three pickers (year, month, day) to pick a date of the Gregorian calendar within a span of
 * years. The day column can be hidden to pick a month.
 */
public class GregorianLunarCalendarView extends LinearLayout {

    /** The date picked. */
    public static class CalendarData {
        public final boolean isGregorian;
        public final int pickedYear;
        /** 1-based */
        public final int pickedMonth;
        public final int pickedDay;
        /** the picked date */
        public final Calendar calendar;
        /** the picked date, as the dialogs keep it */
        public final Calendar chineseCalendar;

        public CalendarData(int year, int month, int day, boolean isGregorian) {
            this.isGregorian = isGregorian;
            this.pickedYear = year;
            this.pickedMonth = month;
            this.pickedDay = day;
            // pickedMonth is 1-based and GregorianCalendar wants 0-based, so month - 1.
            this.calendar = new GregorianCalendar(year, month - 1, day);
            // A separate copy, so changing one calendar does not change the other.
            this.chineseCalendar = (Calendar) calendar.clone();
        }
    }

    private final CNumberPickerView yearPicker;
    private final CNumberPickerView monthPicker;
    private final CNumberPickerView dayPicker;
    private int startYear = 1901;
    private int endYear = 2100;
    private boolean gregorian = true;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        // A change of year or month can change the number of days in the month, so the day column
        // is rebuilt.
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDays());
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDays());
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        // Months must be set before initYearSpan, because refreshDays reads the month picker.
        // Picker values 0 to 11 stand for months 1 to 12.
        monthPicker.refreshByNewDisplayedValues(months);
        initYearSpan(Calendar.getInstance().get(Calendar.YEAR), startYear, endYear);
        init(Calendar.getInstance());
    }

    private CNumberPickerView addPicker(Context context) {
        CNumberPickerView picker = new CNumberPickerView(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives the three columns equal widths.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Sets the years offered. A start or end year of 0 or less leaves that end as it was.
     */
    public void initYearSpan(int year, int startYear, int endYear) {
        if (startYear > 0) {
            this.startYear = startYear;
        }
        if (endYear > 0) {
            this.endYear = endYear;
        }
        // An end before the start leaves a span of that one year.
        if (this.endYear < this.startYear) {
            this.endYear = this.startYear;
        }
        String[] years = new String[this.endYear - this.startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (this.startYear + i) + "年";
        }
        yearPicker.refreshByNewDisplayedValues(years);
        // The picker value is the offset from startYear, clamped to the span. With start 1901,
        // year 2024 gives 123.
        yearPicker.setValue(Math.max(0, Math.min(years.length - 1, year - this.startYear)));
        refreshDays();
    }

    /** Shows a date, clamped to the span of years. */
    public void init(Calendar calendar) {
        Calendar c = calendar == null ? Calendar.getInstance() : calendar;
        // Years outside the span are clamped to its first or last year.
        yearPicker.setValue(Math.max(0, Math.min(endYear - startYear, c.get(Calendar.YEAR) - startYear)));
        // Calendar.MONTH is 0-based, the same as the picker index.
        monthPicker.setValue(c.get(Calendar.MONTH));
        // The day column is rebuilt for the new month first, so a day past its end is clamped. The
        // 31st becomes the 29th in a leap February.
        refreshDays();
        dayPicker.setValue(Math.min(dayPicker.getMaxValue(), c.get(Calendar.DAY_OF_MONTH) - 1));
    }

    public void toGregorianMode() {
        // This only sets the flag passed on by getCalendarData; the pickers stay as they are.
        gregorian = true;
    }

    public boolean getIsGregorian() {
        return gregorian;
    }

    public void setNumberPickerDayVisibility(int visibility) {
        dayPicker.setVisibility(visibility);
    }

    private void refreshDays() {
        // The old day is kept when the new month has it, else the month's last day. 31 January
        // moved to February 2023 gives index 27, the 28th.
        int oldDay = dayPicker.getValue();
        Calendar c = new GregorianCalendar(startYear + yearPicker.getValue(), monthPicker.getValue(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] values = new String[days];
        for (int i = 0; i < days; i++) {
            values[i] = (i + 1) + "日";
        }
        dayPicker.refreshByNewDisplayedValues(values);
        dayPicker.setValue(Math.min(oldDay, days - 1));
    }

    public CalendarData getCalendarData() {
        // Picker indexes are turned back into a date: the year offset from startYear, then month +
        // 1 and day + 1.
        return new CalendarData(startYear + yearPicker.getValue(), monthPicker.getValue() + 1, dayPicker.getValue() + 1, gregorian);
    }
}
