/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen delegate of the CRNLoadingView component: it hands props and commands to the manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerDelegate;

public class CRNLoadingViewManagerDelegate<T extends View, U extends CRNLoadingViewManagerInterface<T>> implements ViewManagerDelegate<T> {
    protected final U mViewManager;

    public CRNLoadingViewManagerDelegate(U viewManager) {
        mViewManager = viewManager;
    }

    @Override
    public void setProperty(T view, String propName, Object value) {
        switch (propName) {
            case "centerText":
                mViewManager.setCenterText(view, value != null && (Boolean) value);
                break;
            case "clearBgColor":
                mViewManager.setClearBgColor(view, value != null && (Boolean) value);
                break;
            case "loadingText":
                mViewManager.setLoadingText(view, value == null ? null : (String) value);
                break;
            case "needBack":
                mViewManager.setNeedBack(view, value != null && (Boolean) value);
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
