package ctrip.android.httpv2;

import android.util.Pair;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.HttpConfig;
import ctrip.android.http.IHttpAntiBotPolicy;
import ctrip.android.http.SOAHTTPUtil;
import ctrip.android.httpv2.cache.CacheKeyProvider;
import ctrip.android.httpv2.cache.ICTHTTPCachePolicy;
import ctrip.android.httpv2.converter.ICTHTTPResponseDeserializePolicy;
import ctrip.android.httpv2.health.HttpHealthCheck;
import ctrip.android.httpv2.params.ICTHTTPParamsPolicy;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the requests of CTHTTPClient over OkHttp: completes the URL, builds the detail (headers,
 * body), answers from the cache when allowed, retries, deserializes the answer with the
 * request's convert provider, keeps it in the cache, and calls back (on the main thread unless
 * the request asks otherwise).
 */
class CTHTTPClientExecutor {

    private static final String TAG = "CTHTTPClientExecutor";

    /** Error codes of CTHTTPException (see there). */
    static final int ERROR_SERIALIZE = -105;
    static final int ERROR_DESERIALIZE = -106;
    static final int ERROR_HTTP_STATUS = -107;
    static final int ERROR_IO = -108;
    static final int ERROR_TIMEOUT = -109;
    static final int ERROR_CANCELED = -110;
    /**
     * Used when a deserialize policy reports an SOA Ack of "Failure".
     */
    static final int ERROR_SOA_ACK = -104;

    private ICTHTTPParamsPolicy paramsPolicy;
    private ITripNetworkSender httpSender;
    private ITripNetworkSender sotpSender;
    /**
     * The fallback for requests that set no cache policy. The setter ignores null, so this field
     * is never null.
     */
    private ICTHTTPCachePolicy cachePolicy = new MemoryCachePolicy();
    private HttpConfig.ServerTimeHandler serverTimeHandler;
    private final CTHTTPEventManager eventManager = new CTHTTPEventManager();

    /**
     * Both maps are keyed by request tag and hold only calls in flight; finishCall and
     * cancelRequest remove entries.
     */
    private final Map<String, Call> callsByTag = new ConcurrentHashMap<>();
    private final Map<String, CTHTTPClient.RequestDetail> detailsByTag = new ConcurrentHashMap<>();
    /**
     * Per-url count of tries in flight. When no tries are in flight the url is absent, never
     * mapped to zero.
     */
    private final Map<String, Integer> onRoadUrls = new ConcurrentHashMap<>();

    void setHTTPParamsPolicy(ICTHTTPParamsPolicy policy) {
        this.paramsPolicy = policy;
    }

    void addEventListener(CTHTTPEventManager.CTHTTPEventListener listener) {
        eventManager.addListener(listener);
    }

    void setDefaultHTTPSender(ITripNetworkSender sender) {
        this.httpSender = sender;
    }

    void setDefaultSOTPSender(ITripNetworkSender sender) {
        this.sotpSender = sender;
    }

    void setDefaultCachePolicy(ICTHTTPCachePolicy policy) {
        if (policy != null) {
            this.cachePolicy = policy;
        }
    }

    void setServerTimeHandler(HttpConfig.ServerTimeHandler handler) {
        this.serverTimeHandler = handler;
    }

    private static boolean isRelative(String url) {
        return url != null && !url.startsWith("http://") && !url.startsWith("https://");
    }

