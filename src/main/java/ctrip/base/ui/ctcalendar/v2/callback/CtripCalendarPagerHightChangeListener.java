package ctrip.base.ui.ctcalendar.v2.callback;

/**
 * Told the calendar view's new height (px) when its pages change height.
 */
public interface CtripCalendarPagerHightChangeListener {
    /**
     * The height is in pixels, after the pages have changed.
     */
    void onPagerHightChange(int currentViewHight);
}
