package com.chat.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Conversions between the Baidu map's BD09 coordinates and the GCJ02 ("Amap") coordinates the chat
 * keeps. The two directions are inverses of each other.
 */
public class CtripBaiduMapUtil {

    /**
     * Scales the small periodic corrections below: π·3000/180.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** BD09 to GCJ02; null for a null point. */
    public static CTIMLatLng convertBaiduToAmap(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        // The fixed BD09 shift is taken off first and then the polar corrections are undone.
        // convertAmapToBaidu does the same steps in the opposite order.
        double x = latLng.longitude - 0.0065;
        double y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // theta is measured from the longitude axis, so sin gives latitude and cos gives
        // longitude. The constructor takes latitude first.
        return new CTIMLatLng(z * Math.sin(theta), z * Math.cos(theta), CTIMLatLng.LatLngType.GCJ02);
    }

    /** GCJ02 to BD09; null for a null point. */
    public static LatLng convertAmapToBaidu(CTIMLatLng latLng) {
        if (latLng == null) {
            return null;
        }
        double x = latLng.longitude;
        double y = latLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // The fixed shift is added back last: 0.006 to latitude and 0.0065 to longitude.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
