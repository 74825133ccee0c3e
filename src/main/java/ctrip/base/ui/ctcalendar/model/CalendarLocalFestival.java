package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;
import java.util.List;

/**
 * The festivals of one place and business type.
 */
public class CalendarLocalFestival implements Serializable {
    /**
     * These ids pick the list that matches the place in CalendarLocateInfo.
     */
    public String bizType;
    public String countryId;
    public String provinceId;
    public String cityId;
    public List<FestivalInfo> festivalList;
}
