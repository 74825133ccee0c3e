/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNScrollFooterView component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNScrollFooterViewManagerInterface<T extends View> {
    void setEnable(T view, boolean enable);

    void setThresholdHeight(T view, double thresholdHeight);

    void setMaxDragFactor(T view, double maxDragFactor);

    void setTouchOffFactor(T view, double touchOffFactor);
}
