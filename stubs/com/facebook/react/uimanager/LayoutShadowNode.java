/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the layout node that takes the layout props.
 */
package com.facebook.react.uimanager;

public class LayoutShadowNode extends ReactShadowNodeImpl {
    public LayoutShadowNode() {
    }
}
