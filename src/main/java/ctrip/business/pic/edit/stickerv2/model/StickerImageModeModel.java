package ctrip.business.pic.edit.stickerv2.model;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * One picture of a sticker (a sticker item's images), as the sticker data sends it.
 */
@ProguardKeep
public class StickerImageModeModel implements Serializable {
    /**
     * Address of the picture; StickerSupportTemplateTypeManager shows the first image's URL when
     * it is not empty, else the item's thumbnail.
     */
    private String imageUrl;
    /**
     * Size of the picture in the sticker; 0 when the data has none.
     */
    private float width;
    /**
     * Height of the picture in the sticker; like the width, it reads 0 when the data has none.
     */
    private float height;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
