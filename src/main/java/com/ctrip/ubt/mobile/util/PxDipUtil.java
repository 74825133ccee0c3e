package com.ctrip.ubt.mobile.util;

import android.content.Context;

/** Density conversions of the debug views. */
public class PxDipUtil {

    /** dp to whole pixels, rounded to nearest. */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 and then truncating rounds to nearest for positive values, e.g. 10dp at
        // density 2.75 gives 28.
        return (int) (dipValue * scale + 0.5f);
    }
}