    <M> void sendRequest(final CTHTTPRequest<M> request, final CTHTTPCallback<M> callback) {
        // Failures in building the detail or the request reach the callback instead of being
        // thrown. A usable cache hit ends the call here without touching the network.
        final CTHTTPClient.RequestDetail detail = new CTHTTPClient.RequestDetail();
        detail.startTime = System.currentTimeMillis();
        String url = request.getUrl();
        boolean isSOA = request.getIsSOA() || isRelative(url) || SOAHTTPUtil.isSOAUrl(url);
        // The params policy completes the url before the detail is built, so detail.url is the url
        // that is sent, cached and counted as on road.
        detail.url = paramsPolicy != null ? paramsPolicy.getUrl(url, true) : url;
        try {
            CTHTTPClient.getInstance().generateRequestDetail(request, detail, isSOA);
        } catch (Throwable e) {
            invokeFailedCallback(detail, callback, e, 0, null);
            return;
        }
        // Checked before the OkHttp request is built; on a hit the callback has already been
        // called and nothing is sent.
        if (readFromCache(request, detail, callback)) {
            return;
        }
        Request okRequest;
        try {
            okRequest = buildRequest(detail);
        } catch (Exception e) {
            invokeFailedCallback(detail, callback, new CTHTTPException(ERROR_SERIALIZE, "Build request error," + e.getMessage(), e), 0, null);
            return;
        }
        // This counts total tries, not retries: a maxRetryCount of 2 gives 3 tries, and a negative
        // count adds none.
        int attempts = 1;
        if (!detail.disableRetry && detail.retryConfig != null) {
            attempts += Math.max(0, detail.retryConfig.maxRetryCount);
        }
        execute(request, detail, okRequest, callback, attempts);
    }

    private Request buildRequest(CTHTTPClient.RequestDetail detail) {
        Request.Builder builder = new Request.Builder().url(detail.url).tag(detail.requestTag);
        if (detail.httpHeaders != null) {
            for (Map.Entry<String, String> entry : detail.httpHeaders.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        if (detail.method == CTHTTPRequest.HTTPMethod.GET) {
            builder.get();
        } else {
            MediaType mediaType = detail.mediaType != null ? detail.mediaType : CTHTTPClient.MediaType_JSON;
            byte[] body = detail.bodyBytes != null ? detail.bodyBytes : new byte[0];
            builder.post(RequestBody.create(body, mediaType));
        }
        return builder.build();
    }

    private Call newCall(CTHTTPClient.RequestDetail detail, Request okRequest, long timeout) {
        // A SOTP pipe uses the SOTP sender only when one is set, otherwise the HTTP sender. With
        // no sender at all, the shared OkHttp client is used, copied with a call timeout when the
        // timeout is positive; senders get no timeout from here.
        ITripNetworkSender sender = detail.pipeType == CTHTTPClient.PipeType.SOTP && sotpSender != null ? sotpSender : httpSender;
        if (sender != null) {
            return sender.newCall(okRequest);
        }
        OkHttpClient client = CtripHTTPClientV2.getInstance().getOkHttpClient();
        if (timeout > 0) {
            client = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        }
        return client.newCall(okRequest);
    }

    /**
     * attemptsLeft includes this try. Every try reuses the same OkHttp request and the same
     * detail.
     */
    private <M> void execute(final CTHTTPRequest<M> request, final CTHTTPClient.RequestDetail detail, final Request okRequest,
                             final CTHTTPCallback<M> callback, final int attemptsLeft) {
        // Once a retry has set remainTimeout, it holds the grown timeout. For example, 10000 ms
        // with increaseTimeOut 5000 gives 15000 on the second try and 20000 on the third.
        final long timeout = detail.remainTimeout > 0 ? detail.remainTimeout : detail.timeout;
        final long start = System.currentTimeMillis();
        final Call call = newCall(detail, okRequest, timeout);
        // Registered under the tag before enqueue so cancelRequest can reach the call; a retry
        // replaces the entry with its new call.
        callsByTag.put(detail.requestTag, call);
        detailsByTag.put(detail.requestTag, detail);
        // Each +1 here is matched by the -1 in finishCall, whichever way the try ends.
        markOnRoad(detail.url, 1);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Cleared first on both paths, so the tag maps and on-road counts hold only live
                // calls, including before a retry registers again.
                finishCall(detail);
                // A canceled call is never retried; it ends as ERROR_CANCELED, which is not
                // delivered if cancelRequest set disableCallback.
                if (!c.isCanceled() && attemptsLeft > 1) {
                    if (detail.retryConfig != null) {
                        // Only a retry config grows the timeout, and the growth adds up across
                        // retries.
                        detail.remainTimeout = timeout + detail.retryConfig.increaseTimeOut;
                    }
                    LogUtil.d(TAG, "retry " + detail.url + " after " + e);
                    execute(request, detail, okRequest, callback, attemptsLeft - 1);
                    return;
                }
                // Only the last failed try is reported to listeners; earlier tries are only
                // logged.
                eventManager.dispatch(detail.url, -1, System.currentTimeMillis() - start, e);
                invokeFailedCallback(detail, callback, c.isCanceled() ? new CTHTTPException(ERROR_CANCELED, "request canceled", e) : e, 0, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                finishCall(detail);
                try {
                    // The cost covers only this try, not earlier retries.
                    handleResponse(request, detail, response, callback, System.currentTimeMillis() - start);
                } finally {
                    // Closed in finally so the connection is released even if handling throws; the
                    // body is already in memory by then.
                    response.close();
                }
            }
        });
    }

