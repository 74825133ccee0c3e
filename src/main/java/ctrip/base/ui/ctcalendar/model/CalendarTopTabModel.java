package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;

/**
 * A tab above the calendar: its name and, for a tab that shows a CRN page instead of the calendar, the page's url.
 */
public class CalendarTopTabModel implements Serializable {

    /**
     * The text CalendarTopTabLayout shows on the tab.
     */
    private String tabName;
    /**
     * Empty or null for a tab that shows the calendar itself.
     */
    private String crnUrl;

    public String getTabName() {
        return tabName;
    }

    public String getCrnUrl() {
        return crnUrl;
    }

    /**
     * A change to a tab's tag: its text and type (1 orange, otherwise red).
     */
    public static class CalendarTopTabModelEvent implements Serializable {
        public String tagName;
        public int tagType;
    }
}
