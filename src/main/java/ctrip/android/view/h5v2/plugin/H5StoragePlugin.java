package ctrip.android.view.h5v2.plugin;

/**
 * JavaScript plugin of the new H5 container, added to the page under "Storage_a".
 */
public class H5StoragePlugin extends H5Plugin {

    /**
     * Instance field, so each plugin object carries its own copy of the tag.
     */
    public String TAG = "Storage_a";
}
