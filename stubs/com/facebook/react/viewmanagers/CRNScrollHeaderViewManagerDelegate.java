/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen delegate of the CRNScrollHeaderView component: it hands props and commands to the manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerDelegate;

public class CRNScrollHeaderViewManagerDelegate<T extends View, U extends CRNScrollHeaderViewManagerInterface<T>> implements ViewManagerDelegate<T> {
    protected final U mViewManager;

    public CRNScrollHeaderViewManagerDelegate(U viewManager) {
        mViewManager = viewManager;
    }

    @Override
    public void setProperty(T view, String propName, Object value) {
        switch (propName) {
            case "maxPullFactor":
                mViewManager.setMaxPullFactor(view, value == null ? 0 : ((Number) value).doubleValue());
                break;
            case "enable":
                mViewManager.setEnable(view, value != null && (Boolean) value);
                break;
            case "thresholdHeight":
                mViewManager.setThresholdHeight(view, value == null ? 0 : ((Number) value).doubleValue());
                break;
            case "touchOffFactor":
                mViewManager.setTouchOffFactor(view, value == null ? 0 : ((Number) value).doubleValue());
                break;
            // Other props are dropped here, whereas React Native's generated delegates pass them
            // to the base view delegate.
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
