/*
 * Checks whether a batch of permission request results was fully granted.
 */
package com.ctrip.minotro.common.utils;

import android.content.pm.PackageManager;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.foundation.util.LogUtil;

/**
 * Helpers for permission request results.
 */
public final class CTPermissionResultUtils {
    private static final String TAG = "CTPermissionResultUtils";

    private CTPermissionResultUtils() {
    }

    /**
     * Returns true only when results is non-null and every result is granted.
     */
    public static boolean isAllGranted(CTPermissionHelper.PermissionResult[] results) {
        try {
            // A null array counts as not granted, while an empty array skips the loop and returns
            // true.
            if (results == null) {
                return false;
            }
            for (CTPermissionHelper.PermissionResult result : results) {
                // A single null entry or any non-granted result fails the whole batch.
                if (result == null || result.grantResult != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            // Any unexpected exception is logged and treated as not granted.
            LogUtil.d(TAG + " isAllGranted: " + e);
            return false;
        }
    }
}
