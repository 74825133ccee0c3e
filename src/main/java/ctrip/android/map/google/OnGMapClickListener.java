package ctrip.android.map.google;

import ctrip.android.map.CtripMapLatLng;

/** A click on the Google map, at the clicked coordinate. */
public interface OnGMapClickListener {
    /**
     * Receives the map coordinate under the click.
     */
    void onGMapClick(CtripMapLatLng latLng);
}
