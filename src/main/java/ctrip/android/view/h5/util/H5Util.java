package ctrip.android.view.h5.util;

import android.content.Context;

import ctrip.android.util.AppInfoUtil;

/**
 * Helpers of the H5 container.
 */
public class H5Util {

    /** The app's version name, as pages get it. */
    public static String getAppVersion(Context context) {
        return AppInfoUtil.getVersionName(context);
    }
}
