/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen delegate of the CRNHtmlText component: it hands props and commands to the manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerDelegate;

public class CRNHtmlTextManagerDelegate<T extends View, U extends CRNHtmlTextManagerInterface<T>> implements ViewManagerDelegate<T> {
    protected final U mViewManager;

    public CRNHtmlTextManagerDelegate(U viewManager) {
        mViewManager = viewManager;
    }

    @Override
    public void setProperty(T view, String propName, Object value) {
        switch (propName) {
            case "configNew":
                mViewManager.setConfigNew(view, value == null ? null : (String) value);
                break;
            case "html":
                mViewManager.setHtml(view, value == null ? null : (String) value);
                break;
            // Dropped here; React Native's base delegate would set these.
            default:
                break;
        }
    }

    @Override
    public void receiveCommand(T view, String commandName, ReadableArray args) {
        switch (commandName) {
            default:
                break;
        }
    }
}
