/*
 * Describes where and how one sticker is placed: position as percentages, scale and angle, start
 * and end times, a list of text values, a metaData string, and the StickerItemModel being placed.
 * Everything is a plain stored value. Because the item reference is not transient, it is
 * serialized with this object, while that item's own transient attribute is left out.
 */
package ctrip.business.pic.edit.stickerv2.model;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.List;

/**
 * 我是本业务自己用Property（贴纸）
 */
@ProguardKeep
public class StickerItemPropertyModel implements Serializable
{
    /**
     * Position, scale and angle are boxed Floats, so null can mean unset. Unboxing a null into a
     * float throws a NullPointerException.
     */
    private Float percentX;

    private Float percentY;

    private Float scale;

    private Float angle;

    /**
     * Unlike the boxed Floats, these longs cannot be null and read 0 until they are set.
     */
    private long startTime; //视频起始时间

    private long endTime; //视频结束时间

    private List<StickerItemPropertyTextModel> texts;

    private String metaData;  //预留，暂时不处理

    /**
     * Only the reference is kept. Several property objects can share one StickerItemModel, and a
     * change made through one of them shows up in all.
     */
    private StickerItemModel stickerItemModel;

    public Float getAngle() {
        return angle;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMetaData() {
        return metaData;
    }

    public Float getPercentX() {
        return percentX;
    }

    public Float getPercentY() {
        return percentY;
    }

    public Float getScale() {
        return scale;
    }

    public long getStartTime() {
        return startTime;
    }

    public StickerItemModel getStickerItemModel() {
        return stickerItemModel;
    }

    public List<StickerItemPropertyTextModel> getTexts() {
        return texts;
    }

    public void setAngle(Float angle) {
        this.angle = angle;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setPercentX(Float percentX) {
        this.percentX = percentX;
    }

    public void setPercentY(Float percentY) {
        this.percentY = percentY;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStickerItemModel(StickerItemModel stickerItemModel) {
        this.stickerItemModel = stickerItemModel;
    }

    public void setTexts(List<StickerItemPropertyTextModel> texts) {
        this.texts = texts;
    }
}
