/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the layout node of a view: its tag, context, parent and Yoga node.
 */
package com.facebook.react.uimanager;

import com.facebook.yoga.YogaNode;

public class ReactShadowNodeImpl implements ReactShadowNode<ReactShadowNodeImpl> {
    /**
     * Never set in this stub: tag stays 0, context and parent null.
     */
    private int mReactTag;
    private ThemedReactContext mThemedContext;
    private ReactShadowNodeImpl mParent;
    protected final YogaNode mYogaNode = new YogaNode();

    @Override
    public int getReactTag() {
        return mReactTag;
    }

    @Override
    public ReactShadowNodeImpl getParent() {
        return mParent;
    }

    @Override
    public ThemedReactContext getThemedContext() {
        return mThemedContext;
    }

    @Override
    public void markUpdated() {
        mYogaNode.dirty();
    }

    @Override
    public void dirty() {
        mYogaNode.dirty();
    }

    public void setMeasureFunction(com.facebook.yoga.YogaMeasureFunction measureFunction) {
        mYogaNode.setMeasureFunction(measureFunction);
    }

    /** Data the native side hands the node; the base node keeps none. */
    public void setLocalData(Object data) {
    }

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
    }
}
