/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the context views of a page are made with.
 */
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    private final ReactApplicationContext mReactApplicationContext;
    private final String mModuleName;
    private final int mSurfaceId;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        this(reactApplicationContext, base, null, -1);
    }

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base, String moduleName, int surfaceId) {
        super(base);
        mReactApplicationContext = reactApplicationContext;
        mModuleName = moduleName;
        mSurfaceId = surfaceId;
    }

    public ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    public String getModuleName() {
        return mModuleName;
    }

    public int getSurfaceId() {
        return mSurfaceId;
    }

    @Override
    public Activity getCurrentActivity() {
        return mReactApplicationContext != null ? mReactApplicationContext.getCurrentActivity() : super.getCurrentActivity();
    }

    @Override
    public <T extends com.facebook.react.bridge.NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return mReactApplicationContext != null ? mReactApplicationContext.getNativeModule(nativeModuleInterface)
                : super.getNativeModule(nativeModuleInterface);
    }
}
