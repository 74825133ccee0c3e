/*
 * Describes one HTTP call as a mutable, chainable value object. buildHTTPRequest or
 * buildHTTPRequestForJson fill in the URL, body and response class. Setters that return this then
 * add method, headers, timeout, retry, cache, SOA and encryption options before the request is
 * sent. Each instance gets its own request tag, trace IDs and test-step log when it is created.
 * The class only stores settings: none of its methods send anything or check the values they
 * store, so a null URL or a negative timeout is kept as given.
 */
package ctrip.android.httpv2;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.httpv2.cache.ICTHTTPCachePolicy;
import ctrip.android.httpv2.control.CTNetworkControlWrapper;
import ctrip.android.httpv2.control.RequestControlPriority;
import ctrip.android.httpv2.converter.ICTHTTPConvertProvider;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;

/**
 * HTTP请求
 *
 */
@ProguardKeep
public class CTHTTPRequest<M> {
    /**
     * Passed to every PatchProxy.proxy call in this class. When such a call reports isSupported,
     * its result is used and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are only two verbs, and the method field starts as POST, so a GET must be chosen with
     * method(HTTPMethod.GET).
     */
    public enum HTTPMethod {
        GET, POST;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Set by buildHTTPRequest or url(). CTHTTPRequestBlockQueue compares it verbatim against its
     * white list, so an added host prefix or query string changes the match.
     */
    protected String url;
    /**
     * 请求方式，默认POST。
     */
    protected HTTPMethod method = HTTPMethod.POST;
    /**
     * 请求体（当HTTP Method为POST时，通过该字段传递要POST的内容）。
     */
    protected Object bodyData;
    /**
     * 需要解析的BEAN class
     */
    protected Class<M> responseClass;
    /**
     * mediaType
     */
    protected MediaType mediaType = null;

    /**
     * 是否禁用重试。默认为true禁用。
     * Deprecated. 建议优先使用needRetry字段
     */
    @Deprecated
    protected boolean disableRetry = true;

    /**
     * 是否需要重试，默认false
     */
    protected boolean needRetry = false;

    /**
     * 是否禁用默认重试，默认false
     */
    protected boolean disableDefaultRetry = false;

    /**
     * HTTP 超时时间，单位毫秒。
     */
    protected long timeout = 15 * 1000;

    /**
     * 是否立即发送请求，默认false不立即发送。
     */
    protected boolean sendImmediately = false;

    /**
     * 缓存配置
     */
    protected CTHTTPClient.CacheConfig cacheConfig = null;

    /**
     * 网络缓存策略
     */
    protected ICTHTTPCachePolicy cachePolicy;

    /**
     * 结果类型转换器提供者
     */
    protected ICTHTTPConvertProvider convertProvider;

    /**
     * 请求的来源
     */
    protected String from;

    /**
     * 请求TAG
     */
    protected String requestTag = generateRequestTag();

    /**
     * HTTP头内容，为HTTP请求的Header队列包含的信息。
     */
    protected Map<String, String> httpHeaders;

    /**
     * 是否SOA请求
     */
    protected boolean isSOA = false;

    /**
     * 是否加密
     */
    protected boolean enableEncrypt = false;

    /**
     * 禁用SOTP代理
     */
    protected boolean disableSOTPProxy = false;

    /**
     * 是否使用通用协议头，默认使用。
     */
    protected boolean useCommonHead = true;

    /**
     * SOA扩展属性
     */
    @ProguardKeep
    public static class SOAExtension {
        public String name;
        public String value;

        /**
         * Holds one name/value pair. The no-arg constructor below leaves both fields null for
         * callers that fill the public fields directly.
         */
        public SOAExtension(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public SOAExtension() {
        }
    }

    /**
     * Null until setSOAExtensions is called. getSoaExtensions returns this same list, so changes
     * made through either reference are shared.
     */
    protected List<SOAExtension> soaExtensions;

    protected BadNetworkConfig badNetworkConfig;

    protected boolean isPCIRequest = false;

    /**
     * 请求优先级
     */
    private RequestControlPriority queuePriority;

    /**
     * 跳过插装拦截判断
     */
    public boolean skipInterceptor;

    /**
     * 是否预加载请求
     */
    public boolean isPreload;

    /**
     * 设置该请求是否回调到主线程，默认回调到主线程
     */
    protected boolean callbackToMainThread = true;

    /*允许SOA请求跳过Cookie注入*/
    public boolean skipAutoSetCookie;

    protected boolean disableQuic = false;

    /**
     * 补充传输信息，用于统计
     */
    protected Map<String, String> extInfo = new HashMap<>();

    /**
     * 测试步骤记录
     */
    private List<String> testSteps = new ArrayList<>();

