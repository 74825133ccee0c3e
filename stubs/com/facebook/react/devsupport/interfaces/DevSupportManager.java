/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the developer menu; dev support is off here.
 */
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
    void showDevOptionsDialog();
}
