package ctrip.android.map.model;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;

/** The map's current properties: centre, zoom level and the bounds in view. */
public class CMapProperty {
    private CtripMapLatLng centerLatLng;
    /**
     * 0 until set.
     */
    private double zoomLevel;
    /**
     * May stay null. CGoogleMapView fills only the centre and zoom.
     */
    private CtripMapLatLngBounds visibleBound;

    public CtripMapLatLng getCenterLatLng() {
        return centerLatLng;
    }

    public void setCenterLatLng(CtripMapLatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public CtripMapLatLngBounds getVisibleBound() {
        return visibleBound;
    }

    public void setVisibleBound(CtripMapLatLngBounds visibleBound) {
        this.visibleBound = visibleBound;
    }
}
