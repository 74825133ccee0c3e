/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; handles exceptions thrown in native modules.
 */
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
