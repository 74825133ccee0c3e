/*
 * Holds the serializable option set read by the album code: selection limits, video length and
 * size limits, theme, view mode, button texts, nested cut and filter configs, and the live list of
 * checked images. Each setter returns this, so options are chained onto one instance. Several
 * getters replace null with a default and store it back, so the first read fixes the value. A few
 * methods run a PatchProxy check first and return its result when it reports isSupported;
 * otherwise they fall through to the body. checkedImages is the one piece of shared state: it is
 * the selection in order, and the lookup, numbering and removal methods all act on it.
 */
package ctrip.business.pic.album.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.business.pic.album.utils.AlbumThemeUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumConfig implements Serializable {
    /**
     * getMaxCount and the mMaxCount initialiser use the literal 9, not this constant, so changing
     * it alone changes neither.
     */
    public static final int DEFAULT_SELECTED_COUNT = 9;
    /**
     * Static hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean allowSingleSelect;
    private boolean canEditImage = false;
    /**
     * Starts empty; setMaskImageUrl accepts null, and getMaskImageUrl turns a null back into "" on
     * read.
     */
    private String cameraMaskImageUrl = "";
    private AlbumCutConfig cutConfig;
    private String ext = "";
    private AlbumFilterConfig filterConfig;
    private boolean imageSelectUsingCustomerCamera;
    private ImageTakePreConfig imageTakePreConfig;
    private boolean isCanEdit = false;
    private boolean isForceUpload = false;
    private boolean isHideTakePhoto;
    private boolean isHideTakeVideo;
    private boolean isNeedVideoCoverImage;
    private boolean isPublicNet = false;
    private boolean isShowCameraIcon = false;
    private boolean isShowGif;
    private boolean isToMultipleVideoEditor;
    private int lessTimeLimit;
    private int longTimeLimit;
    /**
     * setAlbumPickerType stores null as given, and getAlbumPickerType returns it unchanged.
     */
    private AlbumPickerType pickerType = AlbumPickerType.DEFAULT;
    private String source = "";
    private CTMultipleImagesEditConfig multipleImagesEditConfig;
    private boolean isNeedPicInfo = false;
    private String finishText;
    /**
     * Public and mutable. List order is selection order, so getSelectorNumber derives a checked
     * image's badge number from its index here.
     */
    public ArrayList<ImageInfo> checkedImages = new ArrayList<>();
    /**
     * Read raw by isAllowSingleSelectAndPreview and through the fallback in getMaxCount elsewhere.
     */
    private int mMaxCount = 9;
    private boolean isClickSelect = false;
    /**
     * Stored unfiltered; only getMaxReturnImageFileSize applies the allowed range.
     */
    private long maxReturnImageFileSize = 0;
    private boolean needMediaLocation;
    private String buChannel = "";
    private boolean isKeepNotClose;
    /**
     * Null until getAlbumTheme first runs and stores BLUE.
     */
    private AlbumTheme albumTheme = null;
    /**
     * Null until getViewMode first runs and stores IMG.
     */
    private ViewMode mViewMode = null;
    private CreationTemplateConfig templateConfigs;
    private boolean isShowWhite = false;
    private VideoEditConfig videoEditConfig;
    private double videoLimitSize;
    private VideoRecordConfig videoRecordConfig;
    private boolean closePermissionMicrophone;
    private boolean openSelectedMaxLimit;
    private boolean showOriginImageAction = false;

    /**
     * Each constant carries an int code: DEFAULT is 0 and SYSTEM is 1.
     */
    public enum AlbumPickerType {
        DEFAULT(0),
        SYSTEM(1);

        public static ChangeQuickRedirect changeQuickRedirect;
        public final int code;

        AlbumPickerType(int code) {
            this.code = code;
        }
    }

    public enum AlbumTheme {
        BLUE,
        GREEN;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum ViewMode {
        IMG,
        VIDEO,
        MULTI;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * One-way switch with no way to turn it back off.
     */
    public AlbumConfig needPicInfo() {
        this.isNeedPicInfo = true;
        return this;
    }

    public boolean isNeedPicInfo() {
        return this.isNeedPicInfo;
    }

    public AlbumConfig setMultipleImagesEditConfig(CTMultipleImagesEditConfig multipleImagesEditConfig) {
        this.multipleImagesEditConfig = multipleImagesEditConfig;
        return this;
    }

    public CTMultipleImagesEditConfig getMultipleImagesEditConfig() {
        return this.multipleImagesEditConfig;
    }

    /**
     * Reports the flag as an int, 1 when set and 0 otherwise.
     */
    public int isForceUpload() {
        return this.isForceUpload ? 1 : 0;
    }

    /**
     * One-way switch; once called, isForceUpload returns 1 for the life of this instance.
     */
    @Deprecated
    public AlbumConfig forceUpload() {
        this.isForceUpload = true;
        return this;
    }

    @Deprecated
    public AlbumConfig canEdit() {
        this.isCanEdit = true;
        return this;
    }

    public boolean isCanEdit() {
        return this.isCanEdit;
    }

    public boolean isNeedMediaLocation() {
        return this.needMediaLocation;
    }

    public AlbumConfig setNeedMediaLocation(boolean needMediaLocation) {
        this.needMediaLocation = needMediaLocation;
        return this;
    }

    public AlbumConfig setAlbumPickerType(AlbumPickerType albumPickerType) {
        this.pickerType = albumPickerType;
        return this;
    }

    public AlbumPickerType getAlbumPickerType() {
        return this.pickerType;
    }

    public String getExt() {
        return this.ext;
    }

    public AlbumConfig setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public boolean isShowGif() {
        return this.isShowGif;
    }

    public AlbumConfig setIsShowGif(boolean isShowGif) {
        this.isShowGif = isShowGif;
        return this;
    }

    /**
     * A null set through setBUChannel is turned into "" and kept, so callers never get null back.
     */
    public String getBuChannel() {
        if (this.buChannel == null) {
            this.buChannel = "";
        }
        return this.buChannel;
    }

    public AlbumConfig setBUChannel(String buChannel) {
        this.buChannel = buChannel;
        return this;
    }

    public String getMaskImageUrl() {
        if (this.cameraMaskImageUrl == null) {
            this.cameraMaskImageUrl = "";
        }
        return this.cameraMaskImageUrl;
    }

    public AlbumConfig setMaskImageUrl(String cameraMaskImageUrl) {
        this.cameraMaskImageUrl = cameraMaskImageUrl;
        return this;
    }

    public boolean isClosePermissionMicrophone() {
        return this.closePermissionMicrophone;
    }

    public AlbumConfig setClosePermissionMicrophone(boolean closePermissionMicrophone) {
        this.closePermissionMicrophone = closePermissionMicrophone;
        return this;
    }

    public AlbumConfig setVideoEditConfig(VideoEditConfig videoEditConfig) {
        this.videoEditConfig = videoEditConfig;
        return this;
    }

    public VideoEditConfig getVideoEditConfig() {
        return this.videoEditConfig;
    }

    public AlbumConfig setVideoRecordConfig(VideoRecordConfig videoRecordConfig) {
        this.videoRecordConfig = videoRecordConfig;
        return this;
    }

    public VideoRecordConfig getVideoRecordConfig() {
        return this.videoRecordConfig;
    }

    public AlbumConfig setVideoLimitSize(double videoLimitSize) {
        this.videoLimitSize = videoLimitSize;
        return this;
    }

    public double getVideoLimitSize() {
        return this.videoLimitSize;
    }

    public boolean isShowCameraIcon() {
        return this.isShowCameraIcon;
    }

    public boolean isShowWhite() {
        return this.isShowWhite;
    }

    public AlbumConfig showCameraIcon() {
        this.isShowCameraIcon = true;
        return this;
    }

    public AlbumConfig showWhite() {
        this.isShowWhite = true;
        return this;
    }

    /**
     * Accepts null; getViewMode then resolves it to IMG.
     */
    public AlbumConfig showViewMode(ViewMode viewMode) {
        this.mViewMode = viewMode;
        return this;
    }

    /**
     * Lazily defaults to IMG and writes that back, so after the first call the field is never
     * null.
     */
    public ViewMode getViewMode() {
        if (this.mViewMode == null) {
            this.mViewMode = ViewMode.IMG;
        }
        return this.mViewMode;
    }

    public boolean isToMultipleVideoEditor() {
        return this.isToMultipleVideoEditor;
    }

    public AlbumConfig setToMultipleVideoEditor(boolean isToMultipleVideoEditor) {
        this.isToMultipleVideoEditor = isToMultipleVideoEditor;
        return this;
    }

    public CreationTemplateConfig getCreationTemplateConfig() {
        return this.templateConfigs;
    }

    public AlbumConfig setCreationTemplateConfig(CreationTemplateConfig creationTemplateConfig) {
        this.templateConfigs = creationTemplateConfig;
        return this;
    }

    public AlbumConfig setAlbumTheme(AlbumTheme albumTheme) {
        this.albumTheme = albumTheme;
        return this;
    }

    /**
     * Lazily defaults to BLUE and writes that back.
     */
    public AlbumTheme getAlbumTheme() {
        if (this.albumTheme == null) {
            this.albumTheme = AlbumTheme.BLUE;
        }
        return this.albumTheme;
    }

    /**
     * Returns the same constant whatever albumTheme is set to.
     */
    public int getThemecolor() {
        return AlbumThemeUtils.DEFAULT_THEME_COLOR;
    }

    public boolean isPublic() {
        return this.isPublicNet;
    }

    @Deprecated
    public AlbumConfig setPublicNet() {
        this.isPublicNet = true;
        return this;
    }

    public AlbumConfig setKeepNotClose(boolean isKeepNotClose) {
        this.isKeepNotClose = isKeepNotClose;
        return this;
    }

    public boolean isKeepNotClose() {
        return this.isKeepNotClose;
    }

    public AlbumConfig setOpenSelectedMaxLimit(boolean openSelectedMaxLimit) {
        this.openSelectedMaxLimit = openSelectedMaxLimit;
        return this;
    }

    public boolean isOpenSelectedMaxLimit() {
        return this.openSelectedMaxLimit;
    }

    /**
     * True only when the raw max count is exactly 1 and allowSingleSelect is false. Example: max 1
     * with allowSingleSelect false gives true; max 1 with it true, or max 9, gives false.
     */
    public boolean isAllowSingleSelectAndPreview() {
        return this.mMaxCount == 1 && !this.allowSingleSelect;
    }

    public AlbumConfig setAllowSingleSelect(boolean allowSingleSelect) {
        this.allowSingleSelect = allowSingleSelect;
        return this;
    }

    public boolean isAllowSingleSelect() {
        return this.allowSingleSelect;
    }

    /**
     * Any value is stored; values outside the allowed range read back as 0.
     */
    public AlbumConfig setMaxReturnImageFileSize(long maxReturnImageFileSize) {
        this.maxReturnImageFileSize = maxReturnImageFileSize;
        return this;
    }

    // Only sizes between 10 MB and 15 MB are honoured; anything else means no limit (0).
    public long getMaxReturnImageFileSize() {
        long maxSize = this.maxReturnImageFileSize;
        // Both bounds are inclusive. 10485760 and 15728640 come back unchanged, while 0, any
        // negative value and 16777216 all give 0.
        if (maxSize >= 10485760 && maxSize <= 15728640) {
            return maxSize;
        }
        return 0;
    }

    public AlbumConfig setCutConfig(AlbumCutConfig cutConfig) {
        this.cutConfig = cutConfig;
        return this;
    }

    public AlbumConfig setFinishText(String finishText) {
        this.finishText = finishText;
        return this;
    }

    @Deprecated
    public AlbumConfig setNextText(String finishText) {
        this.finishText = finishText;
        return this;
    }

    public String getFinishText() {
        // When the patch proxy handles the call, its result replaces the lazy default below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39894, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty text is replaced by the localized completion text and cached, so the
        // language lookup runs once until the text is set again.
        if (this.finishText == null || "".equals(this.finishText)) {
            this.finishText = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCompleteData());
        }
        return this.finishText;
    }

    /**
     * Reads the same field as getFinishText, so setNextText and setFinishText affect both getters.
     */
    public String getNextText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39893, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getFinishText();
    }

    public boolean isClickSelect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39892, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With a max count of 1, click-select stays off even after canClickSelect has been called.
        if (getMaxCount() == 1) {
            return false;
        }
        return this.isClickSelect;
    }

    public AlbumConfig canClickSelect() {
        this.isClickSelect = true;
        return this;
    }

    public String getMaxTip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39897, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Builds the tip around getMaxCount(), so the number shown always matches the limit in
        // force, including the fallback of 9.
        return "最多可上传" + getMaxCount() + "张照片";
    }

    /**
     * Non-positive stored values fall back to 9. setMaxCount already rejects values below 1, so
     * that fallback only matters if the field got a value by some other means.
     */
    public int getMaxCount() {
        int maxCount = this.mMaxCount;
        if (maxCount > 0) {
            return maxCount;
        }
        return 9;
    }

    /**
     * Values below 1 are ignored and the previous maximum is kept. For example, setMaxCount(0)
     * leaves a limit of 9 at 9.
     */
    public AlbumConfig setMaxCount(int maxCount) {
        if (maxCount < 1) {
            return this;
        }
        this.mMaxCount = maxCount;
        return this;
    }

    public AlbumConfig setFilterConfig(AlbumFilterConfig albumFilterConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{albumFilterConfig}, this, changeQuickRedirect, false, 39895, new Class[]{AlbumFilterConfig.class});
        if (result.isSupported) {
            return (AlbumConfig) result.result;
        }
        // Clears imageTakePreConfig on the filter object passed in, so it is changed in place. The
        // pre-take config then lives only in this class's own imageTakePreConfig field.
        if (albumFilterConfig != null) {
            albumFilterConfig.setImageTakePreConfig(null);
        }
        this.filterConfig = albumFilterConfig;
        return this;
    }

    public AlbumFilterConfig getFilterConfig() {
        return this.filterConfig;
    }

    public ImageTakePreConfig getImageTakePreConfig() {
        return this.imageTakePreConfig;
    }

    public AlbumConfig setImageTakePreConfig(ImageTakePreConfig imageTakePreConfig) {
        this.imageTakePreConfig = imageTakePreConfig;
        return this;
    }

    public boolean getImageSelectUsingCustomerCamera() {
        return this.imageSelectUsingCustomerCamera;
    }

    public AlbumConfig setImageSelectUsingCustomerCamera(boolean imageSelectUsingCustomerCamera) {
        this.imageSelectUsingCustomerCamera = imageSelectUsingCustomerCamera;
        return this;
    }

    /**
     * Membership here uses ImageInfo's equals through indexOf, whereas removeImage matches on the
     * id field.
     */
    public boolean hasContains(ImageInfo imageInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageInfo}, this, changeQuickRedirect, false, 39898, new Class[]{ImageInfo.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.checkedImages.indexOf(imageInfo) >= 0;
    }

    /**
     * imageInfo must be non-null because its id is read on every pass. Entries are compared by id
     * with ==, not by equals.
     */
    public void removeImage(ImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{imageInfo}, this, changeQuickRedirect, false, 39900, new Class[]{ImageInfo.class}).isSupported) {
            return;
        }
        int i = 0;
        while (i < this.checkedImages.size()) {
            if (imageInfo.id == this.checkedImages.get(i).id) {
                this.checkedImages.remove(this.checkedImages.get(i));
            }
            i++;
        }
    }

    public String getSource() {
        return this.source;
    }

    public AlbumConfig setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Gives the 1-based selection position as text. The first checked image gives "1", and an
     * image not in the list gives "0" because indexOf returns -1.
     */
    public String getSelectorNumber(ImageInfo imageInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageInfo}, this, changeQuickRedirect, false, 39896, new Class[]{ImageInfo.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(this.checkedImages.indexOf(imageInfo) + 1);
    }

    /**
     * Copies editPath from the matching checked entry onto the given object, so an edit made
     * earlier carries over to a fresh ImageInfo. If there is no match, nothing changes.
     */
    public void transCheckedImageInfo(ImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{imageInfo}, this, changeQuickRedirect, false, 39899, new Class[]{ImageInfo.class}).isSupported) {
            return;
        }
        int indexOf = this.checkedImages.indexOf(imageInfo);
        if (indexOf >= 0) {
            imageInfo.editPath = this.checkedImages.get(indexOf).editPath;
        }
    }

    public boolean isNeedVideoCoverImage() {
        return this.isNeedVideoCoverImage;
    }

    public AlbumConfig setNeedVideoCoverImage(boolean isNeedVideoCoverImage) {
        this.isNeedVideoCoverImage = isNeedVideoCoverImage;
        return this;
    }

    public AlbumConfig setSelectVideoLessTime(int lessTimeLimit) {
        this.lessTimeLimit = lessTimeLimit;
        return this;
    }

    public int getSelectVideoLessTime() {
        return this.lessTimeLimit;
    }

    public AlbumConfig setSelectVideoLongTime(int longTimeLimit) {
        this.longTimeLimit = longTimeLimit;
        return this;
    }

    public int getSelectVideoLongTime() {
        return this.longTimeLimit;
    }

    public boolean isHideTakePhoto() {
        return this.isHideTakePhoto;
    }

    public boolean isHideTakeVideo() {
        return this.isHideTakeVideo;
    }

    public AlbumConfig hideTakePhoto(boolean isHideTakePhoto) {
        this.isHideTakePhoto = isHideTakePhoto;
        return this;
    }

    public AlbumConfig hideTakeVideo(boolean isHideTakeVideo) {
        this.isHideTakeVideo = isHideTakeVideo;
        return this;
    }

    public AlbumCutConfig getCutConfig() {
        return this.cutConfig;
    }

    public AlbumConfig showOriginImageAction(boolean showOriginImageAction) {
        this.showOriginImageAction = showOriginImageAction;
        return this;
    }

    public boolean isShowOriginImageAction() {
        return this.showOriginImageAction;
    }

    public AlbumConfig canEditImage() {
        this.canEditImage = true;
        return this;
    }

    public boolean isCanEditImage() {
        return this.canEditImage;
    }
}
