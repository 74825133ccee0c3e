/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; keeps the native views by their tags.
 */
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

public class NativeViewHierarchyManager {
    private final SparseArray<View> mTagsToViews = new SparseArray<>();

    /** Records a view under its tag (views made by the stand-in's managers). */
    public synchronized void addView(int tag, View view) {
        mTagsToViews.put(tag, view);
    }

    public synchronized void dropView(int tag) {
        mTagsToViews.remove(tag);
    }

    public synchronized View resolveView(int tag) {
        View view = mTagsToViews.get(tag);
        if (view == null) {
            throw new IllegalViewOperationException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }
}
