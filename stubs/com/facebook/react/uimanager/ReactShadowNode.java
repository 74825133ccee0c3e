/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a node of the layout tree behind a view.
 */
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {
    int getReactTag();

    T getParent();

    ThemedReactContext getThemedContext();

    void markUpdated();

    void dirty();

    void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue);
}
