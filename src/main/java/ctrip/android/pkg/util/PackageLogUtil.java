package ctrip.android.pkg.util;

import android.text.TextUtils;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Logging of the package system: the package log and the web pages' metrics.
 */
public class PackageLogUtil {
    private static final String TAG = "CTPackage";

    /** A line of the package log. */
    public static void xlgLog(String content) {
        LogUtil.d(TAG, content);
    }

    /** A metric of a web page, tagged with the page's URL and its package. */
    public static void logH5MetricsForURL(String url, String metricName, Number value, Map<String, ?> extra) {
        Map<String, Object> tags = new HashMap<>();
        if (extra != null) {
            tags.putAll(extra);
        }
        tags.put("url", url == null ? "" : url);
        tags.put("productName", TextUtils.isEmpty(url) ? "" : PackageUtil.getHybridModuleNameByURL(url));
        UBTLogUtil.logMetric(metricName, value, tags);
    }

    /** A network error code as shown to the user, e.g. -1004 gives "E-1004". */
    public static String formatNetworkErrorCode(int errorCode) {
        return "E" + errorCode;
    }
}
