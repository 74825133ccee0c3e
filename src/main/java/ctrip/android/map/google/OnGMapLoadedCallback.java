package ctrip.android.map.google;

/** The Google map finished loading, or could not load. */
public interface OnGMapLoadedCallback {
    void onMapLoaded();

    /**
     * CGoogleMapView calls only this one, at most once, posted to the main thread.
     */
    void onMapLoadFailed();
}
