package ctrip.android.httpv2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/** URL, header and logging helpers of the HTTP clients (used by the SSE client). */
public class CtripHTTPUtils {
    private static final String TAG = "CtripHTTPUtils";
    /**
     * Created eagerly and holds no state, so every caller shares one instance.
     */
    private static final CtripHTTPUtils INSTANCE = new CtripHTTPUtils();

    public static CtripHTTPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The URL a request is sent to: for GET, the given parameters are appended as the query. The
     * method and the PCI flag choose no other host here.
     */
    public String generateUrl(String url, Map<String, String> params, CTHTTPRequest.HTTPMethod method, boolean isPCIRequest) {
        // Only a GET with a non-empty URL and at least one parameter changes the URL.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty() || method != CTHTTPRequest.HTTPMethod.GET) {
            return url;
        }
        // appendQueryParameter encodes keys and values and keeps any query already there. For
        // example, "a?x=1" with {y: "b c"} gives "a?x=1&y=b%20c".
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** The URL without surrounding blanks, with inner spaces encoded; "" for null. */
    public String filterUrl(String url) {
        if (url == null) {
            return "";
        }
        // Only spaces are encoded and other characters pass through. For example, " a b " gives
        // "a%20b".
        return url.trim().replace(" ", "%20");
    }

    /** True when the URL is empty or not an http(s) URL OkHttp can send to. */
    public boolean requestUrlIsInvalid(String url) {
        // HttpUrl.parse returns null for malformed URLs and for schemes other than http and https.
        return TextUtils.isEmpty(url) || HttpUrl.parse(url) == null;
    }

    /** The parameters the debugging tools read from a request's Map tag. */
    public Map<String, String> combineFlipperParams(String requestTag, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("requestTag", requestTag == null ? "" : requestTag);
        params.put("url", url == null ? "" : url);
        return params;
    }

    /** Marks the request with its send time (a Long tag) for the performance figures. */
    public void addPerfData(boolean isRetry, Request.Builder builder) {
        // Retries get no new send time from this method.
        if (builder != null && !isRetry) {
            builder.tag(Long.class, System.currentTimeMillis());
        }
    }

    /**
     * Cuts a header value at the first control character other than tab, or at the first
     * character at or above DEL, which OkHttp refuses in header values.
     */
    public String filterInvalidChar(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        for (int i = 0, n = value.length(); i < n; i++) {
            char c = value.charAt(i);
            // This groups as (c <= 037 && c != tab) || c >= 0177. For example, "ab\ncd" gives
            // "ab", "a\tb" is kept whole, and "café" gives "caf".
            if (c <= '\037' && c != '\011' || c >= '\177') {
                return value.substring(0, i);
            }
        }
        return value;
    }

    /** Sets the request's own headers once more, last, so they win over any default. */
    public Request.Builder addCustomerHeaderInBuilder(Request.Builder builder, Map<String, String> headers, String url) {
        // With no builder or no headers, the builder is returned unchanged.
        if (builder == null || headers == null) {
            return builder;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Empty names and null values are skipped. header() replaces any value already set
            // under the same name.
            if (!TextUtils.isEmpty(header.getKey()) && header.getValue() != null) {
                builder.header(header.getKey(), filterInvalidChar(header.getValue()));
            }
        }
        return builder;
    }

    /** Logs a response the server refused as a bot or as too many requests (429-432). */
    public void httpHandleAnitBot(String code, Response response) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", code);
        // The URL is logged only when a response is given.
        if (response != null) {
            data.put("url", response.request().url().toString());
        }
        UBTLogUtil.logDevTrace("o_http_anti_bot", data);
    }

    /** Logs an exception caught in a client step (type: the client, method: the step). */
    public static void logHttpException(String type, String method, String message, Map<String, String> extInfo) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("method", method);
        data.put("message", message);
        if (extInfo != null) {
            // extInfo goes in last, so a key named type, method or message overwrites the value
            // set above.
            data.putAll(extInfo);
        }
        LogUtil.e(TAG, type + "." + method + ": " + message);
        UBTLogUtil.logDevTrace("o_http_exception", data);
    }
}
