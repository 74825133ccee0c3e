/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; marks a module of the new architecture.
 */
package com.facebook.react.turbomodule.core.interfaces;

public interface TurboModule {
}
