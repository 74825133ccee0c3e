package ctrip.base.ui.ctcalendar.dateselection;

import java.util.Map;

import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionDisplayModel;

/**
 * Told when a preset date range is picked; gives the base fields of the trace logs.
 */
public interface OnDateSelectionSelectedListener {
    void onItemSelected(CalendarDateSelectionDisplayModel model);

    /**
     * Base fields added to each trace log of the picker.
     */
    Map<String, Object> getBaseLogMap();
}
