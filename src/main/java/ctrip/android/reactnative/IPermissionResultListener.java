package ctrip.android.reactnative;

/**
 * Gets the result of a permission request a CRN page's plugin made through its activity.
 */
public interface IPermissionResultListener {
    /**
     * grantResults[i] is the outcome for permissions[i], as in
     * Activity.onRequestPermissionsResult.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
