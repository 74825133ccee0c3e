package ctrip.business.pic.album.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import ctrip.foundation.FoundationContextHolder;

/**
 * Permission checks of the picture component.
 */
public class PicCompPermissionsUtil {

    /** True when every one of the permissions is granted to the app. */
    public static boolean checkHasPermissions(String[] permissions) {
        // A null array counts as granted, and so does an empty one, because the loop finds nothing
        // to refuse.
        if (permissions == null) {
            return true;
        }
        // The check is made against the application context, not an activity.
        Context context = FoundationContextHolder.getContext();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
