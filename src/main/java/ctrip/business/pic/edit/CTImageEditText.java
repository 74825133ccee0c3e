package ctrip.business.pic.edit;

import android.text.TextUtils;

/**
 * A text put on an edited picture: the text and its color.
 */
public class CTImageEditText {
    private final String text;
    private final int color;

    public CTImageEditText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }
}
