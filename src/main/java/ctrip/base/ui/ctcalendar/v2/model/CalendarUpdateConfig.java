package ctrip.base.ui.ctcalendar.v2.model;

import java.util.Map;

/**
 * A partial refresh of the calendar view: new day configs and month titles by date key; a null map leaves that part
 * as it is.
 */
public class CalendarUpdateConfig {
    /**
     * Keyed by date; null keeps the current day configs.
     */
    public Map<String, DayConfig> dayConfig;
    /**
     * Keyed by month; null keeps the current month titles.
     */
    public Map<String, MonthSubTitleModel> monthConfig;
}
