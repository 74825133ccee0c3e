/*
 * Callback fired with the new page index when the date pager's month changes.
 */
package ctrip.android.ui.calendar.interfaces;

public interface OnDatePagerMonthChangedListener {
    void  onDatePagerMonthChanged(int pageIndex);
}
