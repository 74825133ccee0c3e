/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; thrown when a view tag names no view.
 */
package com.facebook.react.uimanager;

public class IllegalViewOperationException extends RuntimeException {
    public IllegalViewOperationException(String msg) {
        super(msg);
    }
}
