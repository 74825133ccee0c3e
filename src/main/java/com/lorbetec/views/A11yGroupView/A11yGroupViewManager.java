package com.lorbetec.views.A11yGroupView;

import android.os.Build;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * The React view "A11yGroupView": a container a screen reader focuses as one unit, reading its children together.
 */
public class A11yGroupViewManager extends ViewGroupManager<ReactViewGroup> {

    public static final String REACT_CLASS = "A11yGroupView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        ReactViewGroup view = new ReactViewGroup(reactContext);
        // setScreenReaderFocusable exists only from API 28. Below that, plain focusability is
        // used, which also makes the view reachable by keyboard focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setScreenReaderFocusable(true);
        } else {
            view.setFocusable(true);
        }
        return view;
    }
}
