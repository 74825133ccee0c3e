package ctrip.business.plugin.h5.calendar;

import ctrip.android.view.h5.plugin.H5Plugin;

/**
 * JavaScript plugin of the H5 container, added to the page under "Calendar_a".
 */
public class H5CalendarPlugin extends H5Plugin {

    public H5CalendarPlugin() {
        TAG = "Calendar_a";
    }
}
