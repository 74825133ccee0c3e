package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;
import java.util.List;

/**
 * A preset date range offered above the calendar (dates as yyyy-MM-dd or yyyyMMdd): its name, subtitle, a day-off title, the range or one anchor day, and the workday changes it brings.
 */
public class CalendarDateSelectionModel implements Serializable {
    public String name;
    public String subTitle;
    public String dayOffTitle;
    public String startDate;
    public String endDate;
    /**
     * The single day used instead of startDate and endDate for a one-day preset.
     */
    public String anchorDate;
    public List<WorkDayConfigModel> workDayConfig;
}
