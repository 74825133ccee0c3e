/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; installs extra JS bindings; none here.
 */
package com.facebook.react.runtime;

public abstract class BindingsInstaller {
    protected BindingsInstaller() {
    }
}
