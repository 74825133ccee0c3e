/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNAssetSelectView component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNAssetSelectViewManagerInterface<T extends View> {
    void setCrnParamData(T view, String paramData);
}
