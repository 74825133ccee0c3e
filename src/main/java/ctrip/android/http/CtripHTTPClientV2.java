package ctrip.android.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The shared OkHttp client of the app, and plain asynchronous GET/POST calls on it.
 */
public class CtripHTTPClientV2 {

    private static final String TAG = "CtripHTTPClientV2";

    public static final MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");

    public static final int kDefaultTimeout = 15 * 1000;

    /**
     * Static and read by the cookie jar. While false, no cookie is stored or sent.
     */
    private static volatile boolean autoSetCookie = false;

    private final OkHttpClient okHttpClient;
    /**
     * Calls are kept per tag so cancelRequest can cancel every call sharing one.
     */
    private final Map<String, List<Call>> callsByTag = new ConcurrentHashMap<>();
    private final List<String> blockWhiteList = new CopyOnWriteArrayList<>();
    private volatile boolean blockAllRequest = false;

    /** Cookies kept per host while auto-set-cookie is on. */
    private static final CookieJar COOKIE_JAR = new CookieJar() {
        // Keyed by host only. Path and domain are checked per cookie in loadForRequest.
        private final Map<String, List<Cookie>> store = new ConcurrentHashMap<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            if (!autoSetCookie) {
                return;
            }
            // Old cookies are kept unless a fresh one has the same name, then all fresh ones are
            // appended. Example: old a=1,b=2 and fresh b=3 give a=1,b=3.
            List<Cookie> kept = new ArrayList<>();
            List<Cookie> old = store.get(url.host());
            if (old != null) {
                for (Cookie cookie : old) {
                    boolean replaced = false;
                    for (Cookie fresh : cookies) {
                        if (fresh.name().equals(cookie.name())) {
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        kept.add(cookie);
                    }
                }
            }
            kept.addAll(cookies);
            store.put(url.host(), kept);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            if (!autoSetCookie) {
                return result;
            }
            List<Cookie> cookies = store.get(url.host());
            if (cookies != null) {
                long now = System.currentTimeMillis();
                for (Cookie cookie : cookies) {
                    // Expired or non-matching cookies are skipped when sending but stay in the
                    // store.
                    if (cookie.expiresAt() > now && cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    };

    /** Made after COOKIE_JAR, which its client uses. */
    private static final CtripHTTPClientV2 instance = new CtripHTTPClientV2();

    /**
     * Connect, read and write each default to 15 s. send may add a per-call limit.
     */
    private CtripHTTPClientV2() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(kDefaultTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(kDefaultTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(kDefaultTimeout, TimeUnit.MILLISECONDS)
                .cookieJar(COOKIE_JAR)
                .build();
    }

    public static CtripHTTPClientV2 getInstance() {
        return instance;
    }

    public static boolean isAutoSetCookie() {
        return autoSetCookie;
    }

    static void setAutoSetCookie(boolean autoSet) {
        autoSetCookie = autoSet;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** While on, only the app's own hosts and the white-listed URLs may be called. */
    public void setBlockAllRequest(boolean block) {
        this.blockAllRequest = block;
    }

    public void addRequestUrlToBlockWhiteList(String url) {
        // Empty URLs and duplicates are ignored.
        if (!StringUtil.isEmpty(url) && !blockWhiteList.contains(url)) {
            blockWhiteList.add(url);
        }
    }

    boolean isBlocked(String url) {
        // Nothing is blocked while blocking is off. A null URL and the app's own hosts pass even
        // when it is on.
        if (!blockAllRequest || url == null || StringUtil.isCtripURL(url)) {
            return false;
        }
        for (String allowed : blockWhiteList) {
            // Prefix match: a listed entry allows every URL that starts with it.
            if (url.startsWith(allowed)) {
                return false;
            }
        }
        return true;
    }

    public String asyncGet(String url, Map<String, ?> params, CtripHTTPCallbackV2 callback) {
        return asyncGet(url, params, callback, kDefaultTimeout, null);
    }

    public String asyncGet(String url, Map<String, ?> params, CtripHTTPCallbackV2 callback, int timeout) {
        return asyncGet(url, params, callback, timeout, null);
    }

    public String asyncGetWithTimeout(String url, Map<String, ?> params, CtripHTTPCallbackV2 callback, int timeout) {
        return asyncGet(url, params, callback, timeout, null);
    }

    public String asyncGet(String url, Map<String, ?> params, CtripHTTPCallbackV2 callback, int timeout, Map<String, String> headers) {
        return send(buildGetUrl(url, params), "GET", null, callback, timeout, headers, null);
    }

    /**
     * A GET whose body the callback streams to a file. The three flags are accepted for the
     * callers' signature and have no effect here.
     */
    public String asyncGetWithTimeoutDownload(String url, Map<String, ?> params, CtripHTTPCallbackV2 callback, int timeout,
                                              Map<String, String> headers, String tag, boolean flag1, boolean flag2, boolean flag3) {
        return send(buildGetUrl(url, params), "GET", null, callback, timeout, headers, tag);
    }

    /**
     * A POST of a JSON text. The three flags are accepted for the callers' signature and have no
     * effect here.
     */
    public String asyncPost(String url, String jsonBody, CtripHTTPCallbackV2 callback, int timeout, Map<String, String> headers,
                            boolean flag1, boolean flag2, boolean flag3) {
        // A null body is sent as an empty string, still with the JSON content type.
        RequestBody body = RequestBody.create(jsonBody == null ? "" : jsonBody, MediaType_JSON);
        return send(url, "POST", body, callback, timeout, headers, null);
    }

    public void cancelRequest(String tag) {
        if (tag == null) {
            return;
        }
        // The tag's list is removed first, so calls ending afterwards find nothing to forget.
        List<Call> calls = callsByTag.remove(tag);
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    private static String buildGetUrl(String url, Map<String, ?> params) {
        // Without params, the URL is returned as given. An unparsable URL is also returned
        // unchanged, and send then fails it.
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null values become empty strings, and keys and values are percent-encoded. Example:
            // {q="a b", n=null} appends ?q=a%20b&n=
            builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }

    private String send(String url, String method, RequestBody body, final CtripHTTPCallbackV2 callback, int timeout,
                        Map<String, String> headers, String tag) {
        // Without a tag, the nanoTime text serves as one. Either way it is returned so the caller
        // can cancel.
        final String requestTag = StringUtil.isEmpty(tag) ? String.valueOf(System.nanoTime()) : tag;
        // An invalid URL fails at once, before any call is enqueued, yet the tag is still
        // returned.
        if (url == null || HttpUrl.parse(url) == null) {
            if (callback != null) {
                callback.onFailure(new CtripHttpFailure(null, new IOException("invalid url: " + url)));
            }
            return requestTag;
        }
        if (isBlocked(url)) {
            if (callback != null) {
                callback.onFailure(new CtripHttpFailure(null, new IOException("request blocked: " + url)));
            }
            return requestTag;
        }
        Request.Builder builder = new Request.Builder().url(url).method(method, body).tag(requestTag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // header() replaces an earlier value for the same name. Null names or values
                    // are skipped.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // Only a positive timeout other than 15000 gets a derived client whose callTimeout caps
        // the whole call, e.g. 5000 gives a 5 s cap. The derived client shares the base client's
        // connection pool and dispatcher.
        OkHttpClient client = timeout > 0 && timeout != kDefaultTimeout
                ? okHttpClient.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build()
                : okHttpClient;
        final Call call = client.newCall(builder.build());
        // Calls with the same tag collect in one list.
        List<Call> calls = callsByTag.get(requestTag);
        if (calls == null) {
            calls = new CopyOnWriteArrayList<>();
            callsByTag.put(requestTag, calls);
        }
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Dropped from the tag map before the callback runs, so a cancel from inside the
                // callback skips this finished call.
                forget(requestTag, c);
                LogUtil.e(TAG, "request failed: " + c.request().url(), e);
                if (callback != null) {
                    callback.onFailure(new CtripHttpFailure(c, e));
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                forget(requestTag, c);
                if (callback != null) {
                    callback.onResponse(new CtripHttpResponse(c, response));
                }
            }
        });
        return requestTag;
    }

    /**
     * Removes the tag entry once its last call has ended.
     */
    private void forget(String tag, Call call) {
        List<Call> calls = callsByTag.get(tag);
        if (calls != null) {
            calls.remove(call);
            if (calls.isEmpty()) {
                callsByTag.remove(tag);
            }
        }
    }
}
