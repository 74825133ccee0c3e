/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; one page of a host, shown in a ReactSurfaceView; as no JS runs, the page never renders and the display callback is never told.
 */
package com.facebook.react.runtime;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.facebook.react.ReactRootView;

public class ReactSurfaceImpl {
    private final String mModuleName;
    private final Bundle mInitialProps;
    private ReactSurfaceView mSurfaceView;
    private ReactHostImpl mReactHost;
    private ReactRootView.OnReactRootViewDisplayCallback mDisplayCallback;
    private boolean mRunning;
    private boolean mEntryRootView;
    private boolean mAllowStatistic;
    private boolean mIgnoreMetricChangeWhenOrientationChanged;
    private DisplayMetrics mDisplayMetrics;
    private DisplayMetrics mScreenDisplayMetrics;

    public ReactSurfaceImpl(Context context, String moduleName, Bundle initialProps) {
        mModuleName = moduleName;
        mInitialProps = initialProps;
        mSurfaceView = new ReactSurfaceView(context);
    }

    public ReactSurfaceView getView() {
        return mSurfaceView;
    }

    public String getModuleName() {
        return mModuleName;
    }


    public void setReactHost(ReactHostImpl host) {
        mReactHost = host;
    }



    /** Starts the page on its host; without JS the surface stays empty. */
    public void start() {
        // Only records the surface on its host; React Native's start() returns a task that renders
        // it.
        mRunning = true;
        if (mReactHost != null) {
            mReactHost.attachSurface(this);
        }
    }

    /** The fork's: starts the page before it is attached to a window. */
    public void prerender() {
        start();
    }

    public void stop() {
        mRunning = false;
        if (mReactHost != null) {
            mReactHost.detachSurface(this);
        }
    }

    public void detach() {
        if (mSurfaceView != null && mSurfaceView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
        }
    }

    public void markEntryRootView(boolean entryRootView) {
        mEntryRootView = entryRootView;
    }

    public void setAllowStatistic(boolean allowStatistic) {
        mAllowStatistic = allowStatistic;
    }

    public void setDisplayMetrics(DisplayMetrics displayMetrics, DisplayMetrics screenDisplayMetrics) {
        mDisplayMetrics = displayMetrics;
        mScreenDisplayMetrics = screenDisplayMetrics;
    }

    public void setIgnoreMetricChangeWhenOrientationChanged(boolean ignore) {
        mIgnoreMetricChangeWhenOrientationChanged = ignore;
    }

    public void setReactRootViewDisplayCallback(ReactRootView.OnReactRootViewDisplayCallback callback) {
        mDisplayCallback = callback;
    }
}
