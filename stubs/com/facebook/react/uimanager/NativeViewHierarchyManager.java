/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; keeps the native views (and their managers) by their tags.
 */
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

public class NativeViewHierarchyManager {
    private final SparseArray<View> mTagsToViews = new SparseArray<>();
    private final SparseArray<ViewManager> mTagsToViewManagers = new SparseArray<>();

    /** Records a view and its manager under its tag (views made by the stand-in's managers). */
    public synchronized void addView(int tag, View view, ViewManager viewManager) {
        mTagsToViews.put(tag, view);
        mTagsToViewManagers.put(tag, viewManager);
    }

    public synchronized void dropView(int tag) {
        mTagsToViews.remove(tag);
        mTagsToViewManagers.remove(tag);
    }

    /** The view of a tag, or null when no view has it (callers check for null). */
    public synchronized View resolveView(int tag) {
        return mTagsToViews.get(tag);
    }

    @SuppressWarnings("unchecked")
    public synchronized void updateViewExtraData(int tag, Object extraData) {
        ViewManager viewManager = mTagsToViewManagers.get(tag);
        View view = mTagsToViews.get(tag);
        if (viewManager != null && view != null) {
            viewManager.updateExtraData(view, extraData);
        }
    }
}
