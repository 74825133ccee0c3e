/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a JS function the native side calls back with results.
 */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);

    /** The fork's: hands an event for a listener JS keeps; here the callback gets the event's data. */
    default void invokeEvent(String eventName, Object... args) {
        invoke(args);
    }
}
