/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNSwipeoutView component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNSwipeoutViewManagerInterface<T extends View> {
    void setMaxRightSpacing(T view, double maxRightSpacing);

    void setOpen(T view, boolean isOpen);

    void setAutoClose(T view, boolean autoClose);
}
