package com.android.app.permission;

/**
 * Receives an activity's permission results (the arguments of Activity.onRequestPermissionsResult).
 */
public interface RequestPermissionResultListener {

    /**
     * The arrays may be empty when the request was interrupted, so check their lengths before
     * indexing.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
