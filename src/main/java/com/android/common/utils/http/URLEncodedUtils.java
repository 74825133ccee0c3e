package com.android.common.utils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * URL encoding and query strings.
 */
public class URLEncodedUtils {

    /** the text URL-encoded as UTF-8 ("" for null) */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+", not "%20".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so in practice this branch does not run.
            return text;
        }
    }

    /** the url with the parameters appended as an encoded query (after "?" or "&") */
    public static String attachHttpGetParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null keys are skipped. A null value becomes "key=" because encode returns "".
            if (entry.getKey() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        if (url == null) {
            return sb.toString();
        }
        // "a" gets "?", "a?x=1" gets "&", and "a?" or "a?x=1&" get nothing. Parameters follow the
        // map's iteration order.
        return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + sb;
    }
}
