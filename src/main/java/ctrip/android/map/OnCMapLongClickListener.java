package ctrip.android.map;

/** A long press on the map, at the pressed coordinate. */
public interface OnCMapLongClickListener {
    void onCMapLongClick(CtripMapLatLng latLng);
}
