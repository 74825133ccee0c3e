/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen base of the "Share" module, with the methods JS calls on it.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeShareSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "Share";

    public NativeShareSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void oneShare(ReadableMap param, Callback callback);

    @ReactMethod
    public abstract void customShare(ReadableMap data, Callback callback);
}