    /**
     * Records a step label in call order for getTestStep to join later. Any exception from the add
     * is printed and swallowed, so step recording cannot break the caller.
     */
    public void addTestStep(String step){
        if (PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 17793, new Class[]{String.class}).isSupported) {
            return;
        }
        try {
            if(testSteps != null){
                testSteps.add(step);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Like the other setters that return this, it allows chaining after buildHTTPRequest. Passing
     * null clears the policy.
     */
    public CTHTTPRequest<M> cachePolicy(ICTHTTPCachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    public String getTestStep(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17794, new Class[0]);
        if(proxyResult.isSupported)return (String)proxyResult.result;
        // Each step is followed by a dash, so steps "a" and "b" give "a-b-" and no steps give an
        // empty string. An exception while iterating returns whatever was already appended.
        StringBuilder builder = new StringBuilder();
        try {
            if(testSteps != null && !testSteps.isEmpty()){
                for(String step : testSteps){
                    builder.append(step + "-");
                }
            }
        }catch (Exception e){

        }
        return builder.toString();
    }

    public void putExtInfo(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 17792, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        // A null key is ignored. The map is recreated if extLogInfo has replaced it with null, and
        // a repeated key overwrites its earlier value.
        if (key == null) return;
        if (extInfo == null) {
            extInfo = new HashMap<>();
        }
        extInfo.put(key, value);
    }

    public ICTHTTPCachePolicy cachePolicy() {
        return cachePolicy;
    }

    public CTHTTPRequest<M> cacheConfig(CTHTTPClient.CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
        return this;
    }

    /**
     * 请求API开始时间
     */
    public long requestAPIStartTime = -1;

    /*
    链路追踪ID
     */
    public String traceIDV2 = LogUtil.generateTraceID();
    /**
     * A separate random UUID per instance, independent of traceIDV2 and requestTag.
     */
    public String tripTraceId = UUID.randomUUID().toString();

    public CTHTTPRequest() {
        // Field initializers run first, so this replaces the 15 * 1000 ms initial value of
        // timeout. Every instance built through this constructor starts with
        // CtripHTTPClientV2.kDefaultTimeout.
        this.timeout = CtripHTTPClientV2.kDefaultTimeout;
    }

    /**
     * 关联重试配置
     */
    protected CTHTTPClient.RetryConfig retryConfig;

    public HTTPMethod getMethod() {
        return method;
    }

    public CTHTTPRequest<M> method(HTTPMethod method) {
        this.method = method;
        return this;
    }

    public Object getBodyData() {
        return bodyData;
    }

    public String getUrl() {
        return url;
    }

    public CTHTTPRequest<M> url(String url) {
        this.url = url;
        return this;
    }

    public CTHTTPRequest<M> convertProvider(ICTHTTPConvertProvider convertProvider) {
        this.convertProvider = convertProvider;
        return this;
    }

    public CTHTTPRequest<M> from(String from) {
        this.from = from;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public CTHTTPRequest<M> mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /**
     * Stores the caller's map itself. getHttpHeaders returns that same map, so later edits by
     * either side are visible to both.
     */
    public CTHTTPRequest<M> httpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
        return this;
    }

    public Map<String, String> getHttpHeaders() {
        return this.httpHeaders;
    }

    @Deprecated
    public CTHTTPRequest<M> disableRetry(boolean disableRetry) {
        this.disableRetry = disableRetry;
        return this;
    }

    @Deprecated
    public boolean isDisableRetry() {
        return disableRetry;
    }

    public boolean isDisableDefaultRetry() {
        return disableDefaultRetry;
    }

    public CTHTTPRequest<M> setDisableDefaultRetry(boolean disableDefaultRetry) {
        this.disableDefaultRetry = disableDefaultRetry;
        return this;
    }

    /**
     * The three retry flags are stored independently, with initial values needRetry false,
     * disableRetry true and disableDefaultRetry false. None of these setters changes the other
     * flags.
     */
    public CTHTTPRequest<M> setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
        return this;
    }

    /**
     * The value is in milliseconds and overrides the constructor default. There is no range check,
     * so zero or negative values are stored as given.
     */
    public CTHTTPRequest<M> timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public CTHTTPRequest<M> isSOA(boolean isSOA) {
        this.isSOA = isSOA;
        return this;
    }

    public boolean getIsSOA() {
        return this.isSOA;
    }

    public CTHTTPRequest<M> enableEncrypt(boolean enableEncrypt) {
        this.enableEncrypt = enableEncrypt;
        return this;
    }

    public boolean isEnableEncrypt() {
        return enableEncrypt;
    }

    public CTHTTPRequest<M> disableSOTPProxy(boolean disableSOTPProxy) {
        this.disableSOTPProxy = disableSOTPProxy;
        return this;
    }

    public boolean isDisableSOTPProxy() {
        return disableSOTPProxy;
    }

    public boolean isUseCommonHead() {
        return useCommonHead;
    }

    public CTHTTPRequest<M> setUseCommonHead(boolean useCommonHead) {
        this.useCommonHead = useCommonHead;
        return this;
    }

    public boolean getIsPCIRequest() {
        return isPCIRequest;
    }

    public CTHTTPRequest<M> setPCIRequest(boolean PCIRequest) {
        this.isPCIRequest = PCIRequest;
        return this;
    }

    public CTHTTPRequest<M> setBadNetworkConfig(BadNetworkConfig config) {
        badNetworkConfig = config;
        return this;
    }

    private CTNetworkControlWrapper controlTask;

    /**
     * Unlike the chainable setters, this and setQueuePriority return void, so they must be called
     * as separate statements.
     */
    public void setControlTask(CTNetworkControlWrapper controlTask) {
        this.controlTask = controlTask;
    }

    public CTNetworkControlWrapper getControlTask() {
        return controlTask;
    }

    public RequestControlPriority getQueuePriority() {
        return queuePriority;
    }

    public void setQueuePriority(RequestControlPriority queuePriority) {
        this.queuePriority = queuePriority;
    }

    /**
     * skipInterceptor is also a public field, so this setter and direct assignment have the same
     * effect.
     */
    public CTHTTPRequest<M> skipInterceptor(boolean skipInterceptor) {
        this.skipInterceptor = skipInterceptor;
        return this;
    }

    /**
     * The value is only stored here. Its initial value is true and stays so unless this is called
     * with false.
     */
    public CTHTTPRequest<M> setCallbackToMainThread(boolean callbackToMainThread) {
        this.callbackToMainThread = callbackToMainThread;
        return this;
    }

    public CTHTTPRequest<M> setSendImmediately(boolean sendImmediately) {
        this.sendImmediately = sendImmediately;
        return this;
    }

    public CTHTTPRequest<M> setSkipAutoSetCookie(boolean skipAutoSetCookie) {
        this.skipAutoSetCookie = skipAutoSetCookie;
        return this;
    }

    /**
     * Replaces the whole extInfo map with the caller's map. Entries added earlier by putExtInfo
     * are dropped, and later putExtInfo calls write into the caller's map.
     */
    public void extLogInfo(Map<String, String> extLogInfo) {
        this.extInfo = extLogInfo;
    }

    /**
     * Takes a boxed Boolean so that null, the field's initial value, stays distinguishable from an
     * explicit false.
     */
    public void enableRoad(Boolean enableRoad) {
        this.enableRoad = enableRoad;
    }

    public CTHTTPRequest<M> retryConfig(CTHTTPClient.RetryConfig retryConfig) {
        this.retryConfig = retryConfig;
        return this;
    }

    /**
     * 是否启用Road通道
     */
    protected Boolean enableRoad;

    public static <M> CTHTTPRequest<M> buildHTTPRequest(String url, Object bodyData, Class<M> responseBeanClasse) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, bodyData, responseBeanClasse}, null, changeQuickRedirect, true, 17790, new Class[]{String.class, Object.class, Class.class});
        if(proxyResult.isSupported)return (CTHTTPRequest<M>)proxyResult.result;
        // Fills only URL, body and response class. Every other option keeps its initializer or
        // constructor value, such as POST and the default timeout.
        CTHTTPRequest<M> httpRequest = new CTHTTPRequest<M>();
        httpRequest.url = url;
        httpRequest.bodyData = bodyData;
        httpRequest.responseClass = responseBeanClasse;

