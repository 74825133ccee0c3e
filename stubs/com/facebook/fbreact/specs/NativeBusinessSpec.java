/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen base of the "Business" module, with the methods JS calls on it.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeBusinessSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "Business";

    public NativeBusinessSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void checkPackageFeature(ReadableMap paramJSONMap, Callback callback);

    @ReactMethod
    public abstract void chooseRegion(ReadableMap paramJSONMap, Callback callback);

    @ReactMethod
    public abstract void checkUpdate(Callback callback);

    @ReactMethod
    public abstract void showAccountBindAlertIfNeed(ReadableMap paramJSONMap, Callback callback);

    @ReactMethod
    public abstract void openAlipay(ReadableMap paramJSONMap, Callback callback);

    @ReactMethod
    public abstract void doFeedback(ReadableMap paramJSONMap);

    @ReactMethod
    public abstract void setCityMapping(ReadableMap paramJSONMap);

    @ReactMethod
    public abstract void getCurrentCityMapping(ReadableMap paramJSONMap, Callback callback);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getCurrentCityMappingSync(ReadableMap paramJSONMap);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getWakeUpDataSync();

    @ReactMethod
    public abstract void getWakeUpData(Callback callback);

    @ReactMethod
    public abstract void showRateView(ReadableMap paramJSONMap);

    @ReactMethod
    public abstract void getCurrentServerTime(Callback callback);

    @ReactMethod
    public abstract void doBusinessJob(ReadableMap paramJSONMap, Callback callback);

    @ReactMethod
    public abstract void pullMessageBoxUnreadMessage(ReadableMap paramJSONMap);

    @ReactMethod
    public abstract void preDownloadPackage(ReadableMap readableMap);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String preloadRunCRNApplication(String targetCRNUrl, ReadableMap paramJSONMap);

    @ReactMethod
    public abstract void logGoogleRemarking(ReadableMap data);
}
