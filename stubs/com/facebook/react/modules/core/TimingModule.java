/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the JS timers module; no timers run without JS.
 */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class TimingModule extends ReactContextBaseJavaModule {
    public static final String NAME = "Timing";

    public TimingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
