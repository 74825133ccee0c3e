/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a JS-side module the native side would call; no JS runs here.
 */
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
