package ctrip.base.ui.ctcalendar;

/**
 * A tip for the last chosen end of a range.
 */
public class CtripCalendarSelectTipsModel {
    /**
     * Text shown as the tip for the chosen end.
     */
    public String tips;
}
