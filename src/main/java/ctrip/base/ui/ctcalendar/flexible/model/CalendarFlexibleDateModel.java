package ctrip.base.ui.ctcalendar.flexible.model;

import java.io.Serializable;

/**
 * A flexible-date option ("固定日期", "±1天", ...): its text, status (1 selected, 0 not) and whether it can be picked.
 */
public class CalendarFlexibleDateModel implements Serializable {

    private String display;
    private int status;
    /**
     * True for an option that is shown but cannot be picked; there is no setter.
     */
    private boolean disable;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isDisable() {
        return disable;
    }
}
