package ctrip.foundation.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;

/**
 * Tells CRN page URLs and online pages apart and reads URL parameters.
 */
public class CtripURLUtil {

    private static volatile boolean isOtherApp = false;

    /** Marks this process as a host app other than the main one (set by the hybrid init). */
    public static void setIsOtherApp(boolean otherApp) {
        isOtherApp = otherApp;
    }

    /** A CRN page URL names its module and CRNType=1. */
    public static boolean isCRNURL(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        // A case-insensitive substring test, so "CRNType=10" also matches.
        String lower = url.toLowerCase(Locale.US);
        return lower.contains("crnmodulename=") && lower.contains("crntype=1");
    }

    public static boolean isOnlineHTTPURL(String url) {
        if (url == null) {
            return false;
        }
        // Leading spaces are ignored, and the scheme matches in any case.
        String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The query parameters of the URI (first value of each). */
    public static HashMap<String, String> getValueMap(Uri uri) {
        HashMap<String, String> map = new HashMap<>();
        // getQueryParameterNames throws on an opaque URI such as "mailto:x", so those give an
        // empty map.
        if (uri == null || uri.isOpaque()) {
            return map;
        }
        for (String name : uri.getQueryParameterNames()) {
            // The first value, decoded.
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /** The URL without its query and fragment (for logs). */
    public static String miniUrl(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        // Cut at whichever of '?' and '#' comes first: "a/b#x?y" gives "a/b".
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = Math.min(end, query);
        }
        if (fragment >= 0) {
            end = Math.min(end, fragment);
        }
        return url.substring(0, end);
    }

    /** The URL marked as opened from the native app ("from_native_page=1"). */
    public static String addFromFlagForURL(String url) {
        // A flag that is already there is kept, whatever its value.
        if (StringUtil.isEmpty(url) || url.contains("from_native_page=")) {
            return url;
        }
        // "x?a=1" gives "x?a=1&from_native_page=1"; "x" gives "x?from_native_page=1".
        return url + (url.contains("?") ? "&" : "?") + "from_native_page=1";
    }
}
