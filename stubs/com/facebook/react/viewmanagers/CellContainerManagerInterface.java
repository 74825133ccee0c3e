/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CellContainer component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CellContainerManagerInterface<T extends View> {
    void setIndex(T view, int index);
}
