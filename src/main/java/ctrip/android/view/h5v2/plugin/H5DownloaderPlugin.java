package ctrip.android.view.h5v2.plugin;

/**
 * JavaScript plugin of the new H5 container, added to the page under "Download_a".
 */
public class H5DownloaderPlugin extends H5Plugin {

    /**
     * Must stay public: getJSName reads it with getField, which finds public fields only.
     */
    public String TAG = "Download_a";
}
