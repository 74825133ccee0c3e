package ctrip.android.http;

import android.net.Uri;
import android.util.Pair;

import java.io.IOException;
import java.util.Map;

import ctrip.foundation.util.StringUtil;

/**
 * Helpers for SOA gateway URLs ("<base>/restapi/soa2/<service code>/json/<operation>").
 */
public class SOAHTTPUtil {

    private static final String SOA_PATH = "/restapi/soa2/";
    private static final int MIN_TIMEOUT = 1000;
    private static final int MAX_TIMEOUT = 120 * 1000;

    public static boolean isSOAUrl(String url) {
        return url != null && url.contains(SOA_PATH);
    }

    /** (service code, operation) of a SOA URL or relative path, or null. */
    public static Pair<String, String> parseSOACode(String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        // For example ".../restapi/soa2/12345/json/getList?x=1" gives ("12345", "getList"), and so
        // does the relative path "12345/json/getList.json".
        String path = url;
        int index = path.indexOf(SOA_PATH);
        if (index >= 0) {
            path = path.substring(index + SOA_PATH.length());
        } else if (path.contains("://")) {
            return null;
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        // The first segment is the code and the last is the operation; any segments between are
        // ignored.
        String[] parts = path.split("/");
        if (parts.length < 2) {
            return null;
        }
        String code = parts[0];
        String operation = parts[parts.length - 1];
        if (operation.endsWith(".json")) {
            operation = operation.substring(0, operation.length() - ".json".length());
        }
        // Only an all-digit code counts; any other code gives null.
        if (!code.matches("\\d+")) {
            return null;
        }
        return new Pair<>(code, operation);
    }

    /** A timeout in ms kept within 1 s .. 120 s; 0 or less gives the default. */
    public static int formatTimeout(int timeout) {
        if (timeout <= 0) {
            return CtripHTTPClientV2.kDefaultTimeout;
        }
        // For example, 500 gives 1000, 200000 gives 120000, and 30000 stays 30000.
        return Math.max(MIN_TIMEOUT, Math.min(MAX_TIMEOUT, timeout));
    }

    /** The URL with the calling page added as its "from" query parameter. */
    public static String appendFrom(String url, String from) {
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(from)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // An existing "from" parameter, even an empty one, is kept and not replaced.
        if (uri.getQueryParameter("from") != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter("from", from).build().toString();
    }

    /** No body encryption is configured here: the body is sent as it is. */
    public static byte[] encryptRequestIfNeed(Map<String, String> headers, byte[] body, String url) throws IOException {
        return body;
    }
}
