/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a native module that keeps the ReactApplicationContext it was made with.
 */
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule() {
        this(null);
    }

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    /**
     * Gives null for a module made without a context, where React Native asserts and throws
     * instead.
     */
    protected final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return mReactApplicationContext == null ? null : mReactApplicationContext.getCurrentActivity();
    }
}
