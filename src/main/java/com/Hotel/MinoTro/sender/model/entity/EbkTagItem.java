/*
 * Tag display item whose tagType is fixed at construction, while text, type and style can change
 * later.
 */
package com.Hotel.MinoTro.sender.model.entity;

import androidx.annotation.StyleRes;

public class EbkTagItem {
    public String text;
    public String type;
    public final short tagType;
    @StyleRes
    public int styleResId;

    public EbkTagItem(short tagType) {
        this(tagType, null, null);
    }

    /**
     * Chains to the full constructor with -1 as the style resource. An item built without a style
     * therefore has styleResId -1, and the one-argument form also leaves text and type null.
     */
    public EbkTagItem(short tagType, String text, String type) {
        this(tagType, text, type, -1);
    }

    public EbkTagItem(short tagType, String text, String type, @StyleRes int styleResId) {
        this.tagType = tagType;
        this.type = type;
        this.text = text;
        this.styleResId = styleResId;
    }

}
