package com.ctrip.ibu.localization.l10n.festival.bean;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * A festival on one day, in a locale: its date (the translation key, yyyy-MM-dd) and description.
 */
public class FestivalInfo implements Serializable {
    /**
     * date and dateString name the same day, so set them together.
     */
    public DateTime date;
    public String dateString;
    public String locale;
    public String desc;
}
