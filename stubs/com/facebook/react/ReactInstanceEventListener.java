/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; told when an instance's React context is ready.
 */
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
