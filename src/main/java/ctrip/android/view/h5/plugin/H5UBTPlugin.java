package ctrip.android.view.h5.plugin;

/**
 * JavaScript plugin of the H5 container, added to the page under "UBT_a".
 */
public class H5UBTPlugin extends H5Plugin {

    public H5UBTPlugin() {
        // The plugin is added to the web view under this TAG.
        TAG = "UBT_a";
    }
}
