package com.ctrip.ibu.localization.l10n.festival.bean;

import java.io.Serializable;

/**
 * A festival lasting from startDate to endDate (yyyy-MM-dd) in a locale, with both days as
 * timestamps in milliseconds.
 */
public class DurationFestivalInfo implements Serializable {
    public String name;
    public String locale;
    public String startDate;
    public String endDate;
    /**
     * These hold the same days as startDate and endDate, so change the two pairs together.
     */
    public long startTs;
    public long endTs;
}
