package ctrip.android.map;

/**
 * Told when a map has finished loading, or could not load.
 */
public interface OnMapLoadedCallback {
    void onMapLoaded();

    /**
     * CtripUnitedMapView forwards only onMapLoaded to this callback.
     */
    void onMapLoadFailed();
}
