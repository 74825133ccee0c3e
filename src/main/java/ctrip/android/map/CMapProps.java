package ctrip.android.map;

/**
 * Settings a map view is created with: its first center, its zoom (first, largest, smallest) and
 * the business it is shown for.
 */
public class CMapProps {
    private CtripMapLatLng mapLatLng;
    private float initalZoomLevel = -1;
    private float maxZoomLevel = -1;
    private float minZoomLevel = -1;
    private String bizType;

    public CtripMapLatLng getMapLatLng() {
        return mapLatLng;
    }

    public void setMapLatLng(CtripMapLatLng mapLatLng) {
        this.mapLatLng = mapLatLng;
    }

    public float getInitalZoomLevel() {
        return initalZoomLevel;
    }

    public void setInitalZoomLevel(float initalZoomLevel) {
        this.initalZoomLevel = initalZoomLevel;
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

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
