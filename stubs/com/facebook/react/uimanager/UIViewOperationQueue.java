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

    public void enqueueUpdateExtraData(final int reactTag, final Object extraData) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeViewHierarchyManager.updateViewExtraData(reactTag, extraData);
            }
        });
    }

    public void enqueueUIBlock(final UIBlock block) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                block.execute(mNativeViewHierarchyManager);
            }
        });
    }
}
