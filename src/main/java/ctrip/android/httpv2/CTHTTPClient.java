/*
 * Turns a CTHTTPRequest into a network call and routes its outcome back to a CTHTTPCallback.
 * sendRequest can place the request in a network-control queue. _sendRequest then checks
 * initialization, a static interceptor and a block queue. sendRequestInner either hands the
 * request straight to the shared CTHTTPClientExecutor or retries it until the network is
 * available, under a bad-network policy. generateRequestDetail copies request settings into a
 * RequestDetail, builds the header map, and serializes and signs the body. init must run first: it
 * creates the static executor and sets the volatile initialized flag that the send, cache and
 * cancel entry points check before using it.
 */
package ctrip.android.httpv2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.HttpConfig;
import ctrip.android.http.SOABodyHeadHelper;
import ctrip.android.http.SOAHTTPUtil;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.httpv2.badnetwork.BadNetworkUtils;
import ctrip.android.httpv2.cache.ICTHTTPCachePolicy;
import ctrip.android.httpv2.control.CTNetworkControlConfig;
import ctrip.android.httpv2.control.CTNetworkControlExecutor;
import ctrip.android.httpv2.control.CTNetworkControlWrapper;
import ctrip.android.httpv2.converter.ICTHTTPConvertProvider;
import ctrip.android.httpv2.converter.ICTHTTPResponseDeserializePolicy;
import ctrip.android.httpv2.health.HttpHealthCheck;
import ctrip.android.httpv2.params.CTHTTPParamsHelper;
import ctrip.android.httpv2.params.ICTHTTPParamsPolicy;
import ctrip.android.httpv2.params.ISOAGatewayConfig;
import ctrip.android.util.NetworkConfigUtil;
import ctrip.foundation.BaseInfoProvider;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.sign.BaseSign;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.CTLogUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.Serializable;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;

import org.json.JSONException;

/**
 * HTTP client.
 * singleton pattern
 */
public class CTHTTPClient {

    /**
     * Protobuf content type string; MediaType_PB below is parsed from it, so both always describe
     * the same type.
     */
    public final static String ContentType_PB = "application/x-protobuf;charset=UTF-8";

    /**
     * Patch hook consulted by PatchProxy.proxy at the top of the methods below; when the proxy
     * reports the call as supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-call state built by generateRequestDetail from a CTHTTPRequest plus client defaults, and
     * then carried through sending, caching, timing and callback delivery.
     */
    @ProguardKeep
    public static class RequestDetail {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public byte[] bodyBytes;
        /**
         * Stays JSON unless generateRequestDetail finds a non-null request.mediaType;
         * serializeRequest passes this value to the serializer.
         */
        public MediaType mediaType = MediaType_JSON;
        public CTHTTPRequest.HTTPMethod method;
        public Map<String, String> httpHeaders;
        /**
         * Defaults to 15000 ms; generateRequestDetail overwrites both timeout and remainTimeout
         * with request.timeout, so both start out equal.
         */
        public long timeout = 15 * 1000;
        public long remainTimeout = 15 * 1000;
        public long startTime;
        public boolean needMetrics;
        public RetryConfig retryConfig;
        /**
         * generateRequestDetail recomputes this from request.disableRetry, retryConfig and
         * needRetry, so the default true only survives when that method is not used.
         */
        @Deprecated
        public boolean disableRetry = true;
        public boolean disableDefaultRetry = false;
        public CTNetworkControlWrapper controlTask;
        public CacheConfig cacheConfig = null;
        public ICTHTTPCachePolicy cachePolicy;
        public boolean fromCache = false;
        public boolean fromDisk = false;
        public boolean isPreload = false;
        public boolean isSOARequest = false;
        public boolean useCommonHead = false;
        public boolean enableEncrypt = false;
        /**
         * Switched to SOTP by generateRequestDetail when the URL is configured for SOTP and the
         * request has not set disableSOTPProxy; otherwise it stays HTTP.
         */
        public PipeType pipeType = PipeType.HTTP;
        public boolean disableSOTPProxy = false;
        public boolean callbackToMainThread = true;
        public Boolean enableRoad;
        public String from;
        /**
         * Volatile so that a write from one thread is visible to a thread that later reads it;
         * package-private, so only this package can change it.
         */
        volatile boolean disableCallback = false;
        boolean ignoreOnRoadCallback = false;
        protected ICTHTTPConvertProvider serializePolicy;
        public String requestTag = "";
        /**
         * generateRequestDetail replaces this map with request.extInfo itself, so later puts, such
         * as the auth value from saveRequestHeaderInfo, also land in the request's map.
         */
        public Map<String, String> extLogInfo = new HashMap<>();
        public String specifiedIp = "";
        public int requestPath;
        public boolean disableQuic = false;
        public boolean fromOnRoad;
        public long startExecuteTime;
        public long serializeStartTime;
        public long serializeEndTime;
        public long deserializeStartTime;
        public long deserializeEndTime;

        public long quicStartTimestamp;
        public long quicSendTimestamp;
        public String traceIDV2;
        public String tripTraceId;
        public boolean skipAutoSetCookie;

        /**
         * Filled from request.responseClass in generateRequestDetail; exposed read-only through
         * getResponseClass.
         */
        protected Class responseClass;

        public Class getResponseClass() {
            return responseClass;
        }
    }

    /**
     * Cache settings for one request, or the client-wide default set through
     * setDefaultCacheConfig; a constructor only sets the fields it takes, and the rest keep the
     * defaults below.
     */
    @ProguardKeep
    public static class CacheConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Where a cached response is kept; MEM is the default for every constructor that does not
         * take a location.
         */
        public enum CacheLocation {
            MEM,
            MEN_DISK;

            public static ChangeQuickRedirect changeQuickRedirect;
        }

        /**
         * 5 * 60 * 1000 = 300000 ms.
         */
        public long expireTime = 5 * 60 * 1000; // total effective time of cache

        public boolean enableCache = true;

        public String cacheKey;

        // 若存入缓存，缓存使用一次就删除，即使缓存未过期，多次相同请求获取到的是请求回来的数据或其他情况下的缓存数据
        public boolean removeCacheWhenUsedOnce;

        public boolean readCache = true;

        public CacheLocation cacheLocation = CacheLocation.MEM;

