/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; makes a JS runtime; none runs here.
 */
package com.facebook.react.runtime;

public abstract class JSRuntimeFactory {
    protected JSRuntimeFactory() {
    }
}
