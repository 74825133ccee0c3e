package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;

/**
 * Where the user is (country, province, city ids), to pick the local festivals.
 */
public class CalendarLocateInfo implements Serializable {
    /**
     * Ids as text, matched against those of CalendarLocalFestival.
     */
    public String countryId;
    public String provinceId;
    public String cityId;
}
