package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;
import java.util.List;

/**
 * A festival shown at the top of its month: year and month as numbers in text, a title and subtitle lines.
 */
public class FestivalInfo implements Serializable {
    /**
     * Year and month are text, so parse them before comparing with a Calendar.
     */
    public String year;
    public String month;
    public String title;
    public List<String> subTitle;
}
