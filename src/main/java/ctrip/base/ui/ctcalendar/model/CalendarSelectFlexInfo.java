package ctrip.base.ui.ctcalendar.model;

import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;

/**
 * The flexible-date option chosen with a selection.
 */
public class CalendarSelectFlexInfo {
    /**
     * The same model type the flexible-date list reports when an option is picked.
     */
    public CalendarFlexibleDateModel selectedDateModel;
}
