/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; base of the native modules: no JS calls them here.
 */
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    public BaseJavaModule() {
    }

    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void invalidate() {
    }

    /** Called when the instance goes away; the base module keeps nothing to free. */
    public void onCatalystInstanceDestroy() {
    }

    public boolean canOverrideExistingModule() {
        return false;
    }
}
