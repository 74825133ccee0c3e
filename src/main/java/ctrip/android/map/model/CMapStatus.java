package ctrip.android.map.model;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;

/**
 * The map's camera at a change: centre, visible bounds, zoom, and why it changed (0: by a
 * gesture, 1: by code, other values: unknown).
 */
public class CMapStatus {
    private CtripMapLatLng center;
    private CtripMapLatLngBounds bounds;
    private double zoom;
    /**
     * -1 until set, which falls under the unknown reasons. Zoom starts at 0, and centre and bounds
     * start null.
     */
    private int regionChangeReason = -1;

    public CtripMapLatLng getCenter() {
        return center;
    }

    public void setCenter(CtripMapLatLng center) {
        this.center = center;
    }

    public CtripMapLatLngBounds getBounds() {
        return bounds;
    }

    public void setBounds(CtripMapLatLngBounds bounds) {
        this.bounds = bounds;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public int getRegionChangeReason() {
        return regionChangeReason;
    }

    public void setRegionChangeReason(int regionChangeReason) {
        this.regionChangeReason = regionChangeReason;
    }
}
