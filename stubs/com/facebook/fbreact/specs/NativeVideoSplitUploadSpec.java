/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen base of the "VideoSplitUpload" module, with the methods JS calls on it.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeVideoSplitUploadSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "VideoSplitUpload";

    public NativeVideoSplitUploadSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void addVideoUploadTask(ReadableMap data, Callback callback);

    @ReactMethod
    public abstract void cancelCurrentVideoUpload(ReadableMap data, Callback callback);

    @ReactMethod
    public abstract void cancelCurrentVideoCompress(ReadableMap data, Callback callback);

    @ReactMethod
    public abstract void compressVideo(ReadableMap data, Callback callback);
}
