package com.lorbetec.views.A11yIndexView;

import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The React view "A11yIndexView": its first child takes its place in the accessibility order of orderKey at
 * orderIndex.
 */
public class A11yIndexViewManager extends ViewGroupManager<A11yIndexView> {

    public static final String REACT_CLASS = "A11yIndexView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected A11yIndexView createViewInstance(ThemedReactContext reactContext) {
        return new A11yIndexView(reactContext);
    }

    /**
     * An unset or removed orderIndex arrives as 0, the default int of ReactProp.
     */
    @ReactProp(name = "orderIndex")
    public void setOrderIndex(A11yIndexView view, int index) {
        view.setIndex(index);
    }

    @ReactProp(name = "orderKey")
    public void setOrderKey(A11yIndexView view, String key) {
        view.setOrderKey(key);
    }

    @Override
    public void addView(A11yIndexView parent, View child, int index) {
        super.addView(parent, child, index);
        // The child is linked only after super.addView has placed it.
        parent.linkAddView(child);
    }

    @Override
    public void removeViewAt(A11yIndexView parent, int index) {
        // Read before removal, because after super.removeViewAt the index no longer names this
        // child.
        View child = parent.getChildAt(index);
        parent.linkRemoveView(child);
        super.removeViewAt(parent, index);
    }
}
