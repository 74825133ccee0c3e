/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; queues view work for the UI thread.
 */
package com.facebook.react.uimanager;

import com.facebook.react.bridge.UiThreadUtil;

public class UIViewOperationQueue {
    private final NativeViewHierarchyManager mNativeViewHierarchyManager;

    public UIViewOperationQueue(NativeViewHierarchyManager nativeViewHierarchyManager) {
        mNativeViewHierarchyManager = nativeViewHierarchyManager;
    }

    public NativeViewHierarchyManager getNativeViewHierarchyManager() {
        return mNativeViewHierarchyManager;
    }

    /** Extra data for a tagged view's manager; no tagged views exist here, so it is dropped. */
    public void enqueueUpdateExtraData(int reactTag, Object extraData) {
    }

    /**
     * Posted at once, unlike React Native's batched queue.
     */
    public void enqueueUIBlock(final UIBlock block) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                block.execute(mNativeViewHierarchyManager);
            }
        });
    }
}
