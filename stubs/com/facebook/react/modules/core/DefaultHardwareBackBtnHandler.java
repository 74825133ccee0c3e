/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; handles the back button when a page does not.
 */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
