/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; thrown for a bad argument passed from JS.
 */
package com.facebook.react.bridge;

/**
 * Extends RuntimeException directly; React Native's extends JSApplicationCausedNativeException.
 */
public class JSApplicationIllegalArgumentException extends RuntimeException {
    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }

    public JSApplicationIllegalArgumentException(String detailMessage, Throwable t) {
        super(detailMessage, t);
    }
}
