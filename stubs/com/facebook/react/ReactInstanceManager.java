/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the old-architecture instance; nothing makes one here, and it has no React context.
 */
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ReactRoot;

import ctrip.crn.instance.CRNInstanceInfo;

public class ReactInstanceManager {
    private final CRNInstanceInfo mCRNInstanceInfo = new CRNInstanceInfo();
    private ReactContext mCurrentReactContext;
    private ReactRoot mAttachedRootView;

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public CRNInstanceInfo getCRNInstanceInfo() {
        return mCRNInstanceInfo;
    }

    public ReactRoot getAttachedRootView() {
        return mAttachedRootView;
    }

    /**
     * Ignores the activity; React Native checks it is current.
     */
    public void onHostDestroy(Activity activity) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostDestroy();
        }
    }
}
