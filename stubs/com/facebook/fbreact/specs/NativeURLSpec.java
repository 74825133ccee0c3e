/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen base of the "URL" module, with the methods JS calls on it.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeURLSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "URL";

    public NativeURLSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void canOpenURL(String url, Callback callback);

    @ReactMethod
    public abstract void openURL(String name, String url);

    @ReactMethod
    public abstract void openURLWithCallback(String name, String url, Callback callback);

    @ReactMethod
    public abstract void openURLWithDefaultBrowser(String url);

    @ReactMethod
    public abstract void openURLWithExtend(String url, ReadableMap extend);

    @ReactMethod
    public abstract void openURLWithPreloadKey(String name, String url, String instanceKey);
}
