package ctrip.business.plugin.model;

import java.util.List;

import ctrip.business.pic.album.core.ImageTakePreConfig;
import ctrip.foundation.ProguardKeep;

/**
 * The album's parameters in the field names the pages send (JSON); the native album logs its own
 * configuration in the same form.
 */
@ProguardKeep
public class SelectAlbumParams {
    /**
     * Spelled as the pages send it, because the field name is the key.
     */
    public String buChanel;
    public boolean useSystemPicker;
    /**
     * A primitive: when the page omits it, it stays 0.
     */
    public int maxSelectableCount;
    public int isForceUpload;
    public String source;
    public String ext;
    public boolean isHideTakePhoto;
    public boolean isHideTakeVideo;
    public boolean isCanEditImage;
    public AlbumCutParams imageCutConfigs;
    public AlbumFilterParams imageFilterConfig;
    public int isCanEdit;
    public int imagePreViewModel;
    public int themeColorType;
    public String cameraMaskImageUrl;
    public String finishText;
    /**
     * Boxed fields stay null when the page omits them, so "not given" is distinct from false or 0.
     */
    public Boolean needBase64;
    public Boolean isShowGif;
    public ImageTakePreConfig imageTakePreConfigs;
    public VideoRecordConfigParams videoRecordConfigs;
    public VideoEditConfigParams videoEditConfigs;
    public Integer lessTimeLimit;
    public Integer longTimeLimit;
    public Double videoLimitSize;
    public Boolean isNeedVideoCoverImage;
    public Long maxReturnImageFileSize;
    public Boolean openSelectedMaxLimit;

    /**
     * The crop step: its finish button's text and the crop's aspect (scale).
     */
    @ProguardKeep
    public static class AlbumCutParams {
        public String finishText;
        public int scale;
        public Double aspectRatio;
    }

    /**
     * The filter step: the business type, whether filters show and whether the original image is kept.
     */
    @ProguardKeep
    public static class AlbumFilterParams {
        public String biztype;
        public int showFilter;
        public int isOriginImage;
        public List<Integer> ratios;
        public String cameraMaskImageUrl;
        public String cameraMaskCRNUrl;
        public ImageTakePreConfig imageTakePreConfigs;
        /**
         * A whole album configuration nested in the filter step. The two types refer to each
         * other, so nesting can go to any depth.
         */
        public SelectAlbumParams imageSelectedConfigs;
    }

    /**
     * The video recorder: time limits (s), count-down, saving to the gallery, and the selection limit.
     */
    @ProguardKeep
    public static class VideoRecordConfigParams {
        /**
         * The misspelled names are the keys the pages send, so they stay as they are.
         */
        public Integer videoTimeMaxLenth;
        public Integer videoTimeMinLenth;
        public boolean isCountDown;
        public boolean isSaveVideo;
        public Boolean openSelectedMaxLimit;
    }

    /**
     * The video editor: editing on, edit type (1 edit, 2 cover), clip length limits, cover from an
     * image, and quality (1 compress, else original).
     */
    @ProguardKeep
    public static class VideoEditConfigParams {
        public boolean isEdit;
        public int editType;
        public int editTimeMaxLenth;
        public int editTimeMinLenth;
        public boolean isCoverSelectImage;
        public int videoQualityType;
    }
}
