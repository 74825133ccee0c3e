/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the Hermes runtime factory; Hermes does not run here.
 */
package com.facebook.react.runtime.hermes;

import com.facebook.react.runtime.JSRuntimeFactory;

public class HermesInstance extends JSRuntimeFactory {
    public HermesInstance() {
    }
}
