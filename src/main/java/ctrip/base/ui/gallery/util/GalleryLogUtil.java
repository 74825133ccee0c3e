package ctrip.base.ui.gallery.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import ctrip.base.ui.gallery.Gallery;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Traces of the gallery: which page opened it, the detail page's page view and time to show,
 * and each picture's load result. The maps the detail page passes already carry its context.
 */
public class GalleryLogUtil {

    public static void logGalleryCall(Activity activity, boolean isDetail) {
        Map<String, Object> map = new HashMap<>();
        map.put("businessCode", Gallery.galleryBusinessCode);
        // The full class name of the opening activity, or empty when there is none, so the key is
        // always present.
        map.put("pageName", activity == null ? "" : activity.getClass().getName());
        // Sent as the text "1" or "0", not as a boolean.
        map.put("isDetail", isDetail ? "1" : "0");
        UBTLogUtil.logTrace("o_platform_gallery_call", map);
    }

    public static void galleryDetailLogCallPV(Map<String, Object> map) {
        UBTLogUtil.logTrace("o_platform_imageview_pv", map);
    }

    /**
     * Writes callTime into the caller's map, so the map must not be null and is changed.
     */
    public static void galleryDetailLogCallTime(long callTime, Map<String, Object> map) {
        // Seconds from the call to the first onResume, like loadingTime of the load traces.
        map.put("callTime", (System.currentTimeMillis() - callTime) / 1000f);
        UBTLogUtil.logTrace("o_platform_imageview_show_time", map);
    }

    public static void galleryDetailLogLoadSuccess(Map<String, Object> map) {
        UBTLogUtil.logTrace("o_platform_imageview_load_success", map);
    }

    public static void galleryDetailLogLoadFail(Map<String, Object> map) {
        UBTLogUtil.logTrace("o_platform_imageview_load_fail", map);
    }
}
