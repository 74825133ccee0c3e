/*
 * Callback giving the position and month Calendar when the month selector changes.
 */
package ctrip.android.ui.calendar.interfaces;

import java.util.Calendar;

public interface OnMonthSelectMonthChangedListener {
    void onMonthSelectChanged(int position, Calendar calendar);
}
