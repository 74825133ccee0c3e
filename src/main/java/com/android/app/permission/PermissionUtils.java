package com.android.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks.
 */
public class PermissionUtils {

    /** the permissions of the last sortGrantedAndDeniedPermissions call, split by their state */
    private static final List<String> grantedPermissions = new ArrayList<>();
    /**
     * Shared static state: every sort overwrites both lists, so a sort and its read must not
     * interleave with another caller.
     */
    private static final List<String> deniedPermissions = new ArrayList<>();

    /** whether every one of the permissions is granted to the app */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // A null array counts as all granted, a null context as none.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** splits the permissions into granted and denied ones; read them with getDeniedPermissions */
    public static void sortGrantedAndDeniedPermissions(Activity activity, String... permissions) {
        // Cleared first so the lists hold only this call's permissions, even when permissions is
        // null.
        grantedPermissions.clear();
        deniedPermissions.clear();
        if (permissions == null) {
            return;
        }
        for (String permission : permissions) {
            // With a null activity, every permission is sorted as denied.
            if (activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }
    }

    /** the denied permissions of the last sortGrantedAndDeniedPermissions call */
    public static List<String> getDeniedPermissions() {
        // A copy, so callers cannot change the stored list and a later sort leaves theirs as it
        // is.
        return new ArrayList<>(deniedPermissions);
    }
}
