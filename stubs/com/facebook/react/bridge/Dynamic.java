/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; one value of a map or array whose type is read at run time.
 */
package com.facebook.react.bridge;

public interface Dynamic {
    boolean isNull();

    double asDouble();

    ReadableType getType();
}
