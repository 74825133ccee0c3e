/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the plain view container of a page (a FrameLayout here).
 */
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactViewGroup extends FrameLayout {
    private String mOverflow;

    public ReactViewGroup(Context context) {
        super(context);
    }

    public void setOverflow(String overflow) {
        mOverflow = overflow;
        setClipChildren(!"visible".equals(overflow));
        invalidate();
    }

    public String getOverflow() {
        return mOverflow;
    }
}
