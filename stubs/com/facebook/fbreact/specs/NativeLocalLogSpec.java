/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen base of the "LocalLog" module, with the methods JS calls on it.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeLocalLogSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "LocalLog";

    public NativeLocalLogSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void LogInfo(String module, String message);

    @ReactMethod
    public abstract void LogError(String module, String message);

    @ReactMethod
    public abstract void LogWarning(String module, String message);
}
