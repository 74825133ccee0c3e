/*
 * Gathers everything the multi-image editor is opened with: the image list and selected position,
 * caller tags such as biztype, pageId, source and ext, and UI options like theme colour,
 * finish-button text and hiding the delete button. It also holds one optional config object per
 * tool: cut, filter, sticker, watermark and tag. It is a serializable bean with plain accessors
 * and no validation. Every value a reader gets back is exactly what the caller set, or the Java
 * default when it was never set.
 */
package ctrip.business.pic.edit.imagesedit.model;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.business.pic.edit.config.CTImageEditCutConfig;
import ctrip.business.pic.edit.config.CTImageEditFilterConfig;
import ctrip.business.pic.edit.config.CTImageEditTagConfig;
import ctrip.business.pic.edit.config.CTImageEditWatermarkConfig;
import ctrip.business.pic.edit.config.CTImageStickerConfig;
import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片编辑配置Model
 * <p>
 * 这个类主要用于配置图片编辑页面的相关参数，包括图片列表、裁剪、滤镜、贴纸、水印、标签等配置信息。
 * <p>
 * @ProguardKeep 注解表示这个类需要被 ProGuard 保留，以防止代码混淆后导致的问题。
 * <p>
 */
@ProguardKeep
public class CTMultipleImagesEditConfig implements Serializable {
    /**
     * Static hook field that the patch proxy checks for a redirect; being static, it is not part
     * of the serialized configuration.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to 0 when unset; no code here relates it to minAspectRatio or checks its range.
     */
    private float maxAspectRatio; // 最大宽高比
    private float minAspectRatio; // 最小宽高比
    //主题色 1：绿色
    public static final int THEME_COLOR_TYPE_DEFAULT = 0;
    /**
     * Only 0 (default) and 1 (green) are defined, and setThemeColorType stores any int without
     * checking it against them.
     */
    public static final int THEME_COLOR_TYPE_GREEN = 1;
    private int themeColorType = THEME_COLOR_TYPE_DEFAULT;
    private ArrayList<CTMultipleImagesEditImageModel> images;   // 图片列表
    /**
     * Defaults to 0, the first image; setSelectedIndex does not compare it with the size of
     * images, so a caller setting both should keep it within 0..size-1.
     */
    private int selectedIndex;                                  // 选中的图片
    private String ext;                                         // 扩展字段
    private String biztype;                                     // biz类型
    private String pageId;
    /**
     * 来源
     */
    private String source;


    /**
     * 完成按钮文案
     */
    private String finishText;

    /**
     * 是否隐藏"删除"按钮
     */
    private boolean hideDelete;


    /**
     * Each tool config may stay null when unset; these fields only keep the reference the caller
     * passed in.
     */
    private CTImageEditCutConfig imageCutConfig;
    private CTImageEditFilterConfig imageFilterConfig;
    private CTImageStickerConfig imageStickerConfig;
    private CTImageEditWatermarkConfig watermarkConfig;
    private CTImageEditTagConfig imageTagConfig;

    /**
     * Empty no-argument constructor, so the bean can be created blank and filled through setters,
     * as bean-style JSON deserializers need.
     */
    public CTMultipleImagesEditConfig(){

    }

    public String getBiztype() {
        return biztype;
    }

    public String getExt() {
        return ext;
    }

    public String getFinishText() {
        return finishText;
    }

    public CTImageEditCutConfig getImageCutConfig() {
        return imageCutConfig;
    }

    public CTImageEditFilterConfig getImageFilterConfig() {
        return imageFilterConfig;
    }

    public CTImageStickerConfig getImageStickerConfig() {
        return imageStickerConfig;
    }

    public CTImageEditTagConfig getImageTagConfig() {
        return imageTagConfig;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * config and by anyone else holding the list.
     */
    public ArrayList<CTMultipleImagesEditImageModel> getImages() {
        return images;
    }



    public float getMaxAspectRatio() {
        return maxAspectRatio;
    }

    public float getMinAspectRatio() {
        return minAspectRatio;
    }

    public String getPageId(){
        return pageId;
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSource() {
        return source;
    }

    public int getThemeColorType() {
        return themeColorType;
    }

    public CTImageEditWatermarkConfig getWatermarkConfig() {
        return watermarkConfig;
    }

    public boolean isHideDelete() {
        return hideDelete;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    public void setHideDelete(boolean hideDelete) {
        this.hideDelete = hideDelete;
    }

    public void setImageCutConfig(CTImageEditCutConfig imageCutConfig) {
        this.imageCutConfig = imageCutConfig;
    }

    public void setImageFilterConfig(CTImageEditFilterConfig imageFilterConfig) {
        this.imageFilterConfig = imageFilterConfig;
    }

    public void setImageStickerConfig(CTImageStickerConfig imageStickerConfig) {
        this.imageStickerConfig = imageStickerConfig;
    }

    public void setImageTagConfig(CTImageEditTagConfig imageTagConfig) {
        this.imageTagConfig = imageTagConfig;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show up through getImages.
     */
    public void setImages(ArrayList<CTMultipleImagesEditImageModel> images) {
        this.images = images;
    }

    public void setMaxAspectRatio(float maxAspectRatio) {
        this.maxAspectRatio = maxAspectRatio;
    }

    public void setMinAspectRatio(float minAspectRatio) {
        this.minAspectRatio = minAspectRatio;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThemeColorType(int themeColorType) {
        this.themeColorType = themeColorType;
    }

    public void setWatermarkConfig(CTImageEditWatermarkConfig watermarkConfig) {
        this.watermarkConfig = watermarkConfig;
    }
}
