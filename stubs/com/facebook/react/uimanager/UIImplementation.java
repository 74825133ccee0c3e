/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; keeps the layout nodes and the operation queue; without JS no layout nodes are made.
 */
package com.facebook.react.uimanager;

public class UIImplementation {
    private final UIViewOperationQueue mOperationsQueue;

    public UIImplementation(UIViewOperationQueue operationsQueue) {
        mOperationsQueue = operationsQueue;
    }

    public UIViewOperationQueue getUIViewOperationQueue() {
        return mOperationsQueue;
    }

    /** The layout node of a tag; none exists here. */
    public ReactShadowNode resolveShadowNode(int reactTag) {
        return null;
    }
}
