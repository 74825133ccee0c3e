/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; turns a Yoga size and mode into an Android MeasureSpec.
 */
package com.facebook.react.views.view;

import android.view.View;

import com.facebook.yoga.YogaMeasureMode;

public class MeasureUtil {
    public static int getMeasureSpec(float size, YogaMeasureMode mode) {
        if (mode == YogaMeasureMode.EXACTLY) {
            return View.MeasureSpec.makeMeasureSpec((int) size, View.MeasureSpec.EXACTLY);
        } else if (mode == YogaMeasureMode.AT_MOST) {
            return View.MeasureSpec.makeMeasureSpec((int) size, View.MeasureSpec.AT_MOST);
        } else {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
    }
}
