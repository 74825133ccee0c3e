package ctrip.base.ui.ctcalendar.flexible;

import java.util.Map;

import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;

/**
 * Told when a flexible-date option is picked; gives the base fields of the list's trace logs.
 */
public interface CalendarFlexibleDateListViewEventListener {
    Map<String, Object> getBaseLogMap();

    /**
     * Called with the option the user picked; its status and display come from the list.
     */
    void onFlexibleDateSelect(CalendarFlexibleDateModel selectedResult);
}
