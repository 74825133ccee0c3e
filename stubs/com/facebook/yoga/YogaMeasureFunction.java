/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; measures a leaf node of the layout tree.
 */
package com.facebook.yoga;

public interface YogaMeasureFunction {
    long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode);
}
