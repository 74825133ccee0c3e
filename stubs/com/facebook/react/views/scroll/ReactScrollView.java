/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the vertical scroll view of a page (a ScrollView here).
 */
package com.facebook.react.views.scroll;

import android.content.Context;
import android.widget.ScrollView;

public class ReactScrollView extends ScrollView {
    private String mOverflow = "scroll";

    public ReactScrollView(Context context) {
        super(context);
    }

    public void setOverflow(String overflow) {
        mOverflow = overflow;
        invalidate();
    }

    public String getOverflow() {
        return mOverflow;
    }
}
