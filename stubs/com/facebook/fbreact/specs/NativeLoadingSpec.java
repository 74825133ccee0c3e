/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen base of the "Loading" module, with the methods JS calls on it.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeLoadingSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "Loading";

    public NativeLoadingSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void show(ReadableMap params);

    @ReactMethod
    public abstract void hide();

    @ReactMethod
    public abstract void showMaskLoading(ReadableMap params, Callback cancelCallback);

    @ReactMethod
    public abstract void hideMaskLoading();

    @ReactMethod
    public abstract void showIconicLoading();

    @ReactMethod
    public abstract void hideIconicLoading();

    @ReactMethod
    public abstract void showIconicLoadingV2(ReadableMap params, Callback cancelCallback);

    @ReactMethod
    public abstract void hideIconicLoadingV2();
}
