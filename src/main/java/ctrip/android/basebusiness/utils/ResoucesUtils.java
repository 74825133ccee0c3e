package ctrip.android.basebusiness.utils;

import android.content.Context;

import ctrip.android.util.DeviceInfoUtil;

/**
 * Resource helpers of the base business layer: sizes in pixels.
 */
public class ResoucesUtils {

    /** A size in dp as pixels of the device's display. */
    public static int getPixelFromDip(float dipValue) {
        return DeviceInfoUtil.getPixelFromDip(dipValue);
    }

    /** A size in dp as pixels of the given context's display. */
    public static int getPixelFromDip(Context context, float dipValue) {
        // context must not be null; its resources' display metrics set the scale.
        return DeviceInfoUtil.getPixelFromDip(context.getResources().getDisplayMetrics(), dipValue);
    }
}
