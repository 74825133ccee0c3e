/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; how a measured size is bounded.
 */
package com.facebook.yoga;

public enum YogaMeasureMode {
    UNDEFINED,
    EXACTLY,
    AT_MOST
}
