package ctrip.android.reactnative;

/**
 * A page activity that wants to know when a CRN map view on it has loaded (the map view managers
 * tell the current activity if it implements this).
 */
public interface OnCRNBaiduMapLoaded {
    void onCRNBaiduMapLoaded();
}
