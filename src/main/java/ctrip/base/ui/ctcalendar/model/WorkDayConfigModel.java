package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;

/**
 * A day whose working state changes (date yyyy-MM-dd): the name shown on it ("班"/"休") and its color ("red" or another).
 */
public class WorkDayConfigModel implements Serializable {
    public String date;
    public String name;
    /**
     * Only "red" is named here; any other value takes the other color.
     */
    public String color;
}
