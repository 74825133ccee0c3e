/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the renderer of a host.
 */
package com.facebook.react.bridge;

public interface UIManager {
}
