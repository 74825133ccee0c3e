package ctrip.android.map;

/**
 * Told when a map has finished loading.
 */
public interface OnMapLoadedCallback {
    void onMapLoaded();

    /** The map could not be loaded. */
    void onMapLoadFailed();
}
