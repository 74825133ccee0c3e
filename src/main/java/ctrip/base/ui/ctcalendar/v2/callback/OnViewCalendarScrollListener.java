package ctrip.base.ui.ctcalendar.v2.callback;

import ctrip.base.ui.ctcalendar.v2.model.OnCalendarScrolledModel;

/**
 * Told when the calendar view has scrolled. Callers override what they need.
 */
public abstract class OnViewCalendarScrollListener {

    /**
     * Empty by default, so a subclass overrides only this.
     */
    public void onScrolled(OnCalendarScrolledModel onCalendarScrolledModel) {
    }
}
