package ctrip.android.map;

import java.util.List;

/**
 * The settings a map view is created with: the first centre and zoom, the business type, the
 * Google keys and map id, the language, and how the Baidu map is drawn.
 */
public class CMapProps {
    /**
     * Null until set.
     */
    private CtripMapLatLng mapLatLng;
    /**
     * Defaults: first zoom 10, zoom range 0 to 30. The setters do not check that the minimum stays
     * below the maximum.
     */
    private double initalZoomLevel = 10.0d;
    private String bizType;
    /**
     * The setter stores the caller's list itself, so later changes the caller makes to that list
     * show here.
     */
    private List<String> googleKeys;
    private String googleMapId;
    private String languageReg;
    private boolean useTextureMapView;
    /**
     * Both flags stay false unless set.
     */
    private boolean showOperateLayer;
    private float maxZoomLevel = 30.0f;
    private float minZoomLevel = 0.0f;

    public CtripMapLatLng getMapLatLng() {
        return mapLatLng;
    }

    public void setMapLatLng(CtripMapLatLng mapLatLng) {
        this.mapLatLng = mapLatLng;
    }

    public double getInitalZoomLevel() {
        return initalZoomLevel;
    }

    public void setInitalZoomLevel(double initalZoomLevel) {
        this.initalZoomLevel = initalZoomLevel;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public List<String> getGoogleKeys() {
        return googleKeys;
    }

    public void setGoogleKeys(List<String> googleKeys) {
        this.googleKeys = googleKeys;
    }

    public String getGoogleMapId() {
        return googleMapId;
    }

    public void setGoogleMapId(String googleMapId) {
        this.googleMapId = googleMapId;
    }

    public String getLanguageReg() {
        return languageReg;
    }

    public void setLanguageReg(String languageReg) {
        this.languageReg = languageReg;
    }

    public boolean isUseTextureMapView() {
        return useTextureMapView;
    }

    public void setUseTextureMapView(boolean useTextureMapView) {
        this.useTextureMapView = useTextureMapView;
    }

    /** Whether the Baidu map shows its operation layer. */
    public boolean isShowOperateLayer() {
        return showOperateLayer;
    }

    public void setShowOperateLayer(boolean showOperateLayer) {
        this.showOperateLayer = showOperateLayer;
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
