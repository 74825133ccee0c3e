/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; converts between dp and pixels with the display's density.
 */
package com.facebook.react.uimanager;

import android.content.res.Resources;
import android.util.TypedValue;

public class PixelUtil {
    public static float toPixelFromDIP(float value) {
        // Uses system density; React Native uses DisplayMetricsHolder's.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    public static float toPixelFromDIP(double value) {
        return toPixelFromDIP((float) value);
    }

    public static float toDIPFromPixel(float value) {
        return value / Resources.getSystem().getDisplayMetrics().density;
    }
}
