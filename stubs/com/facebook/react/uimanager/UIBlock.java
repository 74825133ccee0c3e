/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; work run on the UI thread with the view hierarchy.
 */
package com.facebook.react.uimanager;

public interface UIBlock {
    void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}
