package ctrip.android.map.google;

import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;

/** The settings of a Google map view: the common ones plus its first centre and zoom range. */
public class CGoogleMapProps extends CMapProps {
    private float maxZoomLevel = 30.0f;
    private float minZoomLevel = 0.0f;

    public CtripMapLatLng getInitalCenter() {
        return getMapLatLng();
    }

    public void setInitalCenter(CtripMapLatLng center) {
        setMapLatLng(center);
    }

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public void setMaxZoomLevel(float maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMinZoomLevel(float minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }
}
