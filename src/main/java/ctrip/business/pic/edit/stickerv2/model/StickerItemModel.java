/*
 * Describes one sticker: its size, its background, its image and text layers, optional groups of
 * placed stickers, and a raw log map. Serialized fields are plain stored values. The runtime
 * attribute is kept out of both kinds of serialization: it is transient for Java serialization,
 * and its accessors are marked with serialize = false for fastjson. innerGetAttribute creates that
 * attribute on first use.
 */
package ctrip.business.pic.edit.stickerv2.model;

import com.alibaba.fastjson.annotation.JSONField;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 我是本业务自己用Item（贴纸）
 */
@ProguardKeep
public class StickerItemModel implements Serializable
{
    //id是identifier

    private String thumbnailUrl;  //icon

    private String channel;

    private String type;

    private String cn_name;

    private String identifier;

    /**
     * Height and width are primitive floats, so they read 0 until they are set.
     */
    private float height;

    private float width;

    private String bgColor;

    private String bgImageUrl;

    /**
     * The images and texts lists are stored by reference and stay null until set.
     */
    private List<StickerImageModeModel> images;

    private List<StickerTextModeModel> texts;
    /**
     * Groups of placed stickers of a poi template; null for other stickers.
     */
    private List<List<StickerItemEditedModel>> poisList;

    /**
     * This is a raw Map with no key or value types, kept exactly as given.
     */
    private Map innerLogMap;

    /**
     * Because it is transient, this is null after Java deserialization. The next innerGetAttribute
     * call then builds an empty attribute, so any selection state and view reference are lost.
     */
    private transient StickerItemInnerAttribute innerAttribute;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getChannel() {
        return channel;
    }

    public String getCn_name() {
        return cn_name;
    }

    public float getHeight() {
        return height;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<StickerImageModeModel> getImages() {
        return images;
    }

    public Map getInnerLogMap() {
        return innerLogMap;
    }

    public List<StickerTextModeModel> getTexts() {
        return texts;
    }

    public List<List<StickerItemEditedModel>> getPoisList() {
        return poisList;
    }

    public void setPoisList(List<List<StickerItemEditedModel>> poisList) {
        this.poisList = poisList;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    /**
     * This never returns null. If nothing is held, it creates and keeps a new attribute whose
     * isSelected is false and whose view is null, so repeated calls return that same instance.
     */
    @JSONField(serialize = false)
    public StickerItemInnerAttribute innerGetAttribute() {
        if (innerAttribute == null) {
            innerAttribute = new StickerItemInnerAttribute();
        }
        return innerAttribute;
    }

    /**
     * Passing null here only clears the field, and the next innerGetAttribute call then creates a
     * fresh attribute.
     */
    @JSONField(serialize = false)
    public void innerSetAttribute(StickerItemInnerAttribute innerAttribute) {
        this.innerAttribute = innerAttribute;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImages(List<StickerImageModeModel> images) {
        this.images = images;
    }

    public void setInnerLogMap(Map innerLogMap) {
        this.innerLogMap = innerLogMap;
    }

    public void setTexts(List<StickerTextModeModel> texts) {
        this.texts = texts;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
