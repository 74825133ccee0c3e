package com.android.common.view.calendarlistview;

/**
 * The screen hosting a DayPickerView: gives the range of months to show and is told each tapped
 * day (month 0-based, as Calendar has it).
 */
public interface DatePickerController {
    /**
     * Full calendar years. An end before the start leaves the list with no rows.
     */
    int getStartYear();

    int getEndYear();

    /** First month (0-based) shown in the start year, or null for January. */
    Integer getFirstMonth();

    /** Last month (0-based) shown in the end year, or null for December. */
    Integer getLastMonthMonth();

    void onDayOfMonthSelected(int year, int month, int day);
}
