package ctrip.android.location;

import android.content.Context;

/**
 * Asks the user for the location permission when a caller supplies one.
 */
public interface ILocationPermissionHandler {

    /**
     * The user's answer is reported through one of these two methods.
     */
    interface OnLocationPermissionHandleResultListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    void handlePermission(Context context, OnLocationPermissionHandleResultListener listener);
}
