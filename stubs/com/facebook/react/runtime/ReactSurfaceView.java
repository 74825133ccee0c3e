/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the view a surface shows its page in (a FrameLayout).
 */
package com.facebook.react.runtime;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactSurfaceView extends FrameLayout {
    private final ReactSurfaceImpl mSurface;

    public ReactSurfaceView(Context context, ReactSurfaceImpl surface) {
        super(context);
        mSurface = surface;
    }

    public ReactSurfaceImpl getSurface() {
        return mSurface;
    }
}
