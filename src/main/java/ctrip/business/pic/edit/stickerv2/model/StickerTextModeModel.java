/*
 * Describes one text layer of a sticker: its centre, the text and placeholder, the font, colours,
 * opacity, stroke, shadow and a maximum count, plus a second inner text. All fields are plain
 * stored values with no checks. textAlpha is the only field with a non-default starting value.
 * Colours are kept as strings, and nothing in this class turns them into colour values.
 */
package ctrip.business.pic.edit.stickerv2.model;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * 我是本业务自己用Text（贴纸）
 */
@ProguardKeep
public class StickerTextModeModel implements Serializable
{
    /**
     * The centre coordinates are primitive floats and read 0 until they are set. Their units are
     * not fixed here.
     */
    private float centerX;

    private float centerY;

    private String text;

    /**
     * The placeholder is stored apart from the text, and nothing here chooses which of the two is
     * shown.
     */
    private String placeholder;

    private float textSize;

    private String fontUrl;

    private String fontName;

    /**
     * Colours are strings that are never parsed here, so a malformed value passes through
     * unchanged to wherever it is read.
     */
    private String textColor;

    /**
     * This starts at 1f, while every other float starts at 0, so an instance that never gets an
     * alpha stays at 1f.
     */
    private float textAlpha = 1f;  //默认不透明

    private String strokeColor;

    /**
     * Stroke width defaults to 0 when it is not set.
     */
    private float strokeWidth;

    private String textShadowColor;

    /**
     * The shadow radius and both offsets default to 0 when they are not set.
     */
    private float textShadowRadius;

    private float textShadowDx;

    private float textShadowDy;

    /**
     * The maximum count defaults to 0, and nothing here compares it with the length of the text.
     */
    private int textMaxCount;

    /**
     * This is a second string beside the text. Setting either one leaves the other unchanged.
     */
    private String innerTempText;

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public String getInnerTempText() {
        return innerTempText;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public String getText() {
        return text;
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextMaxCount() {
        return textMaxCount;
    }

    public String getTextShadowColor() {
        return textShadowColor;
    }

    public float getTextShadowDx() {
        return textShadowDx;
    }

    public float getTextShadowDy() {
        return textShadowDy;
    }

    public float getTextShadowRadius() {
        return textShadowRadius;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public void setInnerTempText(String innerTempText) {
        this.innerTempText = innerTempText;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Any float is accepted with no clamping, so values below 0 or above 1 are stored as given.
     */
    public void setTextAlpha(float textAlpha) {
        this.textAlpha = textAlpha;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextMaxCount(int textMaxCount) {
        this.textMaxCount = textMaxCount;
    }

    public void setTextShadowColor(String textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    public void setTextShadowDx(float textShadowDx) {
        this.textShadowDx = textShadowDx;
    }

    public void setTextShadowDy(float textShadowDy) {
        this.textShadowDy = textShadowDy;
    }

    public void setTextShadowRadius(float textShadowRadius) {
        this.textShadowRadius = textShadowRadius;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
