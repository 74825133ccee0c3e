package ctrip.base.ui.ctcalendar.v2.callback;

import java.util.List;

import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectedModel;

/**
 * Told about a two-date (start/end) selection in the calendar view: the start date when it is tapped, then both
 * dates once the end is tapped. Callers override what they need.
 */
public abstract class OnViewCalendarDoubleSelectedListener {

    /**
     * Called once the start date is tapped, before any end date.
     */
    public void onLeftDateSelected(ViewCalendarSelectedModel leftData) {
    }

    /**
     * The list holds both dates, start first, once the end is tapped.
     */
    public void onRightDateSelected(List<ViewCalendarSelectedModel> list) {
    }
}
