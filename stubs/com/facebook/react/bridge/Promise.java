/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the JS promise a native method settles.
 */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String message);
}
