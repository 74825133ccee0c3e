package ctrip.base.ui.ctcalendar.v2.callback;

import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectedModel;

/**
 * Told about a one-date selection in the calendar view: a date selected, or a selected date tapped again to clear
 * it. Callers override what they need.
 */
public abstract class OnViewCalendarSingleSelectedListener {

    /**
     * Called when a date becomes the selected one.
     */
    public void onDateSingleSelected(ViewCalendarSelectedModel singleData) {
    }

    /**
     * Called when the selected date is tapped again and cleared.
     */
    public void onDateSingleCancleSelected(ViewCalendarSelectedModel singleData) {
    }
}
