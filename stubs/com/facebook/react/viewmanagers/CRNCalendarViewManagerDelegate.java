/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen delegate of the CRNCalendarView component: it hands props and commands to the manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerDelegate;

public class CRNCalendarViewManagerDelegate<T extends View, U extends CRNCalendarViewManagerInterface<T>> implements ViewManagerDelegate<T> {
    protected final U mViewManager;

    public CRNCalendarViewManagerDelegate(U viewManager) {
        mViewManager = viewManager;
    }

    @Override
    public void setProperty(T view, String propName, Object value) {
        switch (propName) {
            case "crnParamData":
                mViewManager.setCrnParamData(view, value == null ? null : (String) value);
                break;
            case "crnSomeConfigs":
                mViewManager.setCrnSomeConfigs(view, value == null ? null : (String) value);
                break;
            // Dropped here; React Native's base delegate would set these.
            default:
                break;
        }
    }

    @Override
    public void receiveCommand(T view, String commandName, ReadableArray args) {
        switch (commandName) {
            case "channelData":
                mViewManager.channelData(view, args.getString(0));
                break;
            case "refreshSomeConfigs":
                mViewManager.refreshSomeConfigs(view, args.getString(0));
                break;
            default:
                break;
        }
    }
}
