package ctrip.android.map;

/**
 * Told of a tap on a map POI: its title, its id and its position.
 */
public interface OnMapPoiClickedListener {
    void onMapPoiClicked(String title, String uid, CtripMapLatLng latLng);
}