        /**
         * Example: new CacheConfig(false) disables caching but keeps the 300000 ms expiry,
         * readCache true and location MEM.
         */
        public CacheConfig(boolean enableCache) {
            this.enableCache = enableCache;
        }

        public CacheConfig(long expireTime) {
            this.expireTime = expireTime;
        }

        public CacheConfig(long expireTime, CacheLocation cacheLocation) {
            this.expireTime = expireTime;
            this.cacheLocation = cacheLocation;
        }

        public CacheConfig(long expireTime, boolean enableCache, CacheLocation cacheLocation) {
            this.expireTime = expireTime;
            this.enableCache = enableCache;
            this.cacheLocation = cacheLocation;
        }

        public CacheConfig(long expireTime, boolean enableCache,
                           String cacheKey, CacheLocation cacheLocation) {
            this.expireTime = expireTime;
            this.enableCache = enableCache;
            this.cacheKey = cacheKey;
            this.cacheLocation = cacheLocation;
        }

        /**
         * Value equality over all six settings, so two separately built configs with the same
         * values compare equal.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17706, new Class[]{Object.class});
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // Same instance short-circuits; the exact-class check keeps a subclass from ever
            // equalling a plain CacheConfig.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CacheConfig that = (CacheConfig) o;
            return expireTime == that.expireTime &&
                    enableCache == that.enableCache &&
                    removeCacheWhenUsedOnce == that.removeCacheWhenUsedOnce &&
                    readCache == that.readCache &&
                    Objects.equals(cacheKey, that.cacheKey) &&
                    cacheLocation == that.cacheLocation;
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17707, new Class[0]);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // Hashes the same six fields that equals compares, so configs that are equal also hash
            // equally, as HashMap and HashSet require.
            return Objects.hash(expireTime, enableCache, cacheKey, removeCacheWhenUsedOnce,
                    readCache, cacheLocation);
        }
    }

    /**
     * Retry settings copied from the request; when a request sets disableRetry, a non-null
     * RetryConfig is what turns retries back on in generateRequestDetail.
     */
    @ProguardKeep
    public static class RetryConfig {

        /**
         * One retry by default, with no extra timeout added per retry.
         */
        public int maxRetryCount = 1;
        public long increaseTimeOut = 0L;
    }

    /**
     * Path flags are distinct powers of two (1, 2, 4, 8, 16), so they can be OR-ed into one int;
     * for example SOTP | CACHE gives 10.
     */
    public static class RequestPath {
        public static final int QUIC = 1;
        public static final int SOTP = 1 << 1;
        public static final int HTTP = 1 << 2;
        public static final int CACHE = 1 << 3;
        public static final int ON_ROAD = 1 << 4;
    }

    /**
     * Transport choice stored in RequestDetail.pipeType; generateRequestDetail only ever picks
     * HTTP (the default) or SOTP.
     */
    public enum PipeType {
        HTTP, SOTP, QUIC, NONE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Cached response record; implementing Serializable allows it to be written with Java
     * serialization.
     */
    @ProguardKeep
    public static class CacheResponse implements Serializable {

        public byte[] data;

        public int statusCode;

        public String cacheKey;

        public Map<String, String> headers;

        /**
         * -1 is the value before any cache time has been recorded.
         */
        public long cachedTime = -1;

        public long expireTime;

        public long saveCacheTime;

        public boolean fromDisk = false;

        public Map<String, String> replayExtras;
    }

    /**
     * Reuses the JSON media type of the older client so both clients label bodies the same way.
     */
    public static final MediaType MediaType_JSON = CtripHTTPClientV2.MediaType_JSON;
    public static final MediaType MediaType_PB = MediaType.parse(ContentType_PB);
    /**
     * Static and created only in init; it stays null until then, which is why the guarded methods
     * test initialized and executor before using it.
     */
    private static CTHTTPClientExecutor executor;
    /**
     * Fallback cache policy that generateRequestDetail uses when a request brings none; set
     * together with the executor's copy in setDefaultCachePolicy.
     */
    private ICTHTTPCachePolicy defaultHttpCachePolicy;

    /**
     * Private so the only instance is the one created by InstanceHolder.
     */
    private CTHTTPClient() {
    }

    /**
     * Static hook that sees each request in _sendRequest unless the request sets skipInterceptor;
     * returning true means the interceptor took the request over.
     */
    private static ICTInterceptor interceptor;

    private ISOAGatewayConfig soaGatewayConfig;

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, and class
     * initialization makes that creation thread-safe without locking.
     */
    public static class InstanceHolder {
        public static final CTHTTPClient instance = new CTHTTPClient();

        private InstanceHolder() {
        }
    }

    public static void setInterceptor(ICTInterceptor interceptor) {
        CTHTTPClient.interceptor = interceptor;
    }

    /**
     * Volatile and written last in init, so a thread that reads true also sees the executor and
     * policies assigned before it.
     */
    private volatile boolean initialized = false;
    /**
     * May stay null; generateRequestDetail then leaves cacheConfig null for requests that set
     * none.
     */
    private CacheConfig defaultHttpCacheConfig;

    /**
     * Source of the SOA head and common HTTP headers; a null policy is tolerated in both places
     * that read it.
     */
    private ICTHTTPParamsPolicy httpParamsParser;
    /**
     * Default serializer, used when a request has no convertProvider of its own.
     */
    private ICTHTTPConvertProvider httpSerializePolicy;
    /**
     * 默认是否开启劣网监控
     */
    public static boolean defaultBadNetworkConfig = true;
    /**
     * 使用者设置默认劣网配置，如果使用者没有设置则使用sdk默认提供的劣网配置BadNetworkConfig(true)
     */
    private BadNetworkConfig defaultCustomerBadNetworkConfig = null;

