package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;
import java.util.List;

/**
 * The tabs above the calendar and the one selected first.
 */
public class CalendarTopTabConfig implements Serializable {

    private List<CalendarTopTabModel> tabs;
    /**
     * Index into tabs. An index outside the list leaves no tab selected in CalendarTopTabLayout.
     */
    private int selectedIndex;

    public List<CalendarTopTabModel> getTabs() {
        return tabs;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
