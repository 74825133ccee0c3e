package ctrip.android.imlib.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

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
        // Equals on the constant, so a null app id gives false.
        return IBU_APP_ID.equals(IMSDKConfig.getChatAppID());
    }

    /** The app's version name, empty when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            // versionName can be null when the manifest sets none, hence the "".
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
