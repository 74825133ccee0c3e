/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; registers the fork's core
 * components on a host's component factory. No renderer runs here, so there is nothing to register.
 */
package com.dortatia.crn.components;

import com.facebook.react.fabric.ComponentFactory;

public class CRNCoreComponentsRegistry {
    public static void register(ComponentFactory factory) {
    }
}
