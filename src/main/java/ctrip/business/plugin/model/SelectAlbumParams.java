package ctrip.business.plugin.model;

import ctrip.foundation.ProguardKeep;

/**
 * The album's parameters in the field names the pages send (JSON); the native album logs its own
 * configuration in the same form.
 */
@ProguardKeep
public class SelectAlbumParams {
    public String buChanel;
    public boolean useSystemPicker;
    public int maxSelectableCount;
    public int isForceUpload;
    public String source;
    public String ext;
    public boolean isHideTakePhoto;
    public boolean isHideTakeVideo;
    public boolean isCanEditImage;
    public AlbumCutParams imageCutConfigs;
    public AlbumFilterParams imageFilterConfig;

    /**
     * The crop step: its finish button's text and the crop's aspect (scale).
     */
    @ProguardKeep
    public static class AlbumCutParams {
        public String finishText;
        public int scale;
    }

    /**
     * The filter step: the business type, whether filters show and whether the original image is kept.
     */
    @ProguardKeep
    public static class AlbumFilterParams {
        public String biztype;
        public int showFilter;
        public int isOriginImage;
    }
}
