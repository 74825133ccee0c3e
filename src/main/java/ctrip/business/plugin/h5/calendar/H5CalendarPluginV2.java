package ctrip.business.plugin.h5.calendar;

import ctrip.android.view.h5v2.plugin.H5Plugin;

/**
 * JavaScript plugin of the new H5 container, added to the page under "Calendar_a".
 */
public class H5CalendarPluginV2 extends H5Plugin {

    public String TAG = "Calendar_a";
}
