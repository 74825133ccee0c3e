package com.android.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission lists for the camera and the picture library, and list-based checks and requests.
 */
public class CoPermissionUtils {

    /**
     * CAMERA comes first, then the picture permissions for this Android version, e.g. three
     * entries on Android 12 and two on 13.
     */
    public static List<String> getCameraPermissionList() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.addAll(getPicturePermissionList());
        return list;
    }

    /** reading pictures: READ_MEDIA_IMAGES from Android 13 on, external storage before */
    public static List<String> getPicturePermissionList() {
        List<String> list = new ArrayList<>();
        // TIRAMISU is API 33, where the storage permissions no longer give access to images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list;
    }

    /** whether every permission of the list is granted (true for a null or empty list) */
    public static boolean isAllPermissionGrantedByList(Context context, List<String> permissions) {
        // An empty list leaves nothing to ask for, so it counts as all granted.
        if (permissions == null || permissions.isEmpty()) {
            return true;
        }
        return PermissionUtils.hasSelfPermissions(context, permissions.toArray(new String[0]));
    }

    /**
     * Asks for the permissions of the list that are not granted yet; the results reach the listener through the
     * activity's onRequestPermissionsResult. False when all are granted already (nothing was asked).
     */
    public static boolean requestPermissionsByActivity(Activity activity, int requestCode, List<String> permissions, PermissionListener listener) {
        // Also false for a null activity, since nothing is asked then either.
        if (activity == null || isAllPermissionGrantedByList(activity, permissions)) {
            return false;
        }
        // Here permissions is non-null and non-empty, because otherwise the check above would have
        // returned true.
        PermissionsDispatcher.checkPermissions(activity, requestCode, listener, permissions.toArray(new String[0]));
        return true;
    }
}
