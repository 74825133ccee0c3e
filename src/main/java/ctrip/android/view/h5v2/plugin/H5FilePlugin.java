package ctrip.android.view.h5v2.plugin;

/**
 * JavaScript plugin of the new H5 container, added to the page under "File_a".
 */
public class H5FilePlugin extends H5Plugin {

    /**
     * Must stay public: getJSName reads it with getField, which finds public fields only.
     */
    public String TAG = "File_a";
}
