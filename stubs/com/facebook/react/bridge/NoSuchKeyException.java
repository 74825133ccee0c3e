/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; thrown when a map lacks the key asked for.
 */
package com.facebook.react.bridge;

public class NoSuchKeyException extends RuntimeException {
    public NoSuchKeyException(String msg) {
        super(msg);
    }
}
