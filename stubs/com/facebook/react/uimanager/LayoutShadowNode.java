/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the layout node that takes the layout props (size, margins, paddings) in pixels.
 */
package com.facebook.react.uimanager;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableType;

import java.util.Arrays;

public class LayoutShadowNode extends ReactShadowNodeImpl {
    private float mStyleWidth = Float.NaN;
    private float mStyleHeight = Float.NaN;
    private final float[] mMargins = new float[9];
    private final float[] mPaddings = new float[9];

    public LayoutShadowNode() {
        Arrays.fill(mMargins, Float.NaN);
        Arrays.fill(mPaddings, Float.NaN);
    }

    /** A point value in pixels; null, undefined and percentages give NaN. */
    private static float toPixels(Dynamic value) {
        // Percentages are dropped; React Native's node passes them to Yoga as percent values.
        if (value == null || value.isNull() || value.getType() != ReadableType.Number) {
            return Float.NaN;
        }
        return PixelUtil.toPixelFromDIP(value.asDouble());
    }

    public void setWidth(Dynamic width) {
        mStyleWidth = toPixels(width);
        markUpdated();
    }

    public void setHeight(Dynamic height) {
        setStyleHeight(toPixels(height));
    }

    public void setStyleHeight(float heightPx) {
        mStyleHeight = heightPx;
        markUpdated();
    }

    public void setMargins(int index, Dynamic margin) {
        mMargins[index] = toPixels(margin);
        markUpdated();
    }

    public void setPaddings(int index, Dynamic padding) {
        mPaddings[index] = toPixels(padding);
        markUpdated();
    }
}
