package ctrip.base.ui.mediatools.styleimpl.permission;

/**
 * Called once a permission request is over, whatever its outcome; callers check the permission
 * state themselves.
 */
public interface OnRequestPermissionsCallback {
    /**
     * No arguments: check the permission state here rather than assume it was granted.
     */
    void onRequestPermissionsResult();
}
