/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the registry of the new renderer's components; nothing is rendered here.
 */
package com.facebook.react.fabric;

public class ComponentFactory {
    public ComponentFactory() {
    }
}
