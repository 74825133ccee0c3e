/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; told when the host activity resumes, pauses or is destroyed.
 */
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
