/*
 * Callbacks for a date-pager day cell being picked, or being set as a range's start or end cell.
 */
package ctrip.android.ui.calendar.interfaces;

import ctrip.android.ui.calendar.view.DatePagerDayView;

public interface OnDatePagerDateSelectedListener {
    void onDatePagerDateSelected(DatePagerDayView dayView);
    void onSetSelectedStartDayView(DatePagerDayView dayView);
    void onSetSelectedEndDayView(DatePagerDayView dayView);
}