    private void finishCall(CTHTTPClient.RequestDetail detail) {
        callsByTag.remove(detail.requestTag);
        detailsByTag.remove(detail.requestTag);
        markOnRoad(detail.url, -1);
    }

    /**
     * Synchronized because the get-then-put on the map is not atomic; two tries to the same url at
     * once could otherwise lose a count.
     */
    private synchronized void markOnRoad(String url, int delta) {
        if (url == null) {
            return;
        }
        Integer count = onRoadUrls.get(url);
        int next = (count == null ? 0 : count) + delta;
        if (next <= 0) {
            onRoadUrls.remove(url);
        } else {
            onRoadUrls.put(url, next);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void handleResponse(CTHTTPRequest<M> request, CTHTTPClient.RequestDetail detail, Response response,
                                    CTHTTPCallback<M> callback, long cost) {
        int statusCode = response.code();
        Map<String, String> headers = toMap(response.headers());
        byte[] body;
        try {
            ResponseBody responseBody = response.body();
            // The whole body is read into memory first. A read failure is reported with the status
            // and is not retried.
            body = responseBody == null ? new byte[0] : responseBody.bytes();
        } catch (IOException e) {
            eventManager.dispatch(detail.url, statusCode, cost, e);
            invokeFailedCallback(detail, callback, e, statusCode, null);
            return;
        }
        // The server time and the anti-bot notice happen for every response that was read,
        // including error statuses.
        reportServerTime(response);
        // Statuses 429 to 432 go to the anti-bot policy with an empty body code. Handling then
        // continues, and these statuses fail as HTTP status errors below.
        if (statusCode == 429 || statusCode == 430 || statusCode == 431 || statusCode == 432) {
            IHttpAntiBotPolicy antiBotPolicy = HttpConfig.getAntiBotPolicy();
            if (antiBotPolicy != null) {
                antiBotPolicy.antiBot(String.valueOf(statusCode), "");
            }
        }
        // Any status outside 200..299 fails with ERROR_HTTP_STATUS, and the raw body is attached
        // for the caller.
        if (!response.isSuccessful()) {
            CTHTTPException exception = new CTHTTPException(ERROR_HTTP_STATUS, "HTTP status error:" + statusCode, null);
            exception.setResponseRawBodyData(body);
            eventManager.dispatch(detail.url, statusCode, cost, exception);
            invokeFailedCallback(detail, callback, exception, statusCode, null);
            return;
        }
        CTHTTPResponse<M> ctResponse;
        try {
            // Parsed before caching, so a body that fails to parse is never stored.
            ctResponse = parseResponse(detail, headers, statusCode, body);
        } catch (CTHTTPException e) {
            e.setResponseRawBodyData(body);
            eventManager.dispatch(detail.url, statusCode, cost, e);
            invokeFailedCallback(detail, callback, e, statusCode, null);
            return;
        }
        // Stored whenever caching is enabled, whatever readCache says. The raw bytes are kept, not
        // the bean, and are parsed again on each read.
        if (detail.cacheConfig != null && detail.cacheConfig.enableCache && cachePolicy(detail) != null) {
            CTHTTPClient.CacheResponse cacheResponse = new CTHTTPClient.CacheResponse();
            cacheResponse.data = body;
            cacheResponse.statusCode = statusCode;
            cacheResponse.headers = headers;
            cacheResponse.cacheKey = CacheKeyProvider.getCacheKey(detail);
            cacheResponse.saveCacheTime = System.currentTimeMillis();
            // A fresh entry has cachedTime equal to saveCacheTime.
            cacheResponse.cachedTime = cacheResponse.saveCacheTime;
            cacheResponse.expireTime = detail.cacheConfig.expireTime;
            cachePolicy(detail).cacheResponse(cacheResponse.cacheKey, detail.cacheConfig, cacheResponse);
        }
        eventManager.dispatch(detail.url, statusCode, cost, null);
        invokeSuccessCallback(detail, callback, request, ctResponse, null);
    }

    /**
     * Without a serialize policy, no class or byte[] gives the raw bytes, String gives UTF-8 text,
     * and any other class is parsed by fastjson. With a policy, an Ack of "Failure" in any case
     * becomes ERROR_SOA_ACK; any other failure becomes ERROR_DESERIALIZE.
     */
    @SuppressWarnings("unchecked")
    private <M> CTHTTPResponse<M> parseResponse(CTHTTPClient.RequestDetail detail, Map<String, String> headers, int statusCode, byte[] body)
            throws CTHTTPException {
        Class<M> clazz = detail.getResponseClass();
        CTHTTPResponse<M> ctResponse = new CTHTTPResponse<>();
        ctResponse.statusCode = statusCode;
        ctResponse.headers = headers;
        ctResponse.originData = body;
        detail.deserializeStartTime = System.currentTimeMillis();
        try {
            if (detail.serializePolicy == null) {
                if (clazz == null || clazz == byte[].class) {
                    ctResponse.responseBean = (M) body;
                } else if (clazz == String.class) {
                    ctResponse.responseBean = (M) new String(body, "UTF-8");
                } else {
                    ctResponse.responseBean = com.alibaba.fastjson.JSON.parseObject(new String(body, "UTF-8"), clazz);
                }
            } else {
                ICTHTTPResponseDeserializePolicy policy = detail.serializePolicy.deserializer(body, headers, clazz);
                Pair<Object, CTSOAReponseBean> pair = policy.deserializeResponse(body, headers, clazz);
                CTSOAReponseBean soaBean = pair == null ? null : pair.second;
                if (soaBean != null && "Failure".equalsIgnoreCase(soaBean.Ack)) {
                    // The message comes from the first error when there is one; that message
                    // itself may be null.
                    String message = soaBean.Errors != null && !soaBean.Errors.isEmpty() && soaBean.Errors.get(0) != null
                            ? soaBean.Errors.get(0).Message : "SOA Ack Failure";
                    throw new CTHTTPException(ERROR_SOA_ACK, message, null);
                }
                ctResponse.responseBean = pair == null ? null : (M) pair.first;
            }
        } catch (CTHTTPException e) {
            // Rethrown as it is, so an SOA Ack failure is not wrapped as a deserialize error.
            throw e;
        } catch (Throwable e) {
            throw new CTHTTPException(ERROR_DESERIALIZE, "Deserialize Error," + e.getMessage(), e);
        } finally {
            // The end time is set even when parsing fails.
            detail.deserializeEndTime = System.currentTimeMillis();
        }
        return ctResponse;
    }

    private ICTHTTPCachePolicy cachePolicy(CTHTTPClient.RequestDetail detail) {
        return detail.cachePolicy != null ? detail.cachePolicy : cachePolicy;
    }

    /**
     * Returns true only after it has called back with a cached answer; false means the request
     * goes to the network. Needs enableCache, readCache and a policy.
     */
    private <M> boolean readFromCache(CTHTTPRequest<M> request, CTHTTPClient.RequestDetail detail, CTHTTPCallback<M> callback) {
        CTHTTPClient.CacheConfig config = detail.cacheConfig;
        ICTHTTPCachePolicy policy = cachePolicy(detail);
        if (config == null || !config.enableCache || !config.readCache || policy == null) {
            return false;
        }
        String key = CacheKeyProvider.getCacheKey(detail);
        CTHTTPClient.CacheResponse cached = policy.getCacheResponse(key, config);
        if (cached == null || cached.data == null) {
            return false;
        }
        // Uses the request's expireTime, not the one saved with the entry; 0 or less never
        // expires. For example, saved at 1000 with expireTime 500 and read at 1600: 600 > 500, so
        // the entry is removed.
        if (config.expireTime > 0 && System.currentTimeMillis() - cached.saveCacheTime > config.expireTime) {
            policy.removeCache(key);
            return false;
        }
        try {
            CTHTTPResponse<M> response = parseResponse(detail, cached.headers, cached.statusCode, cached.data);
            response.fromCache = true;
            response.isCacheFromDisk = cached.fromDisk;
            response.saveCacheTimestamp = cached.saveCacheTime;
            response.cachedTime = cached.cachedTime;
            detail.fromCache = true;
            // A use-once entry is dropped before the callback runs.
            if (config.removeCacheWhenUsedOnce) {
                policy.removeCache(key);
            }
            invokeSuccessCallback(detail, callback, request, response, null);
            return true;
        } catch (CTHTTPException e) {
            // An entry that no longer parses is dropped, and the request goes to the network.
            policy.removeCache(key);
            return false;
        }
    }

    private void reportServerTime(Response response) {
        if (serverTimeHandler == null) {
            return;
        }
        // getDate gives null for a missing or unparsable Date header, and then nothing is
        // reported.
        Date date = response.headers().getDate("Date");
        if (date != null) {
            serverTimeHandler.onServerTime(date.getTime());
        }
    }

    /**
     * Keeps one value per name; for a repeated header, Headers.get gives the last value.
     */
    private static Map<String, String> toMap(Headers headers) {
        Map<String, String> map = new HashMap<>();
        for (String name : headers.names()) {
            map.put(name, headers.get(name));
        }
        return map;
    }

    /**
     * Always removes the request from the health check first; a disabled or null callback then
     * ends it. Runs on the main thread when callbackToMainThread is set or the detail is null,
     * otherwise on the calling thread.
     */
    @SuppressWarnings("unchecked")
    void invokeSuccessCallback(final CTHTTPClient.RequestDetail detail, final CTHTTPCallback callback, CTHTTPRequest request,
                               final CTHTTPResponse response, Map<String, String> extLog) {
        if (detail != null) {
            HttpHealthCheck.getInstance().removeRequest(detail.requestTag);
            if (detail.disableCallback) {
                return;
            }
        }
        if (callback == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from onResponse are logged and not passed to onError, so a
                    // callback gets at most one of the two.
                    callback.onResponse(response);
                } catch (Exception e) {
                    LogUtil.e(TAG, "onResponse exception", e);
                }
            }
        };
        if (detail == null || detail.callbackToMainThread) {
            ThreadUtils.runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * readStage is used as the status, and 0 or less gives -1. A CTHTTPException is kept; a socket
     * timeout or an InterruptedIOException with the message "timeout" becomes ERROR_TIMEOUT; any
     * other exception becomes ERROR_IO; none at all becomes ERROR_HTTP_STATUS.
     */
    @SuppressWarnings("unchecked")
    void invokeFailedCallback(final CTHTTPClient.RequestDetail detail, final CTHTTPCallback callback, Throwable e, int readStage,
                              Map<String, String> extLog) {
        if (detail != null) {
            HttpHealthCheck.getInstance().removeRequest(detail.requestTag);
            if (detail.disableCallback) {
                return;
            }
        }
        if (callback == null) {
            return;
        }
        final CTHTTPError error = new CTHTTPError();
        error.statusCode = readStage > 0 ? readStage : -1;
        if (e instanceof CTHTTPException) {
            error.exception = (CTHTTPException) e;
        } else if (e instanceof SocketTimeoutException || (e instanceof InterruptedIOException && "timeout".equals(e.getMessage()))) {
            error.exception = new CTHTTPException(ERROR_TIMEOUT, "request timeout", e);
        } else if (e != null) {
            error.exception = new CTHTTPException(ERROR_IO, "request error," + e.getMessage(), e);
        } else {
            error.exception = new CTHTTPException(ERROR_HTTP_STATUS, "request failed, status " + readStage, null);
        }
        LogUtil.e(TAG, "request failed: " + (detail == null ? "" : detail.url) + " " + error.exception);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Unlike onResponse, exceptions thrown by onError are not caught here.
                callback.onError(error);
            }
        };
        if (detail == null || detail.callbackToMainThread) {
            ThreadUtils.runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * True while at least one try to this exact url is in flight.
     */
    boolean idOnRoad(String url) {
        return url != null && onRoadUrls.containsKey(url);
    }

    /**
     * Reads only the default cache policy, under the wrapped key, and ignores expiry. A parse
     * failure gives null, and the entry is kept.
     */
    @SuppressWarnings("unchecked")
    <M> CTHTTPResponse<M> getCache(String cacheKey, ICTHTTPResponseDeserializePolicy deserializePolicy, Class<M> clazz) {
        if (cachePolicy == null || cacheKey == null) {
            return null;
        }
        CTHTTPClient.CacheResponse cached = cachePolicy.getCacheResponse(CacheKeyProvider.cacheKeyWrap(cacheKey, null), null);
        if (cached == null || cached.data == null) {
            return null;
        }
        CTHTTPResponse<M> response = new CTHTTPResponse<>();
        response.statusCode = cached.statusCode;
        response.headers = cached.headers;
        response.originData = cached.data;
        response.fromCache = true;
        response.isCacheFromDisk = cached.fromDisk;
        response.saveCacheTimestamp = cached.saveCacheTime;
        response.cachedTime = cached.cachedTime;
        try {
            if (deserializePolicy != null) {
                Pair<Object, CTSOAReponseBean> pair = deserializePolicy.deserializeResponse(cached.data, cached.headers, clazz);
                response.responseBean = pair == null ? null : (M) pair.first;
            } else if (clazz == byte[].class) {
                response.responseBean = (M) cached.data;
            } else {
                response.responseBean = com.alibaba.fastjson.JSON.parseObject(new String(cached.data, "UTF-8"), clazz);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getCache deserialize error", e);
            return null;
        }
        return response;
    }

    /**
     * Any entry counts, even an expired or unparsable one.
     */
    boolean hasCache(String cacheKey) {
        return cachePolicy != null && cacheKey != null
                && cachePolicy.getCacheResponse(CacheKeyProvider.cacheKeyWrap(cacheKey, null), null) != null;
    }

    void removeCache(String cacheKey) {
        if (cachePolicy != null && cacheKey != null) {
            cachePolicy.removeCache(CacheKeyProvider.cacheKeyWrap(cacheKey, null));
        }
    }

    void cancelRequest(CTHTTPRequest request) {
        if (request != null) {
            cancelRequest(request.getRequestTag());
        }
    }

    /** Cancels the call; its callback is not called any more. */
    void cancelRequest(String requestTag) {
        if (requestTag == null) {
            return;
        }
        // disableCallback is set before the cancel, so the failure that the canceled call raises
        // is not delivered. Only calls still registered can be reached.
        CTHTTPClient.RequestDetail detail = detailsByTag.get(requestTag);
        if (detail != null) {
            detail.disableCallback = true;
        }
        Call call = callsByTag.remove(requestTag);
        if (call != null) {
            call.cancel();
        }
    }

    /** The cache used when no other policy is set: kept in memory. */
    private static class MemoryCachePolicy implements ICTHTTPCachePolicy {
        /**
         * Entries stay until removed: there is no size limit or expiry, and cacheConfig is not
         * used.
         */
        private final Map<String, CTHTTPClient.CacheResponse> cache = new ConcurrentHashMap<>();

        @Override
        public CTHTTPClient.CacheResponse getCacheResponse(String cacheKey, CTHTTPClient.CacheConfig cacheConfig) {
            return cacheKey == null ? null : cache.get(cacheKey);
        }

        @Override
        public void cacheResponse(String cacheKey, CTHTTPClient.CacheConfig cacheConfig, CTHTTPClient.CacheResponse response) {
            if (cacheKey != null && response != null) {
                cache.put(cacheKey, response);
            }
        }

        @Override
        public void removeCache(String cacheKey) {
            if (cacheKey != null) {
                cache.remove(cacheKey);
            }
        }
    }
}
