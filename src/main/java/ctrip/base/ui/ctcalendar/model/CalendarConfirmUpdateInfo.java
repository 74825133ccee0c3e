package ctrip.base.ui.ctcalendar.model;

/**
 * New texts for the area above the confirm button; a null text leaves that one as it is.
 */
public class CalendarConfirmUpdateInfo {
    /**
     * Each field is applied on its own, so one may be null while the other is set.
     */
    public String describe;
    public String value3;
}
