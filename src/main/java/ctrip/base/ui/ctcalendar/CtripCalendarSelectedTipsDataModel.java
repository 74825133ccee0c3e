package ctrip.base.ui.ctcalendar;

/**
 * What a caller sets on the chosen start (isLeft) or end: its label, a toast and the toast's distance from the bottom (px).
 */
public class CtripCalendarSelectedTipsDataModel {
    /**
     * True for the start of the range, false for its end.
     */
    public boolean isLeft;
    public String lable;
    public String toast;
    public int toastBottomDistance;
}
