package ctrip.android.view.h5.util;

/**
 * State the H5 pages share: the data handed back for the page's "onReceive" callback, kept until
 * the page reads it.
 */
public class H5Global {
    /**
     * Static, so all pages share one value; a later set overwrites one no page has read yet.
     */
    private static String h5CallbackOnReceiveData = "";

    public static String getH5CallbackOnReceiveData() {
        return h5CallbackOnReceiveData;
    }

    public static void setH5CallbackOnReceiveData(String data) {
        h5CallbackOnReceiveData = data;
    }
}
