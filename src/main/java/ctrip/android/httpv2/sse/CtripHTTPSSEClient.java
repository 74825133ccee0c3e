/*
 * Sends server-sent-event requests over its own OkHttp client and passes the open, event, close
 * and failure callbacks to the caller's listener, to on-road tasks reached through
 * SSEOnLoadHandler, and to monitor metrics. sendSSERequest registers each request under a tag in
 * sseRequestMapping. A pool thread then builds the request, tries the SSE cache and the on-road
 * handler, and opens a CustomerSSERealEventSource only if neither of them serves it. The
 * interceptor arms a per-request timer that fails and cancels a stream that is still registered
 * when it fires. The mapping is the shared record of which requests are live: the failure and
 * timeout paths skip the main listener once the tag is gone. Events collected on the on-road task
 * are written to the cache when the stream closes.
 */
package ctrip.android.httpv2.sse;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.SOAHTTPUtil;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPException;
import ctrip.android.httpv2.CTHTTPMetricModel;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPRequestStatus;
import ctrip.android.httpv2.CtripHTTPUtils;
import ctrip.android.httpv2.cache.CacheKeyProvider;
import ctrip.android.httpv2.cache.ICTHTTPCachePolicy;
import ctrip.android.httpv2.event.CTHTTPNetEventListenerFactory;
import ctrip.android.httpv2.nqe.NqeManger;
import ctrip.android.httpv2.sse.cache.SSECacheResponse;
import ctrip.android.httpv2.sse.onroad.SSEOnLoadHandler;
import ctrip.flipper.business.FlipperBusinessUtil;
import ctrip.flipper.business.FlipperNetworkReportUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.cookie.CTCookieManager;
import ctrip.foundation.util.CTLogUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getInstance returns one process-wide instance. The constructor is still public, and each new
 * instance builds its own OkHttp client, send pool, on-road handler and tag mapping, with no state
 * shared between instances.
 */
public class CtripHTTPSSEClient {
    /**
     * Hook passed to the PatchProxy.proxy call at the top of this class's methods. Whenever such a
     * call reports isSupported, the proxy's result is returned and the rest of the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String tag = "CtripHTTPSSEClient";
    private OkHttpClient okClient;
    public static final int kSSETimeout = 15 * 1000;
    /**
     * 120 * 1000 = 120000 ms, used for the shared client's connect, read and write timeouts. The
     * per-request limit comes from requestDetail.timeout and is enforced by requestCheckTimeOut
     * through a timer, not by OkHttp.
     */
    public static final int kSSEMaxTimeout = 120 * 1000;
    private SSEOnLoadHandler sseOnLoadHandler;
    private ThreadPoolExecutor sseSendPoolExecutor;
    /**
     * Maps a request tag to its listener, request detail and metric model. A tag being present
     * means the request is still live. Removing it is how cancel, close, failure and timeout tell
     * each other the request is finished, and the worker checks it once more just before
     * connecting.
     */
    private ConcurrentHashMap<String, CtripHTTPSSERequestModel> sseRequestMapping = new ConcurrentHashMap<>();
    /**
     * Gzip whitelist of URL substrings, read lazily by requestCompress. It stays null until the
     * remote config is found, and once loaded it is kept for the life of the instance.
     */
    private List<String> compressUrlList = null;

    public static CtripHTTPSSEClient getInstance() {
        return SingletonHolder.INSTANCE;
    }
    public static class SingletonHolder {
        private static final CtripHTTPSSEClient INSTANCE = new CtripHTTPSSEClient();

