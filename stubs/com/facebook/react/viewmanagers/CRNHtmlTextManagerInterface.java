/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNHtmlText component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNHtmlTextManagerInterface<T extends View> {
    void setConfigNew(T view, String value);

    void setHtml(T view, String value);
}
