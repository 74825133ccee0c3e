package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;

/**
 * The labels shown on the chosen days: the start, the end, and one day that is both.
 */
public class CtripCalendarSelectedLableModel implements Serializable {
    public String leftSelectedLable;
    public String rightSelectedLable;
    /**
     * Shown instead of the other two labels when the start and end fall on one day.
     */
    public String smeSelectedLabel;
}
