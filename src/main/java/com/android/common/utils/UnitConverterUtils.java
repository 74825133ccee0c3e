package com.android.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp, sp and px conversions by the context's display metrics (the system's for a null context).
 */
public class UnitConverterUtils {

    /**
     * A null context uses the system's metrics, so callers without a context still get a value.
     */
    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dip) {
        // The + 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dip * metrics(context).density + 0.5f);
    }

    public static int getPixelFromDip(Context context, float dip) {
        return dip2px(context, dip);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes follow the system font
        // setting.
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }
}
