package com.android.app.permission;

/**
 * An activity that hands its permission results to a listener set from outside (null removes it).
 */
public interface RequestPermissionCallback {

    /**
     * null clears the listener; a non-null listener gets the next permission results.
     */
    void setRequestPermissionListener(RequestPermissionResultListener listener);
}
