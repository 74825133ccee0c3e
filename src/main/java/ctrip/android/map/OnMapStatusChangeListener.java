package ctrip.android.map;

/** Changes of the map's centre and zoom. */
public interface OnMapStatusChangeListener {
    /**
     * From the Baidu view the centre is BD09; a null centre is not sent.
     */
    void onMapCenterChange(CtripMapLatLng center);

    void onZoomChange(double zoomLevel);
}
