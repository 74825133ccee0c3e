package ctrip.base.ui.ctcalendar;

/**
 * The dialog that hosts a calendar view: the view asks it to close when the calendar is done.
 */
public interface CtripCalendarDialogDelegate {
    /**
     * Called by the calendar view once it is done; the implementer closes its dialog.
     */
    void dismissCalendar();
}
