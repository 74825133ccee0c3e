package com.android.common.photo.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Small display helpers for the photo screens.
 */
public class Utils {

    public static int dp2px(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Adding 0.5 rounds to the nearest pixel for non-negative dp: 3 dp at density 1.5 is 4.5,
        // which becomes 5. A null context falls back to the system's density.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /** the status bar's height in px (the framework's status_bar_height); 0 when unknown */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isZero(double value) {
        // Magnitudes below 1e-6 count as zero, to absorb floating-point error.
        return Math.abs(value) < 1e-6;
    }
}
