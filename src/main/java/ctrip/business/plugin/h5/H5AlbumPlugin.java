package ctrip.business.plugin.h5;

import ctrip.android.view.h5.plugin.H5Plugin;

/**
 * JavaScript plugin of the H5 container, added to the page under "Album_a".
 */
public class H5AlbumPlugin extends H5Plugin {

    public H5AlbumPlugin() {
        // The name the page's JavaScript uses for this plugin.
        TAG = "Album_a";
    }
}
