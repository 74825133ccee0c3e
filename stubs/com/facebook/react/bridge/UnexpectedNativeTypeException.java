/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; thrown when a value is read as a type it does not have.
 */
package com.facebook.react.bridge;

public class UnexpectedNativeTypeException extends RuntimeException {
    public UnexpectedNativeTypeException(String msg) {
        super(msg);
    }
}
