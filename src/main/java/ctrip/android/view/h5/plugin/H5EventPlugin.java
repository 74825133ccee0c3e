package ctrip.android.view.h5.plugin;

/**
 * JavaScript plugin of the H5 container, added to the page under "Event_a".
 */
public class H5EventPlugin extends H5Plugin {

    public H5EventPlugin() {
        // Set here because TAG is an H5Plugin instance field.
        TAG = "Event_a";
    }
}
