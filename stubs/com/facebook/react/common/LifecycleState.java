/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; where the host activity is in its life.
 */
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED,
}
