/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a native module that JS pages call by name.
 */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    void invalidate();
}