        private SingletonHolder() {
        }
    }
    public CtripHTTPSSEClient() {
        // All SSE calls and pre-connects share this client. The pool keeps up to 5 idle
        // connections for 60000 ms, so a connection warmed by preConnectWithHost can be reused by
        // a later request to the same host while it is still idle.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(kSSEMaxTimeout, TimeUnit.MILLISECONDS)//连接超时设置
                .readTimeout(kSSEMaxTimeout, TimeUnit.MILLISECONDS)//读取超时设置
                .writeTimeout(kSSEMaxTimeout, TimeUnit.MILLISECONDS)//写入超时设置
                .connectionPool(new ConnectionPool(5, 60 * 1000, TimeUnit.MILLISECONDS))//连接池中保持最大空闲连接数5个，存活时长1分钟
                .eventListenerFactory(new CTHTTPNetEventListenerFactory());
        // Runs once for each call on this client, before the network. It arms the per-request
        // timeout check first, and only then lets the request proceed.
        builder.addInterceptor(new Interceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 17975,
                        new Class[]{Interceptor.Chain.class});
                if (result.isSupported) {
                    return (Response) result.result;
                }
                if (chain != null) {
                    requestCheckTimeOut(chain.request(), chain.call());
                }
                // IOException passes through unchanged. Any other exception is logged and rethrown
                // as an IOException, so the caller sees it on OkHttp's ordinary I/O failure path
                // with the message kept.
                try {
                    return chain.proceed(chain.request());
                } catch (IOException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    CtripHTTPUtils.logHttpException("sse","sendSSERequest_intercept",e.getMessage(),null);
                    throw new IOException("Other Exception:" + e.getMessage());
                }
            }
        });
        okClient = builder.build();
        // An open SSE stream holds its dispatcher slot until it ends. This setting lets at most 10
        // streams to one host run at once; further calls to that host wait in the dispatcher
        // queue.
        okClient.dispatcher().setMaxRequestsPerHost(10);
        sseOnLoadHandler = new SSEOnLoadHandler();
        // The work queue is an unbounded LinkedBlockingQueue, so the pool never grows past its 8
        // core threads, even though the maximum is Integer.MAX_VALUE. Any extra submitted sends
        // wait in the queue.
        sseSendPoolExecutor = new ThreadPoolExecutor(8, Integer.MAX_VALUE, 500L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public Thread newThread(@NonNull Runnable r) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 17976,
                        new Class[]{Runnable.class});
                if (result.isSupported) {
                    return (Thread) result.result;
                }
                return new Thread(r, "SSE SendPoolExecutor");
            }
        });
        // Idle core threads exit after 500 ms, so the pool can shrink to zero threads between
        // bursts of requests.
        sseSendPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * 从 mapping 中移除指定 TAG 的请求
     *
     * @return 是否移除了请求
     */
    private boolean removeSSERequestByTag(String requestTag) {
        // Called on the paths that end a request: invalid URL, serialize failure, cache hit,
        // on-road hand-off, encryption failure, cancel, close, failure and timeout. Afterwards
        // requestIsInMapping reports false for the tag. An empty tag returns false without
        // touching the map.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestTag}, this, changeQuickRedirect, false, 17971,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(requestTag)) {
            return false;
        }
        boolean removed = false;
        try {
            if (sseRequestMapping != null) {
                if (sseRequestMapping.containsKey(requestTag)) {
                    sseRequestMapping.remove(requestTag);
                    removed = true;
                }
            }
        } catch (Exception e) {
            CtripHTTPUtils.logHttpException("sse","removeSSERequestByTag",e.getMessage(),null);
            e.printStackTrace();
        }
        return removed;
    }


    /**
     * 发起 SSE 请求，请求走 OKHTTP

     * @param request  请求参数
     * @param listener SSE 监听
     */
    public <M> void sendSSERequest(CTHTTPRequest<M> request, CtripHTTPSSEListener listener) {
        // Returns at once. Only tag registration happens on the calling thread; everything else
        // runs as one task on sseSendPoolExecutor. A null request is ignored and no callback
        // fires.
        if (PatchProxy.proxy(new Object[]{request, listener}, this, changeQuickRedirect, false, 17952,
                new Class[]{CTHTTPRequest.class, CtripHTTPSSEListener.class}).isSupported) {
            return;
        }
        if (request == null) {
            return;
        }
        // requestDetail is created here with the caller's start time. The pool task fills in
        // everything else, so startTime also counts the time the task waits in the pool queue.
        CTHTTPClient.RequestDetail requestDetail = new CTHTTPClient.RequestDetail();
        requestDetail.requestTag = request.getRequestTag();
        requestDetail.startTime = System.currentTimeMillis();
        CtripHTTPSSERequestModel requestModel = new CtripHTTPSSERequestModel(requestDetail, listener);
        try {
            // A missing tag is replaced by a random UUID, so every request gets a mapping key. The
            // caller only learns this generated key if it reads requestDetail.
            if (TextUtils.isEmpty(requestDetail.requestTag)) {
                requestDetail.requestTag = UUID.randomUUID().toString();
            }
            if (!TextUtils.isEmpty(requestDetail.requestTag)) {
                // Registration happens before the task is submitted. A cancelRequest that arrives
                // while the task is still queued therefore removes the tag, and the check just
                // before connecting then logs a cancel instead of sending.
                sseRequestMapping.put(requestDetail.requestTag, requestModel);
            }
        } catch (Exception e) {

        }
        sseSendPoolExecutor.submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17977, new Class[0]).isSupported) {
                    return;
                }
                requestDetail.startExecuteTime = System.currentTimeMillis();
                requestDetail.serializeStartTime = System.currentTimeMillis();
                // requestDetail.url keeps the generated URL. The filtered copy below is used for
                // the validity check, the metric, the OkHttp request, the cookie lookup and the
                // compression match.
                requestDetail.url = CtripHTTPUtils.getInstance().generateUrl(request.getUrl(), null, request.getMethod(), request.getIsPCIRequest());
                final boolean isSoa = request != null && (request.getIsSOA() || SOAHTTPUtil.isSOAUrl(requestDetail.url));
                final boolean isGetMethod = request.getMethod() == CTHTTPRequest.HTTPMethod.GET;
                final String requestTag = requestDetail.requestTag;
                final String url = CtripHTTPUtils.getInstance().filterUrl(requestDetail.url);
                final CTHTTPMetricModel metricModel = new CTHTTPMetricModel(true, url);
                metricModel.startTimestamp = requestDetail.startTime;
                metricModel.requestTag = requestTag;
                metricModel.method = isGetMethod ? "GET" : "POST";
                // No metric is logged for an invalid URL. An exception thrown by the check or by
                // the listener is only logged, and the flow then goes on to serialization.
                try {
                    // An invalid URL fails only this listener, and its tag is removed from the
                    // mapping.
                    if (CtripHTTPUtils.getInstance().requestUrlIsInvalid(url)) {
                        removeSSERequestByTag(requestTag);
                        if (listener != null) {
                            listener.onFailure(new CtripHTTPSSEResponse.Builder()
                                    .throwable(new RuntimeException("url is invalid,url is:" +url)).build());
                        }
                        return;
                    }
                } catch (Exception e) {
                    CtripHTTPUtils.logHttpException("sse","sendSSERequest_onFailure",e.getMessage(),null);
                }
                try {
                    // On a serialize failure the metric is marked fail with error code -105 and
                    // logged with no OkHttp request, so it carries no net-event data. The listener
                    // then gets onFailure with the original throwable, and the tag is removed
                    // last.
                    CTHTTPClient.getInstance().generateRequestDetail(request, requestDetail, isSoa);
                } catch (Throwable t) {
                    metricModel.sseStatus = CtripHTTPSSEStatus.fail;
                    metricModel.errorCode = String.valueOf(-105);
                    String errorMsg = "sse serialize onFailure:" + t.getMessage();
                    if (Env.isTestEnv()) {
                        t.printStackTrace();
                    }
                    metricModel.errorReason =  errorMsg;
                    logSSERequestMetrics(metricModel, null);
                    try {
                        if (listener != null) {
                            listener.onFailure(new CtripHTTPSSEResponse.Builder()
                                    .throwable(t).build());
                        }
                    } catch (Exception e) {

                    }
                    removeSSERequestByTag(requestTag);
                    return;
                }
                // extLogInfo and isPreload are copied only now, after generateRequestDetail has
                // run, so the metric gets the values as they stand after serialization.
                metricModel.extInfo = requestDetail.extLogInfo;
                metricModel.isPreload = requestDetail.isPreload;
                requestDetail.serializeEndTime = System.currentTimeMillis();
                final byte[] requestBodyBytes = requestDetail.bodyBytes;
                final Map<String, String> httpHeaders = requestDetail.httpHeaders;
                try {
                    // The normalized timeout written here is the delay that requestCheckTimeOut
                    // later uses. A Content-Type header, if present, overrides the body media type
                    // in the logged contentType. Any exception is swallowed and leaves the timeout
                    // as it was.
                    requestDetail.timeout = SOAHTTPUtil.formatTimeout((int) requestModel.requestDetail.timeout);
                    String contentType = requestDetail.mediaType != null ? requestDetail.mediaType.toString() : "";
                    if (httpHeaders != null && httpHeaders.containsKey("Content-Type")) {
                        contentType = httpHeaders.get("Content-Type");
                    }
                    if (metricModel.extInfo == null) {
                        metricModel.extInfo = new HashMap<>();
                    }
                    metricModel.extInfo.put("contentType", contentType);
                    metricModel.extInfo.put("timeout", String.valueOf(requestDetail.timeout));
                } catch (Exception e) {

                }
                //缓存
                CTHTTPClient.CacheConfig cacheConfig = requestDetail.cacheConfig;
                // readCache allows a lookup, but getCacheResponse returns an entry only if
                // enableCache is also set. A hit counts only if it holds at least one event; an
                // empty or missing list, or an exception, falls through to the on-road and network
                // paths.
                if (cacheConfig != null && cacheConfig.readCache) {
                    try {
                        SSECacheResponse response = getCacheResponse(requestDetail);
                        if (response != null) {
                            List<CtripHTTPSSEEvent> events = response.sseEventList;
                            if (events != null && events.size() > 0) {
                                // The entry may be deleted before the replay, but the events
                                // already held in response are still replayed in full.
                                removeCacheIfNeed(requestDetail);
                                events = response.sseEventList;
                                if (listener != null) {
                                    // The replay order is onOpen with the cached status code, then
                                    // onEvent for each non-null event marked as a cache load, then
                                    // onClosed(null). A success metric with load type cache
                                    // follows, and the tag is removed.
                                    listener.onOpen(new CtripHTTPSSEResponse.Builder().statusCode(response.statusCode)
                                            .loadType(CtripHTTPSSELoadType.cache).build());
                                    for (CtripHTTPSSEEvent sseEvent : events) {
                                        if (sseEvent != null) {
                                            listener.onEvent(new CtripHTTPSSEResponse.Builder().responseId(sseEvent.id)
                                                    .responseType(sseEvent.type).responseData(sseEvent.data)
                                                    .loadType(CtripHTTPSSELoadType.cache).build());
                                        }
                                    }
                                    listener.onClosed(null);
                                }
                                metricModel.sseLoadType = CtripHTTPSSELoadType.cache;
                                metricModel.sseStatus = CtripHTTPSSEStatus.success;
                                metricModel.statusCode = String.valueOf(response.statusCode);
                                logSSERequestMetrics(metricModel, null);
                                removeSSERequestByTag(requestTag);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        CtripHTTPUtils.logHttpException("sse","sendSSERequest_readCache",e.getMessage(),null);
                        e.printStackTrace();
                    }
                }
                //上车
                try {
                    // When the on-road handler accepts the request, it takes over the listener and
                    // the metric model. This request builds nothing further and the tag is
                    // removed. A false result or an exception falls through to a network send.
                    boolean success = sseOnLoadHandler.requestOnLoad(requestDetail, listener, metricModel);
                    if (success) {
                        requestDetail.fromOnRoad = true;
                        removeSSERequestByTag(requestTag);
                        return;
                    }
                } catch (Exception e) {
                    CtripHTTPUtils.logHttpException("sse","sendSSERequest_onLoad",e.getMessage(),null);
                }
                RequestBody body;
                if (requestDetail.retryConfig == null) {
                    requestDetail.retryConfig = new CTHTTPClient.RetryConfig();
                }
                // The request carries two tags. The Map tag holds the debug-tool parameters. The
                // plain tag is the tag string, which is what request.tag() returns;
                // cancelCallsWithTag and requestCheckTimeOut match calls by that string.
                Request.Builder builder = new Request.Builder().url(url).tag(Map.class, CtripHTTPUtils.getInstance().combineFlipperParams(requestTag,url)).tag(requestTag);
                // requestLen first records the unencrypted body size. If encryption runs below, it
                // is replaced by the encrypted size.
                if(requestDetail.bodyBytes != null){
                    metricModel.requestLen = requestDetail.bodyBytes.length;
                }
                CtripHTTPUtils.getInstance().addPerfData(false, builder);
                byte[] body_bytes = requestBodyBytes;
                // A GET request sends no body, whatever bytes serialization produced.
                if (isGetMethod) {
                    body = null;
                } else {
                    // send request with post method
                    if (requestDetail.enableEncrypt) {
                        // An encryption IOException removes the tag and fails the listener with a
                        // RuntimeException that wraps the cause. No metric is logged for this
                        // path.
                        try {
                            body_bytes = SOAHTTPUtil.encryptRequestIfNeed(httpHeaders, body_bytes, url);
                            if(body_bytes != null){
                                metricModel.requestLen = body_bytes.length;
                            }
                        } catch (IOException e) {
                            removeSSERequestByTag(requestTag);
                            if (listener != null) {
                                listener.onFailure(new CtripHTTPSSEResponse.Builder()
                                        .throwable(new RuntimeException("Error when encryptRequestIfNeed:" + e.getMessage(), e)).build());
                            }
                            return;
                        }
                    }
                    // Built with requestDetail.mediaType over the bytes that may have been
                    // encrypted. The loop below rebuilds the body if a Content-Type header is
                    // present.
                    body = RequestBody.create(requestDetail.mediaType, body_bytes);
                }

                // Each value goes through filterInvalidChar before it is set. builder.header
                // replaces any earlier value with the same name, so headers set later in this
                // method win over these business headers.
                if (httpHeaders != null) {
                    for (String header : httpHeaders.keySet()) {
                        // a Content-Type header replaces the body's media type, only for non-GET requests
                        if (TextUtils.equals("Content-Type", header) && !isGetMethod) {
                            body = RequestBody.create(MediaType.parse(httpHeaders.get(header)), body_bytes);
                        }
                        builder.header(header, CtripHTTPUtils.getInstance().filterInvalidChar(httpHeaders.get(header)));
                    }
                }
                try {
                    // The cookie is added unless the request opts out or auto-set is disabled
                    // globally. OkHttp matches header names without regard to case, so this
                    // replaces a business Cookie header. Any throwable is ignored, and the request
                    // then goes out without the cookie.
                    if (!requestDetail.skipAutoSetCookie && CtripHTTPClientV2.isAutoSetCookie()) {
                        String setCookie = CTCookieManager.getCookie(url);
                        if (!TextUtils.isEmpty(setCookie)) {
                            builder.header("cookie", CtripHTTPUtils.getInstance().filterInvalidChar(setCookie));
                        }
                    }
                } catch (java.lang.Throwable t) {
                }
                try {
                    // DUID and udl are set after the business headers, so they replace business
                    // values with the same names. An exception here skips the remaining identity
                    // headers but does not stop the request.
                    String duid = FoundationLibConfig.getBaseInfoProvider().getDUID();
                    if (!TextUtils.isEmpty(duid)) {
                        builder.header("DUID", duid);
                    }
                    String udl = FoundationLibConfig.getBaseInfoProvider().getUDL();
                    if (!TextUtils.isEmpty(udl)) {
                        builder.header("udl", udl);
                    }
                    // 业务 header 中已经设置过的不覆盖
                    if (httpHeaders == null || !httpHeaders.containsKey("x-trip-syscode")) {
                        builder.header("x-trip-syscode", AppInfoConfig.getSystemCode());
                    }
                    if (httpHeaders == null || !httpHeaders.containsKey("x-trip-clientAppId")) {
                        builder.header("x-trip-clientAppId", AppInfoConfig.getAppId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The three flags are always sent as "1" or "0".
                final boolean personRecommend = FoundationLibConfig.getBaseInfoProvider().getPersonRecommendConfig();
                final boolean progPolicy = FoundationLibConfig.getBaseInfoProvider().getPersonADSRecommendConfig();
                final boolean privacyMode = FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode();
                builder.header("x-ctx-personal-recommend", personRecommend ? "1" : "0");
                builder.header("x-ctx-personal-ads-recommend", progPolicy ? "1" : "0");
                builder.header("x-ctx-privacyRestrictedMode", privacyMode ? "1" : "0");
                // Set after the business headers, so it replaces any Accept value they carried.
                // Only addCustomerHeaderInBuilder below runs later and can still change the
                // headers.
                builder.header("Accept", "text/event-stream");

                // The returned builder is the one used from here on, so the builder variable is
                // reassigned.
                builder = CtripHTTPUtils.getInstance().addCustomerHeaderInBuilder(builder, httpHeaders, url);
                Request okhttpRequest = null;
                if (isGetMethod) {
                    okhttpRequest = builder.get().build();
                } else {
                    // Gzip is used only for a non-null body whose URL matches the whitelist. The
                    // Content-Encoding header set here is later read back by getOkHttpNetEventData
                    // as reqEncoding.
                    if (body != null && requestCompress(url)) {
                        SSEGzipRequestBody gzipRequestBody = new SSEGzipRequestBody(body);
                        builder.header("Content-Encoding", "gzip");
                        okhttpRequest = builder.post(gzipRequestBody).build();
                    } else {
                        okhttpRequest = builder.post(body).build();
                    }
                }
                try {
                    // If the tag was removed while the request was being prepared, no connection
                    // is made. The cancel is logged with CancelBeforeRequest and the current time
                    // as its start. requestModel.metricModel is set only after connect, so the
                    // timeout task skips metric logging while it is still null.
                    if (requestIsInMapping(requestTag)) {
                        CustomerSSERealEventSource eventSource = new CustomerSSERealEventSource(okhttpRequest, getEventSourceListener(listener, okhttpRequest, metricModel, requestDetail, requestTag));
                        eventSource.connect(okClient);
                        metricModel.requestStatus = CTHTTPRequestStatus.send;
                        requestModel.metricModel = metricModel;
                    } else {
                        metricModel.requestStatus = CTHTTPRequestStatus.cancel;
                        requestModel.metricModel = metricModel;
                        HashMap<String, String> extInfo = new HashMap<>();
                        extInfo.put("CtripHttpCancelRequest", "1");
                        extInfo.put("CancelBeforeRequest", "1");
                        logCancel(url, isGetMethod ? "get" : "post", requestTag, System.currentTimeMillis(), extInfo);
                    }
                } catch (Exception e) {
                    CtripHTTPUtils.logHttpException("sse","sendSSERequest_send",e.getMessage(),null);
                }
            }
        });
    }

    /**
     * 取消指定请求 TAG 下的所有请求
     */
    public void cancelRequest(String requestTag) {
        // Removes the tag at once, on the calling thread, so that later failure or timeout
        // callbacks skip the main listener. It then cancels matching OkHttp calls on a background
        // thread and tells the on-road handler. For an empty tag only cancelOnLoad runs.
        if (PatchProxy.proxy(new Object[]{requestTag}, this, changeQuickRedirect, false, 17956,
                new Class[]{String.class}).isSupported) {
            return;
        }
        removeSSERequestByTag(requestTag);
        if (!TextUtils.isEmpty(requestTag)) {
            if (okClient != null) {
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17983, new Class[0]).isSupported) {
                            return;
                        }
                        cancelCallsWithTag(requestTag);
                    }
                });
            }
        }
        sseOnLoadHandler.cancelOnLoad(requestTag);
    }


    /**
     * 取消 TAG 下的请求，并记录缓冲池中、运行中是否有任务被取消
     */
    private void cancelCallsWithTag(Object tag) {
        // Cancels every queued and running call whose plain tag equals the given tag. Calls from
        // preConnectWithHost have no tag and never match. At most one cancel metric is logged, for
        // the last matching request, with flags showing where matches were found.
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 17962,
                new Class[]{Object.class}).isSupported) {
            return;
        }
        if (tag == null) {
            return;
        }
        if (okClient == null) {
            return;
        }
        // Captured before any cancellation, and passed to logCancel as the start timestamp. The
        // logged cost therefore measures how long the cancel itself took.
        long time = System.currentTimeMillis();
        //手机工具sdk
        if (FlipperBusinessUtil.isTripToolsEnable() || FlipperBusinessUtil.isAppConsoleEnable()) {
            Map<String, Object> sdkextInfo = new HashMap<>();
            sdkextInfo.put("isCancel", true);
            FlipperNetworkReportUtil.reportResponse((String) tag, "HTTP", null, System.currentTimeMillis(), null, sdkextInfo, null, null, null);
        }
        boolean canceledInQueue = false;
        boolean canceledInRunning = false;
        Request cancelRequest = null;
        try {
            // The lock is held on the dispatcher's Class object while both call lists are scanned.
            // Any exception during the scan is ignored, and the flags then reflect only what was
            // matched before it.
            synchronized (okClient.dispatcher().getClass()) {
                // check for queued call which need to be canceled
                for (Call call : okClient.dispatcher().queuedCalls()) {
                    if (tag.equals(call.request().tag())) {
                        canceledInQueue = true;
                        cancelRequest = call.request();
                        call.cancel();
                    }
                }
                // check for running call which need to be canceled
                for (Call call : okClient.dispatcher().runningCalls()) {
                    if (tag.equals(call.request().tag())) {
                        canceledInRunning = true;
                        cancelRequest = call.request();
                        call.cancel();
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
        if (cancelRequest != null) {
            String url = cancelRequest.url().toString();
            HashMap<String, String> extInfo = new HashMap<>();
            extInfo.put("CtripHttpCancelRequest", "1");
            extInfo.put("cancel_inQueen", canceledInQueue ? "1" : "0");
            extInfo.put("cancel_inRunning", canceledInRunning ? "1" : "0");
            logCancel(url, cancelRequest.method(), String.valueOf(tag), time, extInfo);
        }
    }


    /**
     * 取消的指标记录
     */
    private void logCancel(String url, String method, String requestTag, long startTimestamp, HashMap<String, String> extInfo) {
        // Builds a fresh metric with status cancel, error code -108 and the given extra info. It
        // does not reuse the request's own metric model, so fields such as requestLen and loadType
        // come from the new model's defaults.
        if (PatchProxy.proxy(new Object[]{url, method, requestTag, new Long(startTimestamp), extInfo}, this,
                changeQuickRedirect, false, 17963,
                new Class[]{String.class, String.class, String.class, long.class, HashMap.class}).isSupported) {
            return;
        }
        CTHTTPMetricModel metricModel = new CTHTTPMetricModel(true, url);
        metricModel.startTimestamp = startTimestamp;
        metricModel.sseStatus = CtripHTTPSSEStatus.cancel;
        metricModel.method = method;
        metricModel.errorCode = "-108";
        metricModel.errorReason = "ctrip sse cancel request";
        metricModel.requestTag = String.valueOf(requestTag);
        metricModel.extInfo = extInfo;
        logSSERequestMetrics(metricModel, null);
    }

    /**
     * 记录请求指标
     */
    private void logSSERequestMetrics(CTHTTPMetricModel metricModel, Request okhttpRequest) {
        // Turns a metric model into one monitor log; a model with an empty URL is dropped.
        // Request-side net data is read only when an OkHttp request is passed, and metric extInfo
        // entries are added after the fixed keys, so they can overwrite them.
        if (PatchProxy.proxy(new Object[]{metricModel, okhttpRequest}, this, changeQuickRedirect, false, 17964,
                new Class[]{CTHTTPMetricModel.class, Request.class}).isSupported) {
            return;
        }
        if (metricModel == null || TextUtils.isEmpty(metricModel.url)) {
            return;
        }

        HashMap<String, String> extInfo = new HashMap<>();
        try {
            extInfo.put("originalUrl", metricModel.url);
            Uri uri = Uri.parse(metricModel.url);
            String path = uri.getPath();
            // The requestUrl value is the URL path, cut at the first "?" if one is present. If any
            // step in this block throws, requestUrl is reset to "" but the entries added before
            // the failure are kept.
            extInfo.put("requestUrl", !TextUtils.isEmpty(path) && path.contains("?") ? path.substring(0, path.indexOf("?")) : path);
            extInfo.put("requestHost", uri.getHost());
            HashMap<String, String> okNetData = getOkHttpNetEventData(okhttpRequest);
            if (okNetData != null && !okNetData.isEmpty()) {
                extInfo.putAll(okNetData);
            }
            extInfo.put("qualityType", "" + NqeManger.getInstance().getLastQuality());
        } catch (Exception e) {
            e.printStackTrace();
            extInfo.put("requestUrl", "");
        }
        extInfo.put("method", metricModel.method);
        // check special fields
        if (!TextUtils.isEmpty(metricModel.statusCode)) {
            extInfo.put("statusCode", metricModel.statusCode);
        } else {
            // A missing status code is reported as "Unknown" rather than being left out, so every
            // log carries a statusCode key.
            extInfo.put("statusCode", "Unknown");
        }
        if (!TextUtils.isEmpty(metricModel.errorReason)) {
            extInfo.put("errorReason", metricModel.errorReason);
        }
        if (!TextUtils.isEmpty(metricModel.errorCode)) {
            extInfo.put("errorCode", metricModel.errorCode);
        }
        if (!TextUtils.isEmpty(metricModel.fromCode)) {
            extInfo.put("log_from", metricModel.fromCode.toLowerCase());
        }
        extInfo.put("loadType", metricModel.sseLoadType.toString());
        // add ext info
        if (metricModel.extInfo != null) {
            extInfo.putAll(metricModel.extInfo);
        }
        // parse soa code
        Pair<String, String> pair = SOAHTTPUtil.parseSOACode(metricModel.url);
        // The SOA URL decides serviceCode and operation. Otherwise, values supplied through
        // extInfo are kept and missing ones become "".
        if (pair != null) {
            extInfo.put("serviceCode", pair.first);
            extInfo.put("operation", TextUtils.isEmpty(pair.second) ? "" : pair.second.toLowerCase());
        } else {
            extInfo.put("serviceCode", TextUtils.isEmpty(extInfo.get("serviceCode")) ? "" : extInfo.get("serviceCode"));
            extInfo.put("operation", TextUtils.isEmpty(extInfo.get("operation")) ? "" : extInfo.get("operation"));
        }
        // Cost is in seconds. For an event log it is measured from the previous event instead of
        // from the start. Example: start at 10000 ms and first event at 10800 gives 0.8. onEvent
        // then stores about 10800, so a second event at 11300 gives 0.5.
        double cost = (System.currentTimeMillis() - metricModel.startTimestamp) / 1000.0F;
        if(metricModel.sseStatus == CtripHTTPSSEStatus.event && metricModel.lastSSEEventReceiveTs > 0){
            cost = (System.currentTimeMillis() - metricModel.lastSSEEventReceiveTs) / 1000.0F;
        }
        extInfo.put("appOnForeground", FoundationContextHolder.isAppOnForeground() ? "1" : "0");
        extInfo.put("requestId", metricModel.requestTag);
        extInfo.put("isPreload", metricModel.isPreload ? "1" : "0");
        // openTime is in milliseconds from the request start to onOpen. It is added only after
        // onOpen has stored a time.
        if(metricModel.sseOpenTs > 0){
            extInfo.put("openTime", String.valueOf(metricModel.sseOpenTs - metricModel.startTimestamp));
        }
        // -1 means "not measured". Requests with no body, and streams that got no event data,
        // leave out these keys.
        if(metricModel.requestLen != -1){
            extInfo.put("reqLength",String.valueOf(metricModel.requestLen));
        }
        if(metricModel.responseLen != -1){
            extInfo.put("respLength", String.valueOf(metricModel.responseLen));
        }
        // Only SSE metrics are logged. Each of the four statuses goes to its own monitor name, and
        // any other status is not logged. Event logs also carry the latest event id and name, the
        // character length of the event, and the running event count.
        if (metricModel.isSSERequest) {
            if (CtripHTTPSSEStatus.success == metricModel.sseStatus) {
                UBTLogPrivateUtil.logMonitor("o_sse_success", cost, extInfo);
                if (LogUtil.xlgEnabled()) {
                    LogUtil.d("HTTPRequest->success  url:" + metricModel.url);
                }
            } else if (CtripHTTPSSEStatus.fail == metricModel.sseStatus) {
                UBTLogPrivateUtil.logMonitor("o_sse_fail", cost, extInfo);
                if (LogUtil.xlgEnabled()) {
                    LogUtil.d("HTTPRequest->error:" + metricModel.errorReason + " url:" + metricModel.url);
                }
            } else if (CtripHTTPSSEStatus.cancel == metricModel.sseStatus) {
                // cancel request log
                UBTLogPrivateUtil.logMonitor("o_sse_cancel", cost, extInfo);
            } else if(CtripHTTPSSEStatus.event == metricModel.sseStatus){
                extInfo.put("eventId", metricModel.sseEventId);
                extInfo.put("eventName", metricModel.sseEventName);
                extInfo.put("eventLength", "" + metricModel.sseEventLength);
                extInfo.put("eventCount", "" + metricModel.sseEventCount);
                UBTLogPrivateUtil.logMonitor("o_sse_event_success", cost, extInfo);
            }
        }

    }

    /**
     * get ok net event
     */
    private HashMap<String, String> getOkHttpNetEventData(Request okhttpRequest) {
        // Always returns a map, empty for a null request. A lookup failure is logged and returns
        // whatever was collected so far.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{okhttpRequest}, this, changeQuickRedirect, false, 17969,
                new Class[]{Request.class});
        if (result.isSupported) {
            return (HashMap<String, String>) result.result;
        }
        HashMap<String, String> params = new HashMap<>();
        if (okhttpRequest == null) {
            return params;
        }
        try {
            if (okhttpRequest.headers() != null) {
                String traceId = okhttpRequest.headers().get("x-traceID");
                if (!TextUtils.isEmpty(traceId)) {
                    params.put("traceIDForGateway", traceId);
                }
                String reqEncoding = okhttpRequest.headers().get("content-encoding");
                if (!TextUtils.isEmpty(reqEncoding)) {
                    params.put("reqEncoding", reqEncoding);
                }
            }
            // Timing values come from a JSONObject tag on the request, when one is present.
            // Missing keys are left out, and totalTime is reported as netEvent_netTime.
            JSONObject eventObj = okhttpRequest.tag(JSONObject.class);
            if (eventObj != null) {
                if (eventObj.has("queueWaitTime")) {
                    params.put("netEvent_queueWaitTime", eventObj.optString("queueWaitTime", "-1"));
                }
                if (eventObj.has("reusedConn")) {
                    params.put("netEvent_reusedConn", eventObj.optString("reusedConn", "-1"));
                }
                if (eventObj.has("dnsTime")) {
                    params.put("netEvent_dnsTime", eventObj.optString("dnsTime", "-1"));
                }
                if (eventObj.has("connectTime")) {
                    params.put("netEvent_connectTime", eventObj.optString("connectTime", "-1"));
                }
                if (eventObj.has("sslTime")) {
                    params.put("netEvent_sslTime", eventObj.optString("sslTime", "-1"));
                }
                if (eventObj.has("firstPackageTime")) {
                    params.put("netEvent_firstPackageTime", eventObj.optString("firstPackageTime", "-1"));
                }
                if (eventObj.has("totalTime")) {
                    params.put("netEvent_netTime", eventObj.optString("totalTime", "-1"));
                }
            }
        } catch (Exception e) {
            LogUtil.e(tag, "getOkHttpNetEventData exception.", e);
        }
        return params;
    }

    /**
     * Copies trace, gateway and region response headers into the metric's extInfo, creating that
     * map if it is null. Only headers actually present are added. The request later logs them
     * together with the stream's final metric.
     */
    private void addResponseHeaderInfoInLog(Response response, CTHTTPMetricModel metricModel) {
        if (PatchProxy.proxy(new Object[]{response, metricModel}, this, changeQuickRedirect, false, 17972,
                new Class[]{Response.class, CTHTTPMetricModel.class}).isSupported) {
            return;
        }
        if (response == null || metricModel == null) {
            return;
        }
        Map<String, String> respHeadersParams = new HashMap<>();
        try {
            if (response.headers() != null) {
                String clogTraceId = response.headers().get("CLOGGING_TRACE_ID");
                String rootMsgId = response.headers().get("RootMessageId");
                String gatewayTime = response.headers().get("x-service-call");
                if (clogTraceId != null) {
                    respHeadersParams.put("CLOGGING_TRACE_ID", clogTraceId);
                }
                if (rootMsgId != null) {
                    respHeadersParams.put("RootMessageId", rootMsgId);
                }
                if (gatewayTime != null) {
                    respHeadersParams.put("gatewayTime", gatewayTime);
                }
                String gatewayRegion = response.headers().get("x-gate-region");
                if (gatewayRegion != null) {
                    respHeadersParams.put("gatewayRegion", gatewayRegion);
                }
                // The encoding is read from the raw network response. OkHttp removes
                // Content-Encoding from the response it returns to the caller after decompressing
                // gzip itself.
                Response networkResponse = response.networkResponse();
                if (networkResponse != null && networkResponse.headers() != null) {
                    String encodeType1 = networkResponse.headers().get("content-encoding");
                    if (encodeType1 != null) {
                        respHeadersParams.put("respEncoding", encodeType1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (metricModel.extInfo == null) {
                metricModel.extInfo = new HashMap<>();
            }
            if (!respHeadersParams.isEmpty()) {
                metricModel.extInfo.putAll(respHeadersParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SSE 请求事件监听器
     *
     * @param listener            SSE 监听
     * @param okhttpRequest       okhttp 请求
     * @param sseMetricModel      指标监控
     * @param requestDetail       请求详情
     * @param requestTag          请求 TAG
     */
    private EventSourceListener getEventSourceListener(CtripHTTPSSEListener listener,
                                                       Request okhttpRequest,
                                                       CTHTTPMetricModel sseMetricModel,
                                                       CTHTTPClient.RequestDetail requestDetail,
                                                       String requestTag) {
        // Builds the listener for one network stream. Each callback updates the shared metric
        // model and notifies the caller's listener. Close, event and failure also reach the
        // on-road tasks through sseOnLoadHandler, and a caller listener that throws is logged
        // without stopping the rest of the callback.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener, okhttpRequest, sseMetricModel, requestDetail,
                requestTag}, this, changeQuickRedirect, false, 17953,
                new Class[]{CtripHTTPSSEListener.class, Request.class, CTHTTPMetricModel.class,
                        CTHTTPClient.RequestDetail.class, String.class});
        if (result.isSupported) {
            return (EventSourceListener) result.result;
        }
        EventSourceListener eventSourceListener = new EventSourceListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Close order: remove the tag, log the success metric, notify the caller, then finish
            // the on-road tasks and cache their collected events. Removing the tag first means a
            // timer that fires later finds nothing to fail.
            @Override
            public void onClosed(@NonNull EventSource eventSource) {
                if (PatchProxy.proxy(new Object[]{eventSource}, this, changeQuickRedirect, false, 17978,
                        new Class[]{EventSource.class}).isSupported) {
                    return;
                }
                super.onClosed(eventSource);
                // 移除处理
                removeSSERequestByTag(requestTag);
                if (sseMetricModel != null) {
                    sseMetricModel.requestStatus = CTHTTPRequestStatus.success;
                    sseMetricModel.sseStatus = CtripHTTPSSEStatus.success;
                    logSSERequestMetrics(sseMetricModel, okhttpRequest);
                }

                try {
                    if (listener != null) {
                        listener.onClosed(new CtripHTTPSSEResponse.Builder().eventSource(eventSource).build());
                    }
                } catch (Exception e) {
                    CtripHTTPUtils.logHttpException("sse","getEventSourceListener_onClosed",e.getMessage(),null);
                    e.printStackTrace();
                }
                //上车任务处理
                try {
                    // Each attached task gets onClosed(null) and a success metric carrying the
                    // main stream's status code ("" if there is no model). The terminal callbacks
                    // pass true to getOnRoadTasks; onEvent passes false.
                    CtripHTTPSSETask onLoadTask = sseOnLoadHandler.getOnRoadTasks(requestDetail, true);
                    if (onLoadTask != null) {
                        List<CtripHTTPSSETask> tasks = onLoadTask.getOnRoadTasks();
                        if (tasks != null && !tasks.isEmpty()) {
                            for (CtripHTTPSSETask task : tasks) {
                                if (task != null) {
                                    if (task.getHttpSSEListener() != null) {
                                        task.getHttpSSEListener().onClosed(null);
                                    }
                                    task.getSseMetricModel().sseStatus = CtripHTTPSSEStatus.success;
                                    task.getSseMetricModel().statusCode = sseMetricModel == null ? "" : sseMetricModel.statusCode;
                                    logSSERequestMetrics(task.getSseMetricModel(), okhttpRequest);
                                }
                            }
                        }
                        //做缓存处理
                        SSECacheResponse cacheResponse = new SSECacheResponse();
                        cacheResponse.saveCacheTime = System.currentTimeMillis();
                        cacheResponse.sseEventList = onLoadTask.getAllEvents();
                        if (sseMetricModel != null) {
                            cacheResponse.statusCode = parseToInteger(sseMetricModel.statusCode, -1);
                        }
                        cacheResponse(requestDetail, cacheResponse);
                    } else {
                        LogUtil.d(tag, "disable cache");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every event changes the metric status to event and logs one event metric. The caller
            // is notified next, then the event is relayed to the on-road tasks. Once closed, the
            // stream's status becomes success.
            @Override
            public void onEvent(@NonNull EventSource eventSource, @Nullable String id, @Nullable String type, @NonNull String data) {
                if (PatchProxy.proxy(new Object[]{eventSource, id, type, data}, this, changeQuickRedirect, false, 17979,
                        new Class[]{EventSource.class, String.class, String.class, String.class}).isSupported) {
                    return;
                }
                super.onEvent(eventSource, id, type, data);
                if (sseMetricModel != null) {
                    sseMetricModel.sseStatus = CtripHTTPSSEStatus.event;
                    sseMetricModel.sseEventId = id;
                    sseMetricModel.sseEventName = type;
                    if(data != null){
                        try {
                            sseMetricModel.sseEventLength = data.length();
                            // Length counts characters, while responseLen adds up UTF-8 bytes and
                            // treats -1 as "nothing yet". Example: "héllo" gives a length of 5 and
                            // 6 bytes, so responseLen goes from -1 to 6. A later "ab" brings it to
                            // 8.
                            byte[] bodyBytes = data.getBytes(StandardCharsets.UTF_8);
                            if(bodyBytes != null){
                                if(sseMetricModel.responseLen == -1){
                                    sseMetricModel.responseLen = bodyBytes.length;
                                } else {
                                    sseMetricModel.responseLen += bodyBytes.length;
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e(tag, "onEvent exception", e);
                        }
                    }
                    sseMetricModel.sseEventCount += 1;
                    logSSERequestMetrics(sseMetricModel, okhttpRequest);
                    // Stored after the log, so the next event's cost is measured from this point.
                    sseMetricModel.lastSSEEventReceiveTs = System.currentTimeMillis();
                }
                try {
                    if (listener != null) {
                        listener.onEvent(new CtripHTTPSSEResponse.Builder().eventSource(eventSource).responseId(id)
                                .responseType(type).responseData(data).loadType(CtripHTTPSSELoadType.network).build());
                    }
                } catch (Exception e) {
                    CtripHTTPUtils.logHttpException("sse","getEventSourceListener_onEvent",e.getMessage(),null);
                    e.printStackTrace();
                }

                // 同步发送，主要是好做缓存
                try {
                    // The event is added to the on-road task whether or not any task is attached.
                    // These stored events are what onClosed caches. Relay errors are swallowed so
                    // they cannot disturb the main stream.
                    CtripHTTPSSEEvent ctripSSEEvent = new CtripHTTPSSEEvent(id, type, data);
                    CtripHTTPSSETask onLoadTask = sseOnLoadHandler.getOnRoadTasks(requestDetail, false);
                    if (onLoadTask != null) {
                        onLoadTask.addSSEEvents(ctripSSEEvent);
                        List<CtripHTTPSSETask> tasks = onLoadTask.getOnRoadTasks();
                        if (tasks != null && !tasks.isEmpty()) {
                            for (CtripHTTPSSETask task : tasks) {
                                if (task != null && task.getHttpSSEListener() != null) {
                                    task.getHttpSSEListener().onEvent(new CtripHTTPSSEResponse.Builder().responseId(id)
                                            .responseType(type).responseData(data).loadType(CtripHTTPSSELoadType.onroad)
                                            .build());
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            // Anti-bot handling runs for the status codes listed whether or not the request is
            // still live. The metric and the caller are updated only if the tag is still mapped,
            // so a failure caused by cancelRequest or by the timeout does not notify the caller
            // again. On-road tasks are always failed.
            @Override
            public void onFailure(@NonNull EventSource eventSource, @Nullable Throwable t, @Nullable Response response) {
                if (PatchProxy.proxy(new Object[]{eventSource, t, response}, this, changeQuickRedirect, false, 17980,
                        new Class[]{EventSource.class, Throwable.class, Response.class}).isSupported) {
                    return;
                }
                super.onFailure(eventSource, t, response);
                // -1 stands in for "no response", for example a connection error or a cancelled
                // call. That -1 is what the metric and the caller receive.
                final int responseCode = response != null ? response.code() : -1;
                if(responseCode == 431 || responseCode == 432 || responseCode == 430 || responseCode == 429) {
                    CtripHTTPUtils.getInstance().httpHandleAnitBot(responseCode + "", response);
                }
                // Metric status code and error code are both the response code. The reason is "sse
                // onFailure:" with the throwable's message appended when there is one.
                if (requestIsInMapping(requestTag)) {
                    if (sseMetricModel != null) {
                        sseMetricModel.requestStatus = CTHTTPRequestStatus.fail;
                        sseMetricModel.sseStatus = CtripHTTPSSEStatus.fail;
                        sseMetricModel.statusCode = String.valueOf(responseCode);
                        sseMetricModel.errorCode = String.valueOf(responseCode);
                        String errorMsg = "sse onFailure:";
                        if (t != null) {
                            errorMsg = "sse onFailure:" + t.getMessage();
                            if (Env.isTestEnv()) {
                                t.printStackTrace();
                            }
                        }
                        sseMetricModel.errorReason = errorMsg;
                        logSSERequestMetrics(sseMetricModel, okhttpRequest);
                    }
                    try {
                        if (listener != null) {
                            listener.onFailure(new CtripHTTPSSEResponse.Builder().eventSource(eventSource).throwable(t)
                                    .response(response).statusCode(responseCode).loadType(CtripHTTPSSELoadType.network).build());
                        }
                    } catch (Exception e) {
                        CtripHTTPUtils.logHttpException("sse","getEventSourceListener_onFailure",e.getMessage(),null);
                        e.printStackTrace();
                    }
                }
                onFailureOnRoadHandle(t, response, sseMetricModel, requestDetail, responseCode, okhttpRequest);
                // The tag is removed last, after the on-road tasks have been handled.
                removeSSERequestByTag(requestTag);
            }

            // Status code and open time are recorded only for a non-null response. The caller gets
            // the response and its code, or -1 when there is none.
            @Override
            public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
                if (PatchProxy.proxy(new Object[]{eventSource, response}, this, changeQuickRedirect, false, 17981,
                        new Class[]{EventSource.class, Response.class}).isSupported) {
                    return;
                }
                super.onOpen(eventSource, response);
                int responseCode = -1;
                if (response != null) {
                    responseCode = response.code();
                    sseMetricModel.statusCode = String.valueOf(responseCode);
                    sseMetricModel.sseOpenTs = System.currentTimeMillis();
                    addResponseHeaderInfoInLog(response, sseMetricModel);
                }
                try {
                    if (listener != null) {
                        listener.onOpen(new CtripHTTPSSEResponse.Builder().eventSource(eventSource).response(response)
                                .statusCode(responseCode).loadType(CtripHTTPSSELoadType.network).build());
                    }
                } catch (Exception e) {
                    CtripHTTPUtils.logHttpException("sse","getEventSourceListener_onOpen",e.getMessage(),null);
                    e.printStackTrace();
                }
            }
        };
        return eventSourceListener;
    }

    /**
     * Called by the interceptor when each call starts. It arms a timer only for requests whose tag
     * is still mapped, with a delay of requestDetail.timeout. The timer covers the whole stream,
     * so a stream still open when it fires is failed and cancelled.
     */
    private void requestCheckTimeOut(Request request, Call call) {
        if (PatchProxy.proxy(new Object[]{request, call}, this, changeQuickRedirect, false, 17955,
                new Class[]{Request.class, Call.class}).isSupported) {
            return;
        }
        if (request == null) {
            return;
        }
        // Calls with no tag, such as pre-connects, give the string "null" here. That key is not
        // found in the mapping, so no timer is armed for them.
        final String requestTag = String.valueOf(request.tag());
        if (TextUtils.isEmpty(requestTag)) {
            return;
        }
        try {
            if (sseRequestMapping != null && sseRequestMapping.containsKey(requestTag)) {
                CtripHTTPSSERequestModel requestModel = sseRequestMapping.get(requestTag);
                if (requestModel == null) {
                    return;
                }
                if (requestModel.requestDetail != null) {
                    SSETimerHandler.getInstance().postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17982, new Class[0]).isSupported) {
                                return;
                            }
                            // Firing does anything only if the tag is still mapped. Close, failure
                            // and cancel remove it first, so for those requests the timer does
                            // nothing.
                            if (sseRequestMapping != null && sseRequestMapping.containsKey(requestTag)) {
                                CtripHTTPSSERequestModel model = sseRequestMapping.get(requestTag);
                                if (model == null) {
                                    return;
                                }
                                if (model.metricModel != null) {
                                    // The metric is marked fail with status and error code -109.
                                    // The caller gets an IOException wrapping a CTHTTPException
                                    // with code -109 and no event source; on-road tasks get the
                                    // same throwable.
                                    model.metricModel.requestStatus = CTHTTPRequestStatus.fail;
                                    model.metricModel.sseStatus = CtripHTTPSSEStatus.fail;
                                    model.metricModel.statusCode = String.valueOf(-109);
                                    model.metricModel.errorCode = "-109";
                                    model.metricModel.errorReason = "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6,\u8d85\u8fc7\u8bbe\u5b9atimeout(-110)";
                                    logSSERequestMetrics(model.metricModel, request);
                                }
                                Throwable throwable = new IOException("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6,\u8d85\u8fc7\u8bbe\u5b9atimeout(-110)",
                                        new CTHTTPException(-109,
                                                "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6,\u8d85\u8fc7\u8bbe\u5b9atimeout(-110)", null));
                                try {
                                    if (model.listener != null) {
                                        model.listener.onFailure(new CtripHTTPSSEResponse.Builder().eventSource(null)
                                                .throwable(throwable).response(null)
                                                .statusCode(-109).loadType(CtripHTTPSSELoadType.network).build());
                                    }
                                } catch (Exception e) {
                                    CtripHTTPUtils.logHttpException("sse","requestCheckTimeOut_onFailure",e.getMessage(),null);
                                    e.printStackTrace();
                                }
                                onFailureOnRoadHandle(throwable, null, model.metricModel, model.requestDetail, -109, request);
                                // The tag is removed before the call is cancelled. The onFailure
                                // that the cancel triggers then finds it gone and does not fail
                                // the caller a second time.
                                try {
                                    removeSSERequestByTag(requestTag);
                                    if (call != null) {
                                        call.cancel();
                                    }
                                } catch (Exception e) {

                                }
                            }

                        }
                    }, requestModel.requestDetail.timeout);
                }
            }
        } catch (Exception e) {
            CtripHTTPUtils.logHttpException("sse","requestCheckTimeOut",e.getMessage(),null);
        }
    }

    /**
     * Fails each attached on-road task with the given throwable, response and code, marked as an
     * on-road load. Each task's metric copies the main metric's error code, reason and status, or
     * "" when there is no main metric. It is used both by the stream's onFailure and by the
     * timeout task.
     */
    private void onFailureOnRoadHandle(Throwable t, Response response, CTHTTPMetricModel sseMetricModel, CTHTTPClient.RequestDetail requestDetail,
                                       int responseCode, Request okhttpRequest) {
        if (PatchProxy.proxy(new Object[]{t, response, sseMetricModel, requestDetail, new Integer(responseCode), okhttpRequest},
                this, changeQuickRedirect, false, 17954,
                new Class[]{Throwable.class, Response.class, CTHTTPMetricModel.class, CTHTTPClient.RequestDetail.class,
                        int.class, Request.class}).isSupported) {
            return;
        }
        //上车任务处理
        try {
            CtripHTTPSSETask onLoadTask = sseOnLoadHandler.getOnRoadTasks(requestDetail, true);
            if (onLoadTask != null) {
                List<CtripHTTPSSETask> tasks = onLoadTask.getOnRoadTasks();
                if (tasks != null && !tasks.isEmpty()) {
                    for (CtripHTTPSSETask task : tasks) {
                        if (task != null) {
                            if (task.getHttpSSEListener() != null) {
                                task.getHttpSSEListener().onFailure(new CtripHTTPSSEResponse.Builder().throwable(t)
                                        .response(response).statusCode(responseCode).loadType(CtripHTTPSSELoadType.onroad).build());
                            }
                            task.getSseMetricModel().sseStatus = CtripHTTPSSEStatus.fail;
                            task.getSseMetricModel().errorCode = sseMetricModel == null ? "" : sseMetricModel.errorCode;
                            task.getSseMetricModel().errorReason = sseMetricModel == null ? "" : sseMetricModel.errorReason;
                            task.getSseMetricModel().statusCode = sseMetricModel == null ? "" : sseMetricModel.statusCode;
                            logSSERequestMetrics(task.getSseMetricModel(), okhttpRequest);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /************************************************ 缓存 ********************************************/
    /**
     * 缓存响应
     */
    private void cacheResponse(CTHTTPClient.RequestDetail requestDetail, SSECacheResponse response) {
        // A write happens only if caching is enabled, a cache policy is set, and the response did
        // not come from the cache. The key comes from CacheKeyProvider.getCacheKey(requestDetail),
        // the same key that the private getCacheResponse reads.
        if (PatchProxy.proxy(new Object[]{requestDetail, response}, this, changeQuickRedirect, false, 17966,
                new Class[]{CTHTTPClient.RequestDetail.class, SSECacheResponse.class}).isSupported) {
            return;
        }
        if (requestDetail == null
                || requestDetail.cacheConfig == null
                || !requestDetail.cacheConfig.enableCache) {
            return;
        }
        if (requestDetail.cachePolicy == null) {
            return;
        }
        if (!requestDetail.fromCache) {
            requestDetail.cachePolicy.cacheResponse(CacheKeyProvider.getCacheKey(requestDetail), requestDetail.cacheConfig, response);
        }
    }

    /**
     * Called only from the cache-hit path, where cacheConfig is known to be non-null. The entry is
     * removed under the key wrapped from cacheConfig.cacheKey.
     */
    private void removeCacheIfNeed(CTHTTPClient.RequestDetail requestDetail) {
        if (PatchProxy.proxy(new Object[]{requestDetail}, this, changeQuickRedirect, false, 17967,
                new Class[]{CTHTTPClient.RequestDetail.class}).isSupported) {
            return;
        }
        CTHTTPClient.CacheConfig cacheConfig = requestDetail.cacheConfig;
        if (cacheConfig.removeCacheWhenUsedOnce) {
            requestDetail.cachePolicy.removeCache(CacheKeyProvider.cacheKeyWrap(cacheConfig.cacheKey, null));
        }
    }

    /**
     * Public lookup by URL against the default cache policy. Only SSECacheResponse entries are
     * returned; any other cached type, or an empty URL, gives null.
     */
    public SSECacheResponse getCacheResponse(@NonNull String url, CTHTTPClient.CacheConfig cacheConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, cacheConfig}, this, changeQuickRedirect, false, 17959,
                new Class[]{String.class, CTHTTPClient.CacheConfig.class});
        if (result.isSupported) {
            return (SSECacheResponse) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String cacheKey = CacheKeyProvider.cacheKeyWrap(url, null);
        ICTHTTPCachePolicy cachePolicy = CTHTTPClient.getInstance().getDefaultHttpCachePolicy();
        if (cachePolicy != null) {
            CTHTTPClient.CacheResponse response = cachePolicy.getCacheResponse(cacheKey, cacheConfig);
            if (response != null && response instanceof SSECacheResponse) {
                return (SSECacheResponse) response;
            }
        }
        return null;
    }

    /**
     * 是否在上车中
     */
    public boolean isOnRoad(String url) {
        // Uses the same URL-to-key wrapping as the public cache methods. Returns false for an
        // empty URL.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17958,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (sseOnLoadHandler != null && !TextUtils.isEmpty(url)) {
            String cacheKey = CacheKeyProvider.cacheKeyWrap(url, null);
            return sseOnLoadHandler.isOnLoad(cacheKey);
        }
        return false;
    }

    /**
     * Reads through the request's own cache policy with the key that cacheResponse writes. It
     * returns nothing unless enableCache is set.
     */
    private SSECacheResponse getCacheResponse(CTHTTPClient.RequestDetail requestDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestDetail}, this, changeQuickRedirect, false, 17965,
                new Class[]{CTHTTPClient.RequestDetail.class});
        if (result.isSupported) {
            return (SSECacheResponse) result.result;
        }
        if (requestDetail != null) {
            CTHTTPClient.CacheConfig cacheConfig = requestDetail.cacheConfig;
            if (cacheConfig != null && cacheConfig.enableCache) {
                CTHTTPClient.CacheResponse response = requestDetail.cachePolicy.getCacheResponse(
                        CacheKeyProvider.getCacheKey(requestDetail), requestDetail.cacheConfig);
                if (response != null && response instanceof SSECacheResponse) {
                    return (SSECacheResponse) response;
                }
            }
        }
        return null;
    }

    /**
     * Removes the entry stored under the wrapped URL key in the default policy. An empty URL is
     * ignored, and failures are only logged.
     */
    public void removeCacheResponse(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17960,
                new Class[]{String.class}).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String cacheKey = CacheKeyProvider.cacheKeyWrap(url, null);
            ICTHTTPCachePolicy cachePolicy = CTHTTPClient.getInstance().getDefaultHttpCachePolicy();
            if (cachePolicy != null) {
                cachePolicy.removeCache(cacheKey);
            }
        } catch (Exception e) {
            CTLogUtil.logError("CtripHTTPSSEClient", "removeCacheResponse exception cacheKey:" + url + ";error:" + e.getMessage());
        }
    }

    /************************************************ 缓存 ********************************************/

    private boolean requestIsInMapping(String requestTag) {
        // Decides whether a prepared or failing request should still reach its caller. An empty
        // tag counts as absent. If the lookup throws, the result stays true, so the request is
        // treated as live.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestTag}, this, changeQuickRedirect, false, 17970,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(requestTag)) {
            return false;
        }
        boolean needRequest = true;
        try {
            if (sseRequestMapping != null && sseRequestMapping.containsKey(requestTag)) {
                needRequest = true;
            } else {
                needRequest = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CtripHTTPUtils.logHttpException("sse","requestIsInMapping",e.getMessage(),null);
        }
        return needRequest;
    }


    /****************************************** 预热 ****************************************************/

    /**
     * 对某个 host 进行预热
     */
    public void preConnectWithHost(String host) {
        // Sends a plain GET to the host on a pool thread so the client's pool holds an open
        // connection for the SSE requests that follow. The outcome is only logged at debug level.
        // The request has no tag, so cancelRequest cannot reach it and the timeout check skips it.
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 17957,
                new Class[]{String.class}).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(host)) {
            return;
        }
        sseSendPoolExecutor.submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17984, new Class[0]).isSupported) {
                    return;
                }
                String url = host;
                // Anything that already starts with "http" is kept as it is, which includes a bare
                // host whose name itself begins with those letters. Everything else gets an https
                // scheme.
                if (!url.startsWith("http")) {
                    url = "https://" + host;
                }
                Request.Builder builder = new Request.Builder().url(url).get();
                try {
                    String duid = FoundationLibConfig.getBaseInfoProvider().getDUID();
                    if (!TextUtils.isEmpty(duid)) {
                        builder.header("DUID", duid);
                    }
                    String udl = FoundationLibConfig.getBaseInfoProvider().getUDL();
                    if (!TextUtils.isEmpty(udl)) {
                        builder.header("udl", udl);
                    }
                    String userAgent = DeviceUtil.getUserAgent();
                    // For builds that are not the release package, the user agent gets a
                    // "_testPackage" suffix. If any header step throws, the remaining headers are
                    // skipped but the pre-connect is still sent.
                    if (!ctrip.android.basebusiness.env.Package.isMCDReleasePackage()) {
                        userAgent = userAgent + "_testPackage";
                    }
                    builder.header("User-Agent", userAgent);
                    builder.header("x-trip-syscode", AppInfoConfig.getSystemCode());
                    builder.header("x-trip-clientAppId", AppInfoConfig.getAppId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Request request = builder.build();
                final String finalUrl = url;
                okClient.newCall(request).enqueue(new Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 17986,
                                new Class[]{Call.class, IOException.class}).isSupported) {
                            return;
                        }
                        LogUtil.d(tag, "sse preConnectWithHost onFailure url:" + finalUrl);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 17985,
                                new Class[]{Call.class, Response.class}).isSupported) {
                            return;
                        }
                        LogUtil.d(tag, "sse preConnectWithHost onResponse url:" + finalUrl);
                    }
                });

                try {
                    Map<String, String> extInfo = new HashMap<>();
                    extInfo.put("host", host);
                    extInfo.put("url", url);
                    UBTLogUtil.logDevTrace("o_sse_pre_connect", extInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 预加载 sse 请求并且缓存
     */
    public <M> void preloadSSERequestWithRequest(CTHTTPRequest<M> request, CtripHTTPSSEListener listener) {
        // Marks the request as a preload and then sends it as a normal request. The metric reports
        // the preload flag read from requestDetail.isPreload.
        if (PatchProxy.proxy(new Object[]{request, listener}, this, changeQuickRedirect, false, 17961,
                new Class[]{CTHTTPRequest.class, CtripHTTPSSEListener.class}).isSupported) {
            return;
        }
        if (request == null) {
            return;
        }
        request.isPreload = true;
        sendSSERequest(request, listener);
    }

    /*************************************************** 预热 ***************************************************/


    /*************************************************** 工具方法 ***************************************************/

    private Integer parseToInteger(String value, int defaultI) {
        // Returns the default for empty or unparsable input, and logs the parse error. Examples:
        // "200" gives 200, while "" or "abc" with default -1 gives -1.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, new Integer(defaultI)}, this, changeQuickRedirect,
                false, 17968, new Class[]{String.class, int.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Integer declair = defaultI;
        try {
            if (!TextUtils.isEmpty(value)) {
                declair = Integer.parseInt(value);
            }
        } catch (Exception e) {
            LogUtil.e(tag, "parseToInteger exception", e);
        }
        return declair;
    }

    /**
     * Collects the array entries that pass StringUtil.isNotEmpty, trimmed, in their original
     * order. A null or empty array gives an empty list, and a failure partway through returns the
     * entries collected so far.
     */
    private static List<String> formatStringList(JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 17974,
                new Class[]{JSONArray.class});
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> list = new ArrayList<>();
        try {
            if (jsonArray != null && jsonArray.length() >= 1) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String temp = jsonArray.optString(i);
                    if (StringUtil.isNotEmpty(temp)) {
                        list.add(temp.trim());
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(tag, "formatStringList exception", e);
        }
        return list;
    }

    private boolean requestCompress(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17973,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(TextUtils.isEmpty(url)){
            return false;
        }
        boolean needCompress = false;
        try {
            // The list is loaded only while it is still null and a provider exists. If the config
            // category is missing, it stays null and the load is tried again on the next call.
            // Once set, even to an empty list, it is never reloaded.
            if(compressUrlList == null && FoundationLibConfig.getBaseInfoProvider() != null){
                JSONObject sseConfig = FoundationLibConfig.getBaseInfoProvider().getMobileConfigModelByCategory("CTSSEConifg");
                if(sseConfig != null){
                    compressUrlList = formatStringList(sseConfig.optJSONArray("gzipWhiteList"));
                }
            }
            if(compressUrlList != null) {
                for (String item : compressUrlList) {
                    if(!TextUtils.isEmpty(item) && url.contains(item)){
                        needCompress = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(tag, "requestCompress exception", e);

        }
        return needCompress;
    }

}
