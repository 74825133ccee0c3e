package ctrip.android.service;

import ctrip.foundation.util.LogUtil;

/**
 * Log of the service library (ABTest, config, exposure), written through the foundation log.
 */
public class ServiceLog {

    public static void e(String tag, String msg) {
        // A null msg reaches LogUtil as the text "null".
        LogUtil.e(tag, String.valueOf(msg));
    }
}
