package ctrip.business.pic.album.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for the permission to read where pictures were taken (Android 10 on), when the album needs picture
 * locations and the remote switch allows the request.
 */
public class MediaLocationPermissions {
    static final int REQUEST_CODE_MEDIA_LOCATION = 273;

    /**
     * Requests ACCESS_MEDIA_LOCATION from the fragment's page if it is not granted yet; then (or at once when
     * nothing is to be asked) runs onChecked, when given.
     */
    public static void checkMediaLocationPermissionsIfNeed(Fragment fragment, Runnable onChecked) {
        // Asks only on Android 10 (Q) or later, only when the remote switch wants it, and only
        // when the permission is not yet granted.
        if (fragment != null && fragment.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && PicSelectMCDConfig.needRequestMediaLocationPermissions()
                && ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION}, REQUEST_CODE_MEDIA_LOCATION);
        }
        // onChecked runs right after the request is sent, without waiting for the answer. The
        // answer reaches the fragment's onRequestPermissionsResult under code 273.
        if (onChecked != null) {
            onChecked.run();
        }
    }
}
