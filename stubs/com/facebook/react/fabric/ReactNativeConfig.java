/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the new renderer's settings; the renderer does not run here.
 */
package com.facebook.react.fabric;

public interface ReactNativeConfig {
    ReactNativeConfig DEFAULT_CONFIG = new ReactNativeConfig() {
    };
}
