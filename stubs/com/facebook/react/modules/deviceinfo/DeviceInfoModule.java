/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the module that tells JS the screen dimensions; with no JS the update goes nowhere.
 */
package com.facebook.react.modules.deviceinfo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.DisplayMetricsHolder;

public class DeviceInfoModule extends ReactContextBaseJavaModule {
    public static final String NAME = "DeviceInfo";

    public DeviceInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    public void emitUpdateDimensionsEvent() {
        // Only re-reads metrics; React Native also notifies JS.
        ReactApplicationContext context = getReactApplicationContext();
        if (context != null) {
            DisplayMetricsHolder.initDisplayMetrics(context);
        }
    }
}
