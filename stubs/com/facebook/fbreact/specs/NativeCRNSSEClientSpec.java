/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen base of the "CRNSSEClient" module, with the methods JS calls on it.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeCRNSSEClientSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "CRNSSEClient";

    public NativeCRNSSEClientSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void callNativeSSE(ReadableMap eventData);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap callNativeSSESync(ReadableMap eventData);

    @ReactMethod
    public abstract void createSSE(String url, ReadableMap data);
}
