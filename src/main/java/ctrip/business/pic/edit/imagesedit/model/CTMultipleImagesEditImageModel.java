/*
 * Describes one image in the multi-image editor: source and edited paths, metadata, position,
 * crop, filter, stickers and tags, a modified flag, and caller-defined data and identifiers. All
 * fields except imageAttribute are stored state. imageAttribute is runtime status, kept out of
 * Java serialization by being transient and excluded from fastjson output by the annotated
 * accessors. It is created lazily on first read, so innerGetImageAttribute never returns null when
 * it runs its own code path.
 */
package ctrip.business.pic.edit.imagesedit.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;
import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;
import ctrip.business.pic.edit.tags.CTAddTagModel;
import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片编辑Model
 * <p>
 * 这个类主要用于描述单张图片的编辑信息，包括图片路径、编辑路径、坐标信息、裁剪信息、滤镜信息等。
 * 它还包含了图片的编辑状态等信息。
 * <p>
 * @ProguardKeep 注解表示这个类需要被 ProGuard 保留，以防止代码混淆后导致的问题。
 * <p>
 */
@ProguardKeep
public class CTMultipleImagesEditImageModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String imagePath;                                   // 图片路径
    private String editPath;                                    // 编辑路径
    private CTImageMetadata imageMetadata;                      // 元图片编辑属性
    private Coordinate coordinate;                              // 坐标信息
    private CTImageClipModel clip;                              // 裁剪信息
    private CTImageFilterModel filter;                          // 滤镜信息
    private ArrayList<StickerItemPropertyModel> stickers;       // 贴纸信息
    private ArrayList<CTAddTagModel> tags;                      // 标签信息
    /**
     * Defaults to false and changes only through setModify; setting other fields such as filter or
     * clip does not update it.
     */
    private boolean isModify;                                   // 是否编辑过
    private String customData;                                  // 自定义数据
    private String originalFileName;                            // 原始文件名
    private String imageID;                                     // 相册中的图片标识
    /**
     * Being transient, a copy restored by Java deserialization starts with null here, and
     * innerGetImageAttribute then replaces that null with a fresh default attribute.
     */
    private transient EditImageAttribute imageAttribute;        // 编辑信息，不参与序列化

//------------------- getter/setter --------------------//

    public CTImageClipModel getClip() {
        return clip;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public String getCustomData() {
        return customData;
    }

    public String getEditPath() {
        return editPath;
    }

    public CTImageFilterModel getFilter() {
        return filter;
    }

    public CTImageMetadata getImageMetadata() {
        return imageMetadata;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing stickers through it changes this
     * model directly.
     */
    public ArrayList<StickerItemPropertyModel> getStickers() {
        return stickers;
    }

    public ArrayList<CTAddTagModel> getTags() {
        return tags;
    }

    @JSONField(serialize = false)
    public EditImageAttribute innerGetImageAttribute() {
        // A supported patch result replaces the whole method, including the lazy creation below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38524, new Class[0], EditImageAttribute.class);
        if (result.isSupported) {
            return (EditImageAttribute) result.result;
        }
        // On the first call this stores a new EditImageAttribute with all three flags false, and
        // later calls return that same instance. Flags set on it therefore persist for the life of
        // this model object.
        if (this.imageAttribute == null) {
            this.imageAttribute = new EditImageAttribute();
        }
        return this.imageAttribute;
    }

    @JSONField(serialize = false)
    public void innerSetImageAttribute(EditImageAttribute imageAttribute) {
        // Accepts null; the next innerGetImageAttribute call then creates a fresh default
        // instance.
        this.imageAttribute = imageAttribute;
    }

    public boolean isModify() {
        return this.isModify;
    }

    public void setClip(CTImageClipModel clip) {
        this.clip = clip;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setEditPath(String editPath) {
        this.editPath = editPath;
    }

    public void setFilter(CTImageFilterModel filter) {
        this.filter = filter;
    }

    public void setImageMetadata(CTImageMetadata imageMetadata) {
        this.imageMetadata = imageMetadata;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setModify(boolean modify) {
        this.isModify = modify;
    }

    public void setStickers(ArrayList<StickerItemPropertyModel> stickers) {
        this.stickers = stickers;
    }

    public void setTags(ArrayList<CTAddTagModel> tags) {
        this.tags = tags;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }
}
