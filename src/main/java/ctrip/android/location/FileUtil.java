package ctrip.android.location;

import android.content.Context;

/**
 * Files and app facts the location library reports.
 */
public class FileUtil {

    /** The app id location calls report: the one set through CTLocationUtil.setCtripCityParams, else the app's. */
    public static String getAppId(Context context) {
        // The same value as CTLocationUtil.getAPP_ID().
        return CTLocationUtil.getAPP_ID();
    }
}
