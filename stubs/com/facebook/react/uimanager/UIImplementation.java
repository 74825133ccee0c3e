/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; keeps the layout nodes by tag and the operation queue.
 */
package com.facebook.react.uimanager;

import android.util.SparseArray;

public class UIImplementation {
    private final UIViewOperationQueue mOperationsQueue;
    private final SparseArray<ReactShadowNode> mShadowNodes = new SparseArray<>();

    public UIImplementation(UIViewOperationQueue operationsQueue) {
        mOperationsQueue = operationsQueue;
    }

    public UIViewOperationQueue getUIViewOperationQueue() {
        return mOperationsQueue;
    }

    public synchronized void addShadowNode(ReactShadowNode node) {
        mShadowNodes.put(node.getReactTag(), node);
    }

    public synchronized ReactShadowNode resolveShadowNode(int reactTag) {
        return mShadowNodes.get(reactTag);
    }
}
