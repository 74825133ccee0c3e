/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNLoadingView component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNLoadingViewManagerInterface<T extends View> {
    void setCenterText(T view, boolean showCenterText);

    void setClearBgColor(T view, boolean clearBgColor);

    void setLoadingText(T view, String text);

    void setNeedBack(T view, boolean needBack);
}
