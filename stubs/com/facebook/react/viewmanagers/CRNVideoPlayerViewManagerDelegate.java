/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen delegate of the CRNVideoPlayerView component: it hands props and commands to the manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerDelegate;

public class CRNVideoPlayerViewManagerDelegate<T extends View, U extends CRNVideoPlayerViewManagerInterface<T>> implements ViewManagerDelegate<T> {
    protected final U mViewManager;

    public CRNVideoPlayerViewManagerDelegate(U viewManager) {
        mViewManager = viewManager;
    }

    @Override
    public void setProperty(T view, String propName, Object value) {
        switch (propName) {
            case "crnParamData":
                mViewManager.setCrnParamData(view, value == null ? null : (String) value);
                break;
            // Other props are dropped here; React Native's codegen passes them on to its base
            // delegate.
            default:
                break;
        }
    }

    @Override
    public void receiveCommand(T view, String commandName, ReadableArray args) {
        switch (commandName) {
            case "play":
                mViewManager.play(view, args.getString(0));
                break;
            case "replay":
                mViewManager.replay(view, args.getString(0));
                break;
            case "pause":
                mViewManager.pause(view, args.getString(0));
                break;
            case "release":
                mViewManager.release(view, args.getString(0));
                break;
            case "changeMute":
                mViewManager.changeMute(view, args.getString(0));
                break;
            case "rate":
                mViewManager.rate(view, args.getString(0));
                break;
            case "reset":
                mViewManager.reset(view);
                break;
            case "seekto":
                mViewManager.seekto(view, args.getString(0));
                break;
            case "switchToForegroundPlay":
                mViewManager.switchToForegroundPlay(view, args.getString(0));
                break;
            case "switchToBackgroundPause":
                mViewManager.switchToBackgroundPause(view, args.getString(0));
                break;
            case "onBackPressed":
                mViewManager.onBackPressed(view, args.getString(0));
                break;
            case "enterFullScreen":
                mViewManager.enterFullScreen(view, args.getString(0));
                break;
            case "exitFullScreen":
                mViewManager.exitFullScreen(view, args.getString(0));
                break;
            case "hideLockMenuInEmbed":
                mViewManager.hideLockMenuInEmbed(view, args.getString(0));
                break;
            case "showProgressInEmbed":
                mViewManager.showProgressInEmbed(view, args.getString(0));
                break;
            case "channelMethod":
                mViewManager.channelMethod(view, args.getString(0));
                break;
            default:
                break;
        }
    }
}
