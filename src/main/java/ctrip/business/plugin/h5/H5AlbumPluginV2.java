package ctrip.business.plugin.h5;

import ctrip.android.view.h5v2.plugin.H5Plugin;

/**
 * JavaScript plugin of the new H5 container, added to the page under "Album_a".
 */
public class H5AlbumPluginV2 extends H5Plugin {

    /**
     * The name the page's JavaScript uses for this plugin.
     */
    public String TAG = "Album_a";
}
