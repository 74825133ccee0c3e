package com.ctrip.ibu.localization.shark.sharkeditor;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a vendor ROM's own permission page for the app, where the floating window permission is
 * granted on those ROMs.
 */
public class ThirdParyPermissionUtils {

    public static void applyMiuiPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        start(context, intent);
    }

    public static void applyMeizuPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Needed because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checked first because startActivity would throw if no activity handles this action. Here
        // nothing happens on such ROMs.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
