/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the root view of an old-architecture page (a FrameLayout); the fork tells a callback when the page first shows.
 */
package com.facebook.react;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ReactRoot;

public class ReactRootView extends FrameLayout implements ReactRoot {

    /** The fork's: told when the page's first content shows. */
    public interface OnReactRootViewDisplayCallback {
        void reactRootViewPageDisplay();
    }

    public ReactRootView(Context context) {
        super(context);
    }

    @Override
    public ViewGroup getRootViewGroup() {
        return this;
    }
}
