/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a node of the layout tree; it keeps its measure function and marks itself dirty.
 */
package com.facebook.yoga;

public class YogaNode {
    private YogaMeasureFunction mMeasureFunction;
    private boolean mDirty = true;

    public void setMeasureFunction(YogaMeasureFunction measureFunction) {
        mMeasureFunction = measureFunction;
    }

    /**
     * Gives 0 without a measure function; Yoga's own node throws instead.
     */
    public long measure(float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        return mMeasureFunction == null ? 0 : mMeasureFunction.measure(this, width, widthMode, height, heightMode);
    }

    public void dirty() {
        mDirty = true;
    }
}
