package ctrip.android.view.h5.plugin;

/**
 * JavaScript plugin of the H5 container with the base utilities, added to the page under "Util_a".
 */
public class H5BaseUtilPlugin extends H5Plugin {

    /**
     * Read as H5BaseUtilPlugin.TAG; the instance field TAG inherited from H5Plugin is a separate
     * field.
     */
    public static final String TAG = "Util_a";
}
