/*
 * Carries the filter and camera options as a serializable object. Setters are mixed: some return
 * this for chaining and others return void, so a chain must end before any void setter. The object
 * can hold a back-reference to an AlbumConfig through imageSelectedConfigs, and an
 * ImageTakePreConfig that AlbumConfig.setFilterConfig clears when this object is attached. Only
 * getBizType guards against null; the other getters return whatever was stored.
 */
package ctrip.business.pic.album.core;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class AlbumFilterConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Back-reference to an AlbumConfig, set only through the void setImageSelectedConfigs.
     */
    private AlbumConfig imageSelectedConfigs;
    private ImageTakePreConfig imageTakePreConfig;
    /**
     * Raw, untyped Map, stored and returned as given.
     */
    private Map logMap;
    /**
     * Boxed Integer, so it stays null until setStartRequestCode is called.
     */
    private Integer startRequestCode;
    private String biztype = "";
    private boolean showFilter = false;
    /**
     * Starts as an empty list, but setRatioState stores its argument directly, so null can replace
     * it.
     */
    private ArrayList<RATIO_STATE> states = new ArrayList<>();
    /**
     * Starts as an empty list, and setFilters can likewise replace it with null.
     */
    private ArrayList<String> needFilters = new ArrayList<>();
    private boolean isSystemCamera = false;
    private boolean isOriginImage = false;
    private String ext;
    private String cameraMaskImageUrl;
    private String cameraMaskCRNUrl;
    private String source;

    public enum RATIO_STATE {
        RATIO_3_4,
        RATIO_16_9;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Becomes true only through setReturnOrigin; this class offers no way to reset it.
     */
    public boolean isReturnOriginImage() {
        return this.isOriginImage;
    }

    public String getExt() {
        return this.ext;
    }

    public AlbumFilterConfig setExt(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * Replaces a null bizType with "" and stores it, so this getter never returns null.
     */
    public String getBizType() {
        if (this.biztype == null) {
            this.biztype = "";
        }
        return this.biztype;
    }

    public AlbumFilterConfig setBizType(String bizType) {
        this.biztype = bizType;
        return this;
    }

    public ImageTakePreConfig getImageTakePreConfig() {
        return this.imageTakePreConfig;
    }

    public void setImageTakePreConfig(ImageTakePreConfig imageTakePreConfig) {
        this.imageTakePreConfig = imageTakePreConfig;
    }

    public AlbumConfig getImageSelectedConfigs() {
        return this.imageSelectedConfigs;
    }

    public void setImageSelectedConfigs(AlbumConfig albumConfig) {
        this.imageSelectedConfigs = albumConfig;
    }

    public AlbumFilterConfig showFilter() {
        this.showFilter = true;
        return this;
    }

    public boolean isShowFilter() {
        return this.showFilter;
    }

    /**
     * Keeps the caller's list instance, so later changes the caller makes to that list show up
     * here.
     */
    public AlbumFilterConfig setRatioState(ArrayList<RATIO_STATE> states) {
        this.states = states;
        return this;
    }

    public ArrayList<RATIO_STATE> getRatioStates() {
        return this.states;
    }

    public AlbumFilterConfig setFilters(ArrayList<String> needFilters) {
        this.needFilters = needFilters;
        return this;
    }

    public ArrayList<String> getFilters() {
        return this.needFilters;
    }

    public String getCameraMaskImageUrl() {
        return this.cameraMaskImageUrl;
    }

    public void setCameraMaskImageUrl(String cameraMaskImageUrl) {
        this.cameraMaskImageUrl = cameraMaskImageUrl;
    }

    public String getCameraMaskCRNUrl() {
        return this.cameraMaskCRNUrl;
    }

    public void setCameraMaskCRNUrl(String cameraMaskCRNUrl) {
        this.cameraMaskCRNUrl = cameraMaskCRNUrl;
    }

    public boolean isSystemCamera() {
        return this.isSystemCamera;
    }

    public void setSystemCamera(boolean isSystemCamera) {
        this.isSystemCamera = isSystemCamera;
    }

    /**
     * One-way switch that makes isReturnOriginImage return true.
     */
    public AlbumFilterConfig setReturnOrigin() {
        this.isOriginImage = true;
        return this;
    }

    public String getSource() {
        return this.source;
    }

    public AlbumFilterConfig setSource(String source) {
        this.source = source;
        return this;
    }

    public Map getLogMap() {
        return this.logMap;
    }

    public void setLogMap(Map logMap) {
        this.logMap = logMap;
    }

    public Integer getStartRequestCode() {
        return this.startRequestCode;
    }

    public void setStartRequestCode(Integer startRequestCode) {
        this.startRequestCode = startRequestCode;
    }
}
