package ctrip.base.ui.ctcalendar.flexible.model;

import java.io.Serializable;
import java.util.List;

/**
 * The flexible-date options offered with a search.
 */
public class CalendarFlexibleSearchConfig implements Serializable {

    /**
     * Null unless filled in from outside; there is no setter.
     */
    private List<CalendarFlexibleDateModel> flexibleDateModels;

    public List<CalendarFlexibleDateModel> getFlexibleDateModels() {
        return flexibleDateModels;
    }
}