        return httpRequest;
    }

    public static CTHTTPRequest<JSONObject> buildHTTPRequestForJson(String url, Object bodyData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, bodyData}, null, changeQuickRedirect, true, 17791, new Class[]{String.class, Object.class});
        if(proxyResult.isSupported)return (CTHTTPRequest<JSONObject>)proxyResult.result;
        // Delegates to buildHTTPRequest with fastjson's JSONObject as the response type, for
        // callers that want an untyped JSON result.
        return buildHTTPRequest(url, bodyData, JSONObject.class);
    }

    /**
     * 默认生成requestTag的方法。
     *
     * @return 默认requestTag
     */
    private static String generateRequestTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17795, new Class[0]);
        if(proxyResult.isSupported)return (String)proxyResult.result;
        // Hashes the decimal nanoTime digits concatenated with a random UUID through MD5.hex. If
        // UUID creation throws, the timestamp alone is hashed. This runs once per instance through
        // the requestTag field initializer.
        long timeStamp = System.nanoTime();
        String uuid = "";
        try {
            uuid = UUID.randomUUID().toString();
        } catch (Exception e) {
        }

        String inputStr = String.valueOf(timeStamp) + uuid;
        return MD5.hex(inputStr);
    }

    public String getRequestTag() {
        return requestTag;
    }

    /**
     * Replaces the generated tag. The value, including null, is stored unchanged.
     */
    public CTHTTPRequest<M> setRequestTag(String requestTag) {
        this.requestTag = requestTag;
        return this;
    }

    public List<SOAExtension> getSoaExtensions() {
        return soaExtensions;
    }

    public CTHTTPRequest<M> setSOAExtensions(List<SOAExtension> soaExtensions) {
        this.soaExtensions = soaExtensions;
        return this;
    }
}
