package ctrip.android.imlib.sdk.utils;

import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * Which app the IM SDK runs in.
 */
public class APPUtil {

    /** App id of the international travel app. */
    private static final String IBU_APP_ID = "37";

    public static boolean isMainAPP() {
        return IMSDKConfig.isMainApp();
    }

    public static boolean isIBUAPP() {
        return IBU_APP_ID.equals(IMSDKConfig.getChatAppID());
    }
}
