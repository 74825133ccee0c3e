/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the view a surface shows its page in (a FrameLayout).
 */
package com.facebook.react.runtime;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactSurfaceView extends FrameLayout {
    public ReactSurfaceView(Context context) {
        super(context);
    }
}
