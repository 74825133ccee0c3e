package ctrip.business.pic.edit.stickerv2.model;

import ctrip.foundation.ProguardKeep;

/**
 * A sticker as placed on a picture (by a template or a poi group): the sticker with its position as a
 * share of the picture's width/height, its scale and its rotation angle.
 */
@ProguardKeep
public class StickerItemEditedModel extends StickerItemModel {
    /**
     * A share, not pixels: percentX 0.25 on a picture 1080 px wide puts the sticker at x = 270 px.
     */
    private float percentX;
    private float percentY;
    /**
     * Reads 0 when the data has no scale, as every unset float field here does.
     */
    private float scale;
    private float angle;

    public float getPercentX() {
        return percentX;
    }

    public void setPercentX(float percentX) {
        this.percentX = percentX;
    }

    public float getPercentY() {
        return percentY;
    }

    public void setPercentY(float percentY) {
        this.percentY = percentY;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
