/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNScrollHeaderView component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNScrollHeaderViewManagerInterface<T extends View> {
    void setMaxPullFactor(T view, double maxPullFactor);

    void setEnable(T view, boolean enable);

    void setThresholdHeight(T view, double value);

    void setTouchOffFactor(T view, double touchOffFactor);
}