    /**
     * Any number of calls return the same instance.
     */
    public static CTHTTPClient getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Throws RuntimeException when init has not yet completed.
     */
    private void checkInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17691, new Class[0]).isSupported) {
            return;
        }
        if (!initialized) {
            throw new RuntimeException("CTHTTPClient not initialized");
        }
    }

    /**
     * Later calls after a successful init return at once, so the first set of policies wins.
     */
    public void init(ICTHTTPParamsPolicy httpParamsParser, ICTHTTPConvertProvider httpSerializePolicy) {
        if (PatchProxy.proxy(new Object[]{httpParamsParser, httpSerializePolicy}, this, changeQuickRedirect, false, 17671, new Class[]{ICTHTTPParamsPolicy.class, ICTHTTPConvertProvider.class}).isSupported) {
            return;
        }
        if (initialized) {
            return;
        }
        // Locks on the singleton while the executor is built and the params policy is handed to
        // it; initialized is set last.
        synchronized (InstanceHolder.instance) {
            executor = new CTHTTPClientExecutor();
            this.httpParamsParser = httpParamsParser;
            executor.setHTTPParamsPolicy(this.httpParamsParser);
            this.httpSerializePolicy = httpSerializePolicy;
            initialized = true;
        }
    }

    /**
     * Null listeners are ignored; executor is dereferenced directly, so init must have run first.
     */
    public void addEventListener(CTHTTPEventManager.CTHTTPEventListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17675, new Class[]{CTHTTPEventManager.CTHTTPEventListener.class}).isSupported) {
            return;
        }
        if (listener != null) {
            executor.addEventListener(listener);
        }
    }

    /**
     * Second stage of sending: it gives up with error -123 if the client is not initialized, lets
     * the interceptor claim the request, and otherwise either parks the request in the block queue
     * or sends it now.
     */
    private <M> void _sendRequest(final CTHTTPRequest<M> request, final CTHTTPCallback<M> callback) {
        if (PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 17678, new Class[]{CTHTTPRequest.class, CTHTTPCallback.class}).isSupported) {
            return;
        }
        // 测试用例
        try {
            // The test steps ("1", "2", "2.1", ...) record how far a request got along this path.
            if (request != null) {
                request.addTestStep("2");
            }
            // Not initialized: the health-check entry is dropped, the caller gets a -123 error,
            // and nothing is sent.
            if (!initialized) {
                HttpHealthCheck.getInstance().removeRequest(request);
                noInitCallback(request, callback, "_sendRequest");
                return;
            }
        } catch (Exception e) {
            // An exception in this guarded block is only printed, and sending then goes on with
            // the interceptor step.
            e.printStackTrace();
        }
        // The interceptor can consume the request by returning true, in which case no further step
        // runs here.
        if (interceptor != null && !request.skipInterceptor && interceptor.sendRequest(request, callback)) {
            return;
        }
        if (request != null) {
            CTHttpUtils.logHttpRequestInfoForHotelRoomList(request.url, "request_native_sendRequest", request.traceIDV2);
        }
        if (request != null) {
            request.addTestStep("2.1");
        }
        // A request that needs blocking is stored with its callback in the block queue instead of
        // being sent; it is not sent from here afterwards.
        if (CTHTTPRequestBlockQueue.getInstance().needBlock(request)) {
            CTHTTPRequestBlockQueue.getInstance().putIntoBlockQueue(request, callback);
            return;
        } else {
            sendRequestInner(request, callback);
        }

    }

    /**
     * Static package-level route to the private _sendRequest, used by the control-queue callback
     * in sendRequest.
     */
    static void forwardSendRequest(CTHTTPClient client, CTHTTPRequest request, CTHTTPCallback callback) {
        client._sendRequest(request, callback);
    }

    /**
     * Marks the request as a preload before the normal send path; generateRequestDetail later
     * copies this flag into the RequestDetail.
     */
    public <M> void preLoadRequest(CTHTTPRequest<M> request, final CTHTTPCallback<M> callback) {
        if (PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 17680, new Class[]{CTHTTPRequest.class, CTHTTPCallback.class}).isSupported) {
            return;
        }
        // Set before sendRequest so that every later stage sees the flag.
        request.isPreload = true;
        sendRequest(request, callback);
    }

    /**
     * Public entry point: it stamps the API start time, starts the health check, and then either
     * sends directly or queues the request under network control.
     */
    public <M> void sendRequest(CTHTTPRequest<M> request, CTHTTPCallback<M> callback) {
        if (PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 17677, new Class[]{CTHTTPRequest.class, CTHTTPCallback.class}).isSupported) {
            return;
        }
        if (request != null) {
            request.addTestStep("1"); // 测试用例
            request.requestAPIStartTime = System.currentTimeMillis();
        }
        // Every exit path below must clear this health-check entry, which the success and error
        // paths do through removeRequest.
        HttpHealthCheck.getInstance().checkBegin(request);
        // Control disabled: the request is tagged isUnderControl=0 and goes straight to
        // _sendRequest with the caller's own callback.
        if (!CTNetworkControlConfig.getInstance().isEnable()) {
            request.putExtInfo("isUnderControl", "0");
            request.addTestStep("1.1");
            _sendRequest(request, callback);
            return;
        }
        // When the control executor lets the task run, onControlPass records queue wait and
        // priority, then sends through a wrapping callback.
        CTNetworkControlWrapper runnable = CTNetworkControlWrapper.create(new CTNetworkControlWrapper.CTControlCallback() {
            @Override
            public void onControlPass(final CTNetworkControlWrapper runnable) {
                if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 17699, new Class[]{CTNetworkControlWrapper.class}).isSupported) {
                    return;
                }
                if (request != null) {
                    request.putExtInfo("enqueueWaitInterval", String.valueOf(runnable.getQueueTime()));
                    request.putExtInfo("queuePriority", runnable.getPriority().getName());
                }
                // The wrapping callback clears the health check and marks the control task
                // finished before it calls the caller's callback, so the queue slot is freed
                // whether the call succeeds or fails.
                forwardSendRequest(CTHTTPClient.this, request, new CTHTTPCallback<M>() {

                    @Override
                    public void onResponse(CTHTTPResponse<M> response) throws JSONException {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17700, new Class[]{CTHTTPResponse.class}).isSupported) {
                            return;
                        }
                        HttpHealthCheck.getInstance().removeRequest(request.getRequestTag());
                        runnable.setFinish(CTNetworkControlWrapper.FINISH_TYPE.NORMAL);
                        callback.onResponse(response);
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 17701, new Class[]{CTHTTPError.class}).isSupported) {
                            return;
                        }
                        HttpHealthCheck.getInstance().removeRequest(request.getRequestTag());
                        runnable.setFinish(CTNetworkControlWrapper.FINISH_TYPE.NORMAL);
                        callback.onError(error);

                    }
                });
            }
        });

        // Only a priority set on the request overrides the wrapper's own default priority.
        if (request.getQueuePriority() != null ) {
            runnable.setPriority(request.getQueuePriority());
        }
        runnable.setNetworkUrl(request.getUrl());
        runnable.setRequestTag(request.getRequestTag());
        request.putExtInfo("isUnderControl", "1");
        // Stored on the request so that generateRequestDetail copies the task into
        // RequestDetail.controlTask.
        request.setControlTask(runnable);
        request.addTestStep("1.2");// 测试用例
        // Sending now depends on the control executor calling onControlPass; nothing is sent from
        // this thread.
        CTNetworkControlExecutor.getInstance().execute(runnable);

    }

    /**
     * Adds replay headers: in replay mode an x-ctx-mockid looked up from the SOA code pair parsed
     * from the URL, otherwise the request's trip trace id as x-ctx-replaytraceid.
     */
    private void addReplayHead(RequestDetail requestDetail, Map<String, String> headerMap) {
        if (PatchProxy.proxy(new Object[]{requestDetail, headerMap}, this, changeQuickRedirect, false, 17694, new Class[]{RequestDetail.class, Map.class}).isSupported) {
            return;
        }
        BaseInfoProvider baseInfoProvider = FoundationLibConfig.getBaseInfoProvider();
        // In replay mode no header is added when the URL yields no SOA code pair.
        if (baseInfoProvider != null && baseInfoProvider.isReplay()) { // replay mode: attach the mock id
            Pair<String, String> stringStringPair = SOAHTTPUtil.parseSOACode(requestDetail.url);
            if (stringStringPair != null) {
                String mockId = baseInfoProvider.getReplayMockId(stringStringPair.first, stringStringPair.second);

                headerMap.put("x-ctx-mockid", mockId);
                LogUtil.e("UbtCollect", "http增加head:" + stringStringPair.second);
            }
        } else {
            // HashMap accepts a null value, so a null tripTraceId is stored as null.
            headerMap.put("x-ctx-replaytraceid", requestDetail.tripTraceId);
        }
    }

    /**
     * Final sending stage: it fills in a default bad-network policy, then either sends now, fails
     * at once for an app that has been in the background too long, or defers sending until the
     * network is available.
     */
    @SuppressWarnings("unchecked")
    public
    <M> void sendRequestInner(final CTHTTPRequest<M> request, final CTHTTPCallback<M> callback) {
        if (PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 17679, new Class[]{CTHTTPRequest.class, CTHTTPCallback.class}).isSupported) {
            return;
        }
        // The default applies only to requests with a timeout of at least 15000 ms and no policy
        // of their own; for example a 10000 ms request keeps a null policy and is sent directly
        // below.
        if (defaultBadNetworkConfig && request.timeout >= 15000L && request.badNetworkConfig == null) {
            request.badNetworkConfig = defaultCustomerBadNetworkConfig != null ? defaultCustomerBadNetworkConfig : new BadNetworkConfig(true);
        }
        if (request != null) {
            request.addTestStep("3"); // 测试用例
        }
        // Direct send: a null executor, which happens before init, is reported as a
        // not-initialized error instead of throwing.
        if (request.sendImmediately || request.badNetworkConfig == null) { // 直接发送或者劣网监控
            CTHTTPClientExecutor executorT = getExecutor();
            if (executorT != null) {
                executorT.sendRequest(request, callback);
            } else {
                HttpHealthCheck.getInstance().removeRequest(request);
                noInitCallback(request, callback, "executor is null");
            }
            return;
        }
        // Fails with -121 when background sending is off and the app has been in the background
        // longer than appIsBackgroundTime; for example 70000 ms in the background against a 60000
        // ms limit fails.
        if (!request.badNetworkConfig.sendWhenAppIsBackground &&
                FoundationContextHolder.getAppOnBackgroundTime() > 0
                && System.currentTimeMillis() - FoundationContextHolder.getAppOnBackgroundTime() > request.badNetworkConfig.appIsBackgroundTime) {

            LogUtil.e("CTHTTPClient-NetworkWrapper","退出后台超过"+(System.currentTimeMillis() - FoundationContextHolder.getAppOnBackgroundTime())+"服务不发送:"+request.getUrl());
            CTHTTPError error = new CTHTTPError<>();
            error.exception = new CTHTTPException(
                    -121, "sendHTTPRequestUntilResponse background exception", new IllegalArgumentException("background exception"));
            HttpHealthCheck.getInstance().removeRequest(request);
            // The error is posted to the main thread when callbackToMainThread is set; otherwise
            // the callback runs on the current thread.
            if (request.callbackToMainThread) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17702, new Class[0]).isSupported) {
                            return;
                        }
                        callback.onError(error);
                    }
                });
            } else {
                callback.onError(error);
            }
            return;
        }
        CTHttpUtils.logHttpRequestInfoForHotelRoomList(request.url, "request_native_sendRequest_doUntilNetworkAvailable", request.traceIDV2);
        request.addTestStep("3.1"); // 测试用例
        // Runs through BadNetworkUtils, possibly more than once; each run checks connectivity
        // again before using the executor.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17703, new Class[0]).isSupported) {
                    return;
                }
                // No network at run time: the request ends with error -100 and its health-check
                // entry is removed.
                if (!NetworkStateUtil.checkNetworkState()) {  // 判断是否有网络
                    CTHTTPError e = new CTHTTPError<>();
                    e.exception = new CTHTTPException(
                            -100,
                            "sendHTTPRequestUntilResponse no network", new IllegalArgumentException("no network exception"));
                    HttpHealthCheck.getInstance().removeRequest(request);
                    if (request.callbackToMainThread) {
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17704, new Class[0]).isSupported) {
                                    return;
                                }
                                callback.onError(e);
                            }
                        });
                    } else {
                        callback.onError(e);
                    }
                } else {
                    CTHTTPClientExecutor executorT = getExecutor();
                    if (executorT != null) {
                        executorT.sendRequest(request, callback);
                    } else {
                        HttpHealthCheck.getInstance().removeRequest(request);
                        noInitCallback(request, callback, "executor is null");
                    }
                }

            }
        };
        // Retry count, delay and the sendFinally flag all come from the request's bad-network
        // policy; the URL is passed along with them.
        BadNetworkUtils.doUntilNetworkAvailable(runnable,
                request.badNetworkConfig.retryCount, request.badNetworkConfig.retryDelay,
                request.badNetworkConfig.sendFinally, request.url);
    }

    /**
     * True only when the build is not an MCD release package, the stored prdMirror switch is on,
     * and the URL path contains one of the listed codes; any exception yields false.
     */
    private boolean isSupportPRDMirror(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17697, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            if (ctrip.android.basebusiness.env.Package.isMCDReleasePackage()) {
                return false;
            }
            boolean prdMirror = CTKVStorage.getInstance().getBoolean("RequestPRDMirrorDomain",
                    "prdMirror", false);
            if (!prdMirror) {
                return false;
            }
            // Anything after a '?' in the decoded path is cut off, so only the path part is
            // searched for the codes.
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path) && path.contains("?")) {
                path = path.substring(0, path.indexOf('?'));
            }
            // An empty or missing path can never match, so it returns false before the search.
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            // Plain substring match on the path, so a code anywhere in the path counts, not only
            // as a whole segment.
            List<String> room = Arrays.asList("10820", "11542", "11890", "12465", "12466", "12860",
                    "16699", "20084", "20542", "20604", "21604", "21879", "21930", "24077");
            for (int i = 0; i < room.size(); i++) {
                if (path.contains(room.get(i))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            LogUtil.e("CTHTTPClientExecutor", "isSupportPRDMirror exception", e);
            return false;
        }
    }

    /**
     * Fills requestDetail.bodyBytes from the request body; with the common head on, the parsed
     * params plus a "head" object are serialized together instead of bodyData.
     */
    private void serializeRequest(CTHTTPRequest request, RequestDetail requestDetail) throws Throwable {
        if (PatchProxy.proxy(new Object[]{request, requestDetail}, this, changeQuickRedirect, false, 17695, new Class[]{CTHTTPRequest.class, RequestDetail.class}).isSupported) {
            return;
        }
        // A raw byte[] body always turns the common head off, so those bytes are serialized as
        // given.
        if (request.bodyData != null && request.bodyData.getClass() == byte[].class) {
            requestDetail.useCommonHead = false;
        }
        // Picks the request's own converter and falls back to the client-wide one set in init.
        if ((requestDetail.serializePolicy = request.convertProvider) == null) {
            requestDetail.serializePolicy = httpSerializePolicy;
        }

        if (requestDetail.useCommonHead) { //整体组装为body 自定义head
            Map params = new HashMap<>();
            Map<String, Object> realParams = CTHTTPParamsHelper.parseParams(request);
            if (realParams != null) {
                params.putAll(realParams);
            }
            // Starts from the params policy's SOA head, or an empty object if there is none, then
            // adds the extension built from the request's SOA extensions and URL.
            JSONObject headInfo = this.httpParamsParser != null ? this.httpParamsParser.
                    getSOAHead() : null;
            if (headInfo == null) {
                headInfo = new JSONObject();
            }
            headInfo.put("extension", SOABodyHeadHelper.customerSOAHeadExtension(request.getSoaExtensions(), request.getUrl()));
            params.put("head", headInfo);
            // The same params map and media type go to both serializer lookup and serialization.
            requestDetail.bodyBytes = requestDetail.serializePolicy.serializer(params, requestDetail.mediaType).serializeRequest(params, requestDetail.mediaType);
            // Runs only on the common-head path, so auth values are logged only for requests sent
            // with the built head.
            saveRequestHeaderInfo(requestDetail, headInfo);
            return;
        }
        requestDetail.bodyBytes = requestDetail.serializePolicy.serializer(request.bodyData, requestDetail.mediaType).serializeRequest(request.bodyData, requestDetail.mediaType);
    }

    /**
     * Copies the head's "auth" value into extLogInfo under "cticket", storing an empty string for
     * a null value; exceptions are printed and ignored.
     */
    private void saveRequestHeaderInfo(RequestDetail requestDetail, JSONObject headInfo) {
        if (PatchProxy.proxy(new Object[]{requestDetail, headInfo}, this, changeQuickRedirect, false, 17696, new Class[]{RequestDetail.class, JSONObject.class}).isSupported) {
            return;
        }
        try {
            // Null detail, null head or an empty head adds nothing.
            if (requestDetail != null && headInfo != null && !headInfo.isEmpty()) {
                if (requestDetail.extLogInfo == null) {
                    requestDetail.extLogInfo = new HashMap<>();
                }
                if (headInfo.containsKey("auth")) {
                    String cticketValue = headInfo.getString("auth");
                    cticketValue = cticketValue == null ? "" : cticketValue;
                    requestDetail.extLogInfo.put("cticket", cticketValue);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the per-call RequestDetail from the request; requestDetail.url must already be set,
     * since mirror, token, SOTP and URL rewriting all read it. Any Exception is rethrown as
     * CTHTTPException -105.
     */
    public RequestDetail generateRequestDetail(CTHTTPRequest request, RequestDetail requestDetail, boolean isSOARequest) throws Throwable {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request, requestDetail, new Byte(isSOARequest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17692, new Class[]{CTHTTPRequest.class, RequestDetail.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (RequestDetail) proxyResult.result;
        }
        String transactionId = "";
        try {
            // Failures while reading the transaction id are only printed, and the id then stays an
            // empty string in the header below.
            request.putExtInfo("netEvent_requestAPIStart", String.valueOf(System.currentTimeMillis()));
            // put relationTransactionId for ubt
            transactionId = UBTLogUtil.getRelationTransactionId();
            request.putExtInfo("relationTransactionId", transactionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (request.getControlTask() != null) {
                requestDetail.controlTask = request.getControlTask();
            }
            requestDetail.timeout = request.timeout;
            requestDetail.remainTimeout = requestDetail.timeout;
            requestDetail.method = request.method;
            requestDetail.retryConfig = request.retryConfig;
            requestDetail.responseClass = request.responseClass;

            requestDetail.isSOARequest = isSOARequest;
            requestDetail.requestTag = request.requestTag;
            // This shares request.extInfo rather than copying it.
            requestDetail.extLogInfo = request.extInfo;
            requestDetail.enableRoad = request.enableRoad;
            requestDetail.skipAutoSetCookie = request.skipAutoSetCookie;
            // A request without cache settings gets the client default, which may itself be null.
            requestDetail.cacheConfig = request.cacheConfig;  // if cacheConfig null,set default
            if (requestDetail.cacheConfig == null) {
                requestDetail.cacheConfig = defaultHttpCacheConfig;
            }
            requestDetail.cachePolicy = request.cachePolicy;
            if (requestDetail.cachePolicy == null) {
                requestDetail.cachePolicy = defaultHttpCachePolicy;
            }
            requestDetail.isPreload = request.isPreload;
            requestDetail.useCommonHead = request.isUseCommonHead();
            requestDetail.traceIDV2 = request.traceIDV2;
            requestDetail.tripTraceId = request.tripTraceId;
            // Headers are added in order and later puts win: policy headers can replace cid,
            // request headers can replace the transaction id and client version, and the platform,
            // trace, syscode, replay, mock, token, shark and signature headers added afterwards
            // can replace request headers.
            Map<String, String> headerMap = new HashMap<>();
            String cid = FoundationLibConfig.getBaseInfoProvider().getClientID();
            // A client id equal to this exact string is left out of the headers.
            if (!"00000000000000000000".equals(cid)) {
                headerMap.put("cid", cid);
            }
            if (this.httpParamsParser != null && this.httpParamsParser
                    .getHTTPHeaders() != null) {
                headerMap.putAll(this.httpParamsParser.getHTTPHeaders());
            }
            headerMap.put("x-ctx-transactionId", transactionId);
            headerMap.put("x-ctx-clientVersion", AppInfoConfig.getAppInnerVersionCode());
            if (request.getHttpHeaders() != null) {
                headerMap.putAll(request.getHttpHeaders());
            }

            // Canary flag for this environment; the mirror check below adds its own canary header
            // too.
            if (Env.isBaolei()) {
                headerMap.put("x-ctrip-canary-req", "1");
            }
            if (isSupportPRDMirror(requestDetail.url)) {
                headerMap.put("x-ctx-mirror", "1");
                headerMap.put("x-ctx-CanaryReq", "1");
            }
            if (!TextUtils.isEmpty(requestDetail.tripTraceId))
                headerMap.put("trip-trace-id", requestDetail.tripTraceId);

            headerMap.put("x-trip-syscode", AppInfoConfig.getSystemCode());
            headerMap.put("x-trip-clientAppId", AppInfoConfig.getAppId());
            // Replay and mock headers go in after the fixed headers, so they can override any of
            // them.
            addReplayHead(requestDetail, headerMap);
            // Mock headers come last among the non-token headers.
            addMockHeaders(headerMap);
            // The x-payload-bnlabel token is added next, only for URLs that need it, and the
            // second label only when both beta switches allow it.
            request.addTestStep("5.1.1"); // 测试
            // 获取Token
            if (HttpConfig.needSOATokenV2(requestDetail.url)) {
                CTLogUtil.logInfo("CTHTTPClient", "x-payload-bnlabel token url:" + requestDetail.url);
                String tokenV2 = BaseSign.getTokenV2();
                headerMap.put("x-payload-bnlabel", tokenV2);
            }
            request.addTestStep("5.1.2"); // 测试
            if (NetworkConfigUtil.enableBetaNewSource2() && NetworkConfigUtil.betaNewBnlabel2Open(false, requestDetail.url)) {
                CTLogUtil.logInfo("CTHTTPClient", "x-payload-bnlabel2 tokenV2 url:" + requestDetail.url);
                String bnLabel = BaseSign.bnGetLabelV2();
                headerMap.put(NetworkConfigUtil.betaNewBnLabel2Key, bnLabel);
            }
            CTLogUtil.logInfo("CTHTTPClient", "betanew token down:" + requestDetail.url);
            request.addTestStep("5.1.3"); // 测试
            // The detail keeps a reference to this same map, so the shark and x-payload-source
            // headers added later are still sent.
            requestDetail.httpHeaders = headerMap;
            // With the stored shark switch on, both shark headers are forced; with it off, both
            // are removed, but only if the map already holds shark_plugin, for example from
            // request headers.
            if (CTKVStorage.getInstance().getBoolean("shark", "shark_editor_switch", false)) {
                headerMap.put("x-ctx-shark", "1");
                headerMap.put("shark_plugin", "true");
            } else {
                if (headerMap.containsKey("shark_plugin")) {
                    headerMap.remove("x-ctx-shark");
                    headerMap.remove("shark_plugin");
                }
            }
            // Nested ternary: disableRetry true with retryConfig null gives true; true with a
            // retryConfig gives false; false gives false. needRetry then forces false in every
            // case.
            requestDetail.disableRetry = request.disableRetry ? request.retryConfig != null ? false : true : false;
            if (request.needRetry) {
                requestDetail.disableRetry = false;
            }
            requestDetail.disableDefaultRetry = request.disableDefaultRetry;
            // A SOTP-enabled URL switches the pipe to SOTP unless the request disables the SOTP
            // proxy.
            if (!request.disableSOTPProxy && HttpConfig.httpToSotp(requestDetail.url)) {
                requestDetail.pipeType = PipeType.SOTP;
            }
            // SOA-only settings; non-SOA requests keep the RequestDetail defaults for encryption,
            // QUIC, SOTP proxy and from.
            if (isSOARequest) {
                requestDetail.enableEncrypt = request.enableEncrypt;
                requestDetail.disableSOTPProxy = request.disableSOTPProxy;
                requestDetail.disableQuic = request.disableQuic;
                requestDetail.from = request.from;
                requestDetail.useCommonHead = request.isUseCommonHead();
                // Always true inside this block; the from value is appended to the URL before the
                // HTTP/3 check reads it.
                if (requestDetail.isSOARequest) {
                    requestDetail.url = SOAHTTPUtil.appendFrom(requestDetail.url, requestDetail.from);
                }
                // For HTTP/3 SOA targets the host in the URL is swapped for the QUIC host, and
                // request is rebound to what request.url returns, which then feeds serialization.
                // A malformed URL is printed and the URL kept unchanged.
                if (HttpConfig.getICronetRequestInfo() != null && HttpConfig.getICronetRequestInfo().goHttp3SOA(requestDetail.url)) {
                    try {
                        URL urlInfo = new URL(requestDetail.url);
                        requestDetail.url = requestDetail.url.replace(urlInfo.getHost(), HttpConfig.getICronetRequestInfo().getQuicHost());
                        request = request.url(requestDetail.url);
                        LogUtil.d("CronetRequest", "update http3 url:" + requestDetail.url);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            if (request.mediaType != null) {
                requestDetail.mediaType = request.mediaType;
            }

            requestDetail.callbackToMainThread = request.callbackToMainThread;
            request.addTestStep("5.1.4"); // 测试
            // Serialization must come after the media type and common-head flag are set, because
            // it reads both.
            serializeRequest(request, requestDetail);
            request.addTestStep("5.1.5"); // 测试
            // Signs the lower-case MD5 hex of the final body bytes, so any change to the body
            // after this point would leave x-payload-source stale.
            if (requestDetail.bodyBytes != null) {
                CTLogUtil.logInfo("CTHTTPClient", "x-payload-source sign url:" + requestDetail.url);
                String tempString = StringUtil.getMD5(requestDetail.bodyBytes).toLowerCase(Locale.ENGLISH);
                String xSign = BaseSign.simpleSign(tempString);
                headerMap.put("x-payload-source", xSign);
                CTLogUtil.logInfo("CTHTTPClient", "x-payload-source sign down url:" + requestDetail.url);
            }
            request.addTestStep("5.1.6");// 测试
        } catch (Exception e) {
            if (request != null) {
                CTHttpUtils.logHttpRequestInfoForHotelRoomList(request.url, "generateRequestDetail", request.traceIDV2 + "$" + request.requestTag);
            }
            // The original exception is kept as the cause; the test steps recorded up to here show
            // which stage failed.
            throw new CTHTTPException(-105,
                    "Serialize Error," + e.getMessage(), e);
        }
        return requestDetail;
    }

    /**
     * Outside MCD release packages, adds a mock case id under two header names plus any key/value
     * pairs stored as JSON under mockHeaders; values are turned into strings with String.valueOf.
     */
    private static void addMockHeaders(Map<String, String> headerMap) {
        if (PatchProxy.proxy(new Object[]{headerMap}, null, changeQuickRedirect, true, 17693, new Class[]{Map.class}).isSupported) {
            return;
        }
        if (!ctrip.android.basebusiness.env.Package.isMCDReleasePackage()) {
            String ctripMockKey = CTKVStorage.getInstance().getStringValueFromMMKV("CTEST", "ctripMockKey", "", false);
            // Whitespace is trimmed before the emptiness check, so a blank stored key adds
            // nothing.
            if (!TextUtils.isEmpty(ctripMockKey.trim())) {
                headerMap.put("x-ctx-mock-case-id", ctripMockKey.trim());
                headerMap.put("x-ctrip-mock-caseId", ctripMockKey.trim());
            }
            // A parse failure, such as an empty or malformed JSON string, is logged and skips only
            // the JSON headers; the case-id headers stay.
            try {
                String mockHeaders = CTKVStorage.getInstance().getStringValueFromMMKV("CTEST", "mockHeaders", "", false);
                if (mockHeaders != null) {
                    Map<String, Object> autoTestHeaders = JsonUtils.toSimpleObjectMap(mockHeaders);
                    for (String key : autoTestHeaders.keySet()) {
                        headerMap.put(key, String.valueOf(autoTestHeaders.get(key)));
                    }
                }
            } catch (Exception e) {
                CTLogUtil.logError("autotest 获取header失败", Log.getStackTraceString(e));
            }
        }

    }

    /**
     * Passes the sender to the executor, which exists only after init.
     */
    public void setDefaultSOTPSender(ITripNetworkSender defaultSOTPSender) {
        if (PatchProxy.proxy(new Object[]{defaultSOTPSender}, this, changeQuickRedirect, false, 17673, new Class[]{ITripNetworkSender.class}).isSupported) {
            return;
        }
        executor.setDefaultSOTPSender(defaultSOTPSender);
    }

    /**
     * Passes the sender to the executor, which exists only after init.
     */
    public void setDefaultHttpSender(ITripNetworkSender defaultHttpSender) {
        if (PatchProxy.proxy(new Object[]{defaultHttpSender}, this, changeQuickRedirect, false, 17674, new Class[]{ITripNetworkSender.class}).isSupported) {
            return;
        }
        executor.setDefaultHTTPSender(defaultHttpSender);
    }

    public ICTHTTPCachePolicy getDefaultHttpCachePolicy() {
        return defaultHttpCachePolicy;
    }

    /**
     * Kept here as the fallback for generateRequestDetail and also given to the executor; needs
     * init first because executor is used directly.
     */
    public void setDefaultCachePolicy(ICTHTTPCachePolicy defaultHttpCachePolicy) {
        if (PatchProxy.proxy(new Object[]{defaultHttpCachePolicy}, this, changeQuickRedirect, false, 17672, new Class[]{ICTHTTPCachePolicy.class}).isSupported) {
            return;
        }
        this.defaultHttpCachePolicy = defaultHttpCachePolicy;
        executor.setDefaultCachePolicy(defaultHttpCachePolicy);
    }

    /**
     * Passes the handler to the executor, which exists only after init.
     */
    public void setServerTimeHandler(HttpConfig.ServerTimeHandler serverTimeHandler) {
        if (PatchProxy.proxy(new Object[]{serverTimeHandler}, this, changeQuickRedirect, false, 17676, new Class[]{HttpConfig.ServerTimeHandler.class}).isSupported) {
            return;
        }
        executor.setServerTimeHandler(serverTimeHandler);
    }

    /**
     * Delivers a response through the executor's success path, passing null for its last argument.
     */
    @SuppressWarnings("unchecked")
    public void invokeSuccessCallback(RequestDetail requestDetail, final CTHTTPCallback callback, CTHTTPRequest request, final CTHTTPResponse response) {
        if (PatchProxy.proxy(new Object[]{requestDetail, callback, request, response}, this, changeQuickRedirect, false, 17681, new Class[]{RequestDetail.class, CTHTTPCallback.class, CTHTTPRequest.class, CTHTTPResponse.class}).isSupported) {
            return;
        }
        executor.invokeSuccessCallback(requestDetail, callback, request, response, null);
    }

    /**
     * Delivers a failure through the executor's failure path with the read stage, passing null for
     * its last argument.
     */
    public void invokeFailedCallback(RequestDetail requestDetail, CTHTTPCallback callback, Throwable e, int readStage) {
        if (PatchProxy.proxy(new Object[]{requestDetail, callback, e, Integer.valueOf(readStage)}, this, changeQuickRedirect, false, 17682, new Class[]{RequestDetail.class, CTHTTPCallback.class, Throwable.class, Integer.TYPE}).isSupported) {
            return;
        }
        executor.invokeFailedCallback(requestDetail, callback, e, readStage, null);
    }

    /**
     * Builds error -123 with msg appended to the message and delivers it on the main thread or the
     * current thread according to the request; exceptions here are printed and not rethrown.
     */
    private void noInitCallback(final CTHTTPRequest request, final CTHTTPCallback callback, String msg) {
        if (PatchProxy.proxy(new Object[]{request, callback, msg}, this, changeQuickRedirect, false, 17698, new Class[]{CTHTTPRequest.class, CTHTTPCallback.class, String.class}).isSupported) {
            return;
        }
        try {

            CTHTTPError error = new CTHTTPError<>();
            error.exception = new CTHTTPException(
                    -123,
                    "CTHTTPClient not init," + msg, new IllegalArgumentException("CTHTTPClient not init exception"));

            if (request.callbackToMainThread) {
                // Final copy of the error for use inside the posted runnable.
                final CTHTTPError error1 = error;
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17705, new Class[0]).isSupported) {
                            return;
                        }
                        callback.onError(error1);
                    }
                });
            } else {
                callback.onError(error);
            }

        } catch (Exception TncException) {
            TncException.printStackTrace();
        }
    }

    /**
     * Static package-level route to the private noInitCallback.
     */
    static void forwardNoInitCallback(CTHTTPClient CTHTTPClient, CTHTTPRequest request, CTHTTPCallback callback, String msg) {
        CTHTTPClient.noInitCallback(request, callback, msg);
    }

    /**
     * False before init; otherwise asks the executor whether a request for this URL is on its way.
     */
    public boolean isOnRoad(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17689, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (initialized && executor != null) {
            return executor.idOnRoad(url);
        }
        return false;
    }

    /**
     * Null before init, or whatever the executor returns after decoding with the given
     * deserializer and class.
     */
    public <M> CTHTTPResponse<M> getCache(String cacheKey, ICTHTTPResponseDeserializePolicy deserializeProvider, Class<M> clazz) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheKey, deserializeProvider, clazz}, this, changeQuickRedirect, false, 17688, new Class[]{String.class, ICTHTTPResponseDeserializePolicy.class, Class.class});
        if (proxyResult.isSupported) {
            return (CTHTTPResponse) proxyResult.result;
        }
        CTHTTPResponse<M> response = null;
        if (initialized && executor != null) {
            response = executor.getCache(cacheKey, deserializeProvider, clazz);
        }
        return response;
    }

    /**
     * False before init.
     */
    public boolean hasCache(String cacheKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheKey}, this, changeQuickRedirect, false, 17690, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (initialized && executor != null) {
            return executor.hasCache(cacheKey);
        }
        return false;
    }

    /**
     * No-op before init.
     */
    public void removeCache(String cacheKey) {
        if (PatchProxy.proxy(new Object[]{cacheKey}, this, changeQuickRedirect, false, 17687, new Class[]{String.class}).isSupported) {
            return;
        }
        if (initialized && executor != null) {
            executor.removeCache(cacheKey);
        }
    }

    /**
     * Cancels by request object; a no-op before init.
     */
    public void cancelRequest(CTHTTPRequest requestTag) {
        if (PatchProxy.proxy(new Object[]{requestTag}, this, changeQuickRedirect, false, 17685, new Class[]{CTHTTPRequest.class}).isSupported) {
            return;
        }
        if (initialized && executor != null) {
            executor.cancelRequest(requestTag);
        }
    }

    /**
     * Cancels by tag string; a no-op before init.
     */
    public void cancelRequest(String requestTag) {
        if (PatchProxy.proxy(new Object[]{requestTag}, this, changeQuickRedirect, false, 17686, new Class[]{String.class}).isSupported) {
            return;
        }
        if (initialized && executor != null) {
            executor.cancelRequest(requestTag);
        }
    }

    /**
     * Null until init has run; sendRequestInner checks for this and answers with a not-initialized
     * error.
     */
    static CTHTTPClientExecutor getExecutor() {
        return executor;
    }

    public ISOAGatewayConfig getSoaGatewayConfig() {
        return soaGatewayConfig;
    }

    /**
     * Stored as given, with no init check.
     */
    public void setSOAGatewayConfig(ISOAGatewayConfig soaGatewayConfig) {
        this.soaGatewayConfig = soaGatewayConfig;
    }

    /**
     * Reads the same volatile flag that the send and cache methods test.
     */
    public boolean networkInitSuccess() {
        return this.initialized;
    }

    /**
     * Fire-and-forget preload: the empty callback discards both the response and any error.
     */
    public <M> void preLoadRequest(CTHTTPRequest<M> request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 17684, new Class[]{CTHTTPRequest.class}).isSupported) {
            return;
        }
        preLoadRequest(request, new CTHTTPCallback<M>() {

            @Override
            public void onResponse(CTHTTPResponse<M> response) {
            }

            @Override
            public void onError(CTHTTPError error) {
            }
        });
    }

    /**
     * Takes effect for requests built after the call; generateRequestDetail reads it only for
     * requests without their own cacheConfig.
     */
    public void setDefaultCacheConfig(CacheConfig defaultCacheConfig) {
        this.defaultHttpCacheConfig = defaultCacheConfig;
    }

    /**
     * Used by sendRequestInner instead of a new BadNetworkConfig(true) when
     * defaultBadNetworkConfig is on.
     */
    public void setDefaultCustomerBadNetworkConfig(BadNetworkConfig defaultCustomerBadNetworkConfig) {
        this.defaultCustomerBadNetworkConfig = defaultCustomerBadNetworkConfig;
    }
}
