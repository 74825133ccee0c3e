package ctrip.android.view.h5v2.plugin;

/**
 * JavaScript plugin of the new H5 container, added to the page under "Encrypt_a".
 */
public class H5EncryptPlugin extends H5Plugin {

    /**
     * Must stay public: getJSName reads it with getField, which finds public fields only.
     */
    public String TAG = "Encrypt_a";
}
