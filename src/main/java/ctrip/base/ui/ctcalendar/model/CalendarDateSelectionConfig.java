package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;

/**
 * Whether the preset date ranges are shown above the calendar, and the date last picked from them.
 */
public class CalendarDateSelectionConfig implements Serializable {

    private boolean showDateSelection;
    /**
     * Null until filled in from outside; like showDateSelection, it has no setter.
     */
    private String dateSelectionData;

    public boolean isShowDateSelection() {
        return showDateSelection;
    }

    public String getDateSelectionData() {
        return dateSelectionData;
    }
}
