/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen delegate of the CRNSwipeoutView component: it hands props and commands to the manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerDelegate;

public class CRNSwipeoutViewManagerDelegate<T extends View, U extends CRNSwipeoutViewManagerInterface<T>> implements ViewManagerDelegate<T> {
    protected final U mViewManager;

    public CRNSwipeoutViewManagerDelegate(U viewManager) {
        mViewManager = viewManager;
    }

    @Override
    public void setProperty(T view, String propName, Object value) {
        switch (propName) {
            case "maxRightSpacing":
                mViewManager.setMaxRightSpacing(view, value == null ? 0 : ((Number) value).doubleValue());
                break;
            case "open":
                mViewManager.setOpen(view, value != null && (Boolean) value);
                break;
            case "autoClose":
                mViewManager.setAutoClose(view, value != null && (Boolean) value);
                break;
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
