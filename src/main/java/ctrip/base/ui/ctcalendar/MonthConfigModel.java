package ctrip.base.ui.ctcalendar;

import java.io.Serializable;

/**
 * How one month (yyyyMM key) is shown: collapsed with a text, an icon with a tip, a description and a type.
 */
public class MonthConfigModel implements Serializable {
    /**
     * Month key in yyyyMM form.
     */
    public String monthStr;
    public boolean isCollapsed;
    public String collapsedString;
    public String monthIconUrl;
    public String monthTips;
    public String monthDescribe;
    public int type;
}
