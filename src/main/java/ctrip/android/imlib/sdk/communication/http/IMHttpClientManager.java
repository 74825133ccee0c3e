/*
 * Routes the IM library's network traffic through one shared manager, with three paths: a raw
 * OkHttp download path, typed SOA requests sent through CTHTTPClient, and JSON POST requests whose
 * results come back as org.json objects via IMResultCallBack. Typed and JSON requests first pass
 * through buildHTTPRequest, which, outside the main app, turns the body into a fastjson object
 * carrying a "head" block. They then pass through imSendRequest, which attaches SOA extensions,
 * writes a B-side login cookie when applicable, dispatches the request and returns its tag for
 * later cancellation. The JSON POST path also applies bad-network settings read from the IM core
 * config. The static singleton and the static CtripHTTPClientV2 are the shared state; the client
 * serves downloads and cancelRequest.
 */
package ctrip.android.imlib.sdk.communication.http;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.SOAHTTPHelperV2;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMResultCallBack.ErrorCode;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.manager.IMCoreConfigManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMManager;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTPClient总入口
 */
public class IMHttpClientManager extends IMManager {
    /**
     * Created eagerly when the class loads, so the constructor and its logger setup run exactly
     * once.
     */
    @SuppressLint("StaticFieldLeak")
    private static IMHttpClientManager inst = new IMHttpClientManager();

    /**
     * Shared by excuteDownload (through its OkHttp client) and cancelRequest; the typed and JSON
     * paths dispatch through CTHTTPClient instead.
     */
    private static CtripHTTPClientV2 httpClient = CtripHTTPClientV2.getInstance();
    private IMLogger logger;

    private IMHttpClientManager() {
        logger = IMLogger.getLogger(IMHttpClientManager.class);
        logger.d("IMHttpClientManager" + " in ... ");
        // Client setup happens only outside the main app.
        if (!IMSDKConfig.isMainApp()) {
            // FT/IBU模式下初始化Framwork的底层框架
            initHtpClient();
        }
    }

    public static IMHttpClientManager instance() {
        return inst;
    }

    public CtripHTTPClientV2 getHttpClient() {
        logger.d("getHttpClient" + " in ... " + "and httpClient = " + httpClient);
        return httpClient;
    }

    /**
     * Adapts an OkHttp Callback to IMResultCallBack. It returns null when call or request is null.
     * Cancelled calls are dropped in both branches, so resultCallBack is not told about a
     * cancellation.
     */
    private Callback wrapCallback(final Call call, final Request request, IMResultCallBack<Response> resultCallBack) {
        if (call == null || request == null) {
            return null;
        }

        final IMResultCallBack<Response> callback = resultCallBack;
        return new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) {
                    logger.d("Request cancel : " + request.toString());
                    return;
                }
                logger.d("Request error : " + request.toString() + ", exception = " + e.toString());
                if (callback != null) {
                    callback.onResult(ErrorCode.FAILED, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call != null && call.isCanceled()) {
                    return;
                }
                // Success needs a non-null body and a 2xx code; for example, a 404 with a body
                // reports FAILED with "response is failed", and a null body reports "response is
                // null".
                if (response != null && response.body() != null) {
                    if (response.isSuccessful()) {
                        logger.d("Response success : " + response.toString());
                        if (callback != null) {
                            callback.onResult(ErrorCode.SUCCESS, response, null);
                        }
                    } else {
                        logger.d("Response error : " + response.toString());
                        if (callback != null) {
                            callback.onResult(ErrorCode.FAILED, null, new IOException("response is failed"));
                        }
                    }
                    // The body is closed right after onResult returns, so a callback must read the
                    // response body synchronously inside onResult; reading it later from another
                    // thread fails once it is closed.
                    response.body().close();
                } else {
                    if (callback != null) {
                        callback.onResult(ErrorCode.FAILED, null, new IOException("response is null"));
                    }
                }

            }
        };
    }

    /**
     * Builds a plain GET (the OkHttp builder default) and enqueues it asynchronously, so the
     * result arrives on an OkHttp worker thread through wrapCallback.
     */
    public void excuteDownload(final String url, IMResultCallBack<Response> resultCallBack) {
        logger.d("excuteDownload", "url:" + url);
        Request request = new Request.Builder().url(url).build();
        Call call = httpClient.getOkHttpClient().newCall(request);
        call.enqueue(wrapCallback(call, request, resultCallBack));
    }

    /**
     * 构建全链路请求（FT、IB工程用，主工程不需要）
     */
    private <V> CTHTTPRequest<V> buildHTTPRequest(String url, Object kv, Class<V> beanClass) {
        return buildHTTPRequest(url, kv, beanClass, null);
    }

    /**
     * In the main app kv is passed through untouched. Otherwise an IMHttpRequest or Map is
     * converted with JSON.toJSON, a fastjson JSONObject is used as is, and a "head" object is
     * added. Any exception is printed, and the original kv is kept if no JSON object was produced.
     */
    private <V> CTHTTPRequest<V> buildHTTPRequest(String url, Object kv, Class<V> beanClass, Map<String, Object> extensions) {
        // 区分框架：主工程：true；FT/IBU工程：false
        boolean isMainApp = APPUtil.isMainAPP();
        JSONObject json = null;
        if (!isMainApp) {
            try {
                if (kv instanceof IMHttpRequest) {
                    json = (com.alibaba.fastjson.JSONObject) JSON.toJSON(kv);
                } else if (kv instanceof JSONObject) {
                    json = (JSONObject) kv;
                } else if (kv instanceof Map) {
                    json = (JSONObject) JSON.toJSON(kv);
                }

                if (kv != null) {
                    json.put("head", getFastJsonHead(extensions));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 无法转换时沿用原始请求体
            if (json != null) {
                kv = json;
            }
        }

        return CTHTTPRequest.buildHTTPRequest(url, kv, beanClass);
    }

    /**
     * 获取请求头（FT、IB项目使用，主工程有Framwork模块自动设置）
     */
    public JSONObject getFastJsonHead(Map<String, Object> extensions) {
        JSONObject head = new JSONObject();
        try {
            IMLoginInfo info = IMLoginManager.instance().currentLoginInfo();
            head.put("syscode", IMSDKConfig.currentSystemCode());
            head.put("lang", "01");
            if (info != null) {
                head.put("auth", info.getToken());
            } else {
                head.put("auth", "");
            }
            head.put("cid", CTIMHelperHolder.getAppInfoHelper().getClientID());
            head.put("ctok", "");
            head.put("cver", IMSDKConfig.currentHttpVersion());

            head.put("sid", IMSDKConfig.currentSourceID());
            head.put("sauth", CTIMHelperHolder.getUserHelper().getSAuth());

            head.put("appid", IMSDKConfig.getChatAppID());

            // getDefaultExtensions always adds isNewIMVersion, source and appid, so whenever it
            // returns normally the extension array is written. For example, {"k":"v"} yields
            // entries such as {"name":"k","value":"v"} and {"name":"source","value":"app"}.
            extensions = getDefaultExtensions(extensions, info);
            if (extensions != null && extensions.keySet().size() > 0) {
                com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
                for (String key : extensions.keySet()) {
                    JSONObject json2 = new JSONObject();
                    json2.put("name", key);
                    json2.put("value", extensions.get(key));
                    array.add(json2);
                }
                head.put("extension", array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return head;
    }

    /**
     * A non-empty caller map is modified in place and returned, and a null or empty one is
     * replaced by a new HashMap. Caller keys with the same names as the defaults are overwritten.
     * The customer account check runs first, so "c" wins over "b".
     */
    private Map<String, Object> getDefaultExtensions(Map<String, Object> extensions, IMLoginInfo imLoginInfo) {
        if (extensions == null || extensions.keySet().size() == 0) {
            extensions = new HashMap<>();
        }
        extensions.put("isNewIMVersion", "1");// 表示是新版本
        extensions.put("source", "app");
        // appId
        extensions.put("appid", IMSDKConfig.getChatAppID());

        APPUtil.isIBUAPP();

        if (IMSDKConfig.isOpenIMAccount()) {
            extensions.put("openimtoken", imLoginInfo != null ? imLoginInfo.getToken() : "");
        }

        if (IMSDKConfig.isCtripCustomerAccount()) {
            // 带过来C端的标识
            extensions.put("imAccountType", "c");
        } else if (IMSDKConfig.isCtripBizAccount()) {
            // 带过来B端的标识
            extensions.put("imAccountType", "b");
        }
        return extensions;
    }

    /**
     * IM主工程的请求方法（非全链路）
     */
    public <V extends IMHttpResponse> String sendRequest(IMHttpRequest request, Class<V> beanClass, CTHTTPCallback<V

            > callback) {
        // Uses request.noEmptyUrl() as the endpoint. The returned tag can later be passed to
        // cancelRequest.
        CTHTTPRequest<V> httpRequest = buildHTTPRequest(request.noEmptyUrl(), request, beanClass);

        return imSendRequest(httpRequest, callback);
    }

    /**
     * IM主工程的协议栈请求方法（非全链路）
     *
     * @param timeout 超时时间，单位：毫秒
     */
    public <V extends IMHttpResponse> String sendRequest(IMHttpRequest request, Class<V> beanClass, CTHTTPCallback<V

            > callback, long timeout) {
        CTHTTPRequest<V> httpRequest = buildHTTPRequest(request.noEmptyUrl(), request, beanClass);
        // Applied after building, so this millisecond value replaces whatever timeout the built
        // request had.
        httpRequest.timeout(timeout);

        return imSendRequest(httpRequest, callback);
    }

    private <V> String imSendRequest(CTHTTPRequest<V> httpRequest, CTHTTPCallback<V> callback) {
        return imSendRequest(httpRequest, callback, null);
    }

    /**
     * Every extension value is cast to String when building the SOA list, so callers must supply
     * only String values in customExtensions.
     */
    private <V> String imSendRequest(CTHTTPRequest<V> httpRequest, CTHTTPCallback<V> callback, Map<String, Object> customExtensions) {
        if (httpRequest != null) {
            Map<String, Object> extensions = getDefaultExtensions(customExtensions, IMLoginManager.instance().currentLoginInfo());
            if (extensions != null && extensions.keySet().size() > 0) {
                List<CTHTTPRequest.SOAExtension> soaExtensions = new ArrayList<>();
                for (String key : extensions.keySet()) {
                    soaExtensions.add(new CTHTTPRequest.SOAExtension(key, (String) extensions.get(key)));
                }
                httpRequest.setSOAExtensions(soaExtensions);
            }
        }

        // For B-side accounts the ticket cookie is written to the WebView cookie store for this
        // URL before the request is dispatched.
        setBCookie(httpRequest.getUrl());

        httpRequest.setUseCommonHead(APPUtil.isMainAPP()); // main App设置为true: 框架会帮忙设置通用HEAD; FT和IBU设置为false:上面已经setSOAExtensions了
        CTHTTPClient.getInstance().sendRequest(httpRequest, callback);
        // This tag is the handle that cancelRequest and cancelHelperRequest expect.
        return httpRequest.getRequestTag();
    }

    /**
     * IM主工程的协议栈请求方法（非全链路）
     */
    public <V extends IMHttpResponse> String sendRequest(IMHttpRequest request, Class<V> beanClass, IMResultCallBack

            <V> callback) {
        // Adapts CTHTTPCallback to IMResultCallBack. Success forwards the response bean (null if
        // the response is null), and an error forwards its exception (null if the error is null).
        CTHTTPRequest<V> httpRequest = buildHTTPRequest(request.noEmptyUrl(), request, beanClass);

        return imSendRequest(httpRequest, new CTHTTPCallback<V>() {
            @Override
            public void onResponse(CTHTTPResponse<V> response) {
                if (callback != null) {
                    callback.onResult(ErrorCode.SUCCESS, (response == null ? null : response.responseBean), null);
            }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (callback != null) {
                    callback.onResult(ErrorCode.FAILED, null, (error == null ? null : error.exception));
                }
            }
        });
    }

    /**
     * 取消请求（主工程）
     */
    public void cancelRequest(String tag) {
        // Null or empty tags are ignored. Cancellation runs on a worker through ThreadUtils, not
        // on the caller's thread.
        logger.d("IMHTTPClientManager: cancelRequest & tag = " + tag);
        if (!TextUtils.isEmpty(tag)) {
        ThreadUtils.threadWork(new Runnable() {
            @Override
            public void run() {
                    httpClient.cancelRequest(tag);
            }
        });
        }
    }

    /**
     * 通过HTTP通道异步发送请求体
     */
    public String asyncPostRequest(String tag, Map<String,

            Object> bodyMap, IMResultCallBack<org.json.JSONObject> callback, int retryCnt) {
        // Passes false as the background flag, which setBadNetworkConfig treats as "send while in
        // background" when background requests are disabled in config.
        return asyncPostRequestWithExtension(false, tag, bodyMap, null, callback, retryCnt);
    }

    public String asyncPostRequestUtilForeground(String tag, Map<String,

            Object> bodyMap, IMResultCallBack<org.json.JSONObject> callback, int retryCnt) {
        // Passes true as the background flag. When the config disables background requests, this
        // yields sendWhenAppIsBackground = false.
        return asyncPostRequestWithExtension(true, tag, bodyMap, null, callback, retryCnt);
    }

    public String asyncPostRequestWithExtension(boolean isSendWhenAppBackground, String tag, Map<String,

            Object> bodyMap, Map<String, Object> extensions, IMResultCallBack<org.json.JSONObject> callback, int retryCnt) {

        // A null body becomes an empty map, so the fastjson conversion still yields an object that
        // can carry the head.
        if (bodyMap == null) {
            bodyMap = new HashMap<>();
        }

        logger.d("IMHTTPClientManager: asyncPostRequest & url path = " + tag);
        CTHTTPRequest httpRequest = buildHTTPRequest(tag, bodyMap, JSONObject.class, extensions);

        // retryCnt is applied as the timeout here, and two later steps can change it. For example,
        // a value of 3 stays unchanged in setBadNetworkConfig (3 is not above 10000), and the
        // final overload then sets 15000 ms.
        httpRequest.timeout(retryCnt);
        setBadNetworkConfig(httpRequest, isSendWhenAppBackground);

        return asyncPostRequest(tag, httpRequest, callback, extensions);
    }

    /**
     * Unlike the map-based path, this one adds no custom extensions and no bad-network config.
     */
    public String asyncPostRequest(final String tag, IMHttpRequest httpRequest, IMResultCallBack<org.json.JSONObject> callback, int retryCnt) {

        final IMResultCallBack<org.json.JSONObject> backCallBack = callback;
        CTHTTPRequest request = buildHTTPRequest(tag, httpRequest, JSONObject.class);
        request.timeout(retryCnt);

        return asyncPostRequest(tag, request, backCallBack);
    }

    private String asyncPostRequest(final String tag, CTHTTPRequest httpRequest, final IMResultCallBack<org.json.JSONObject>

            callback) {
        return asyncPostRequest(tag, httpRequest, callback, (Map<String, Object>) null);
    }

    private String asyncPostRequest(final String tag, CTHTTPRequest httpRequest, final IMResultCallBack<org.json.JSONObject>

            callback, Map<String, Object> extensions) {
        // This fixed 15000 ms overwrites any timeout set by the public overloads. Callbacks are
        // delivered off the main thread.
        httpRequest.timeout(15000);
        httpRequest.setCallbackToMainThread(false);
        return imSendRequest(httpRequest, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {

                JSONObject responseBean = response.responseBean;

                logger.d("IMHTTPClientManager: asyncPostRequest success & url path = " + tag);

                // The bean is round-tripped to a string and parsed into org.json. A passing SOA
                // ack gives SUCCESS with the parsed object, and a failing ack gives ACKERROR with
                // no data. A parse failure or a null bean (the NullPointerException is caught
                // here) gives EXCEPTION.
                try {
                    String respBodyStr = responseBean.toString();
                    org.json.JSONObject result = new org.json.JSONObject(respBodyStr);
                    boolean isSuccess = IMLibUtil.isSoaAckSuccess(respBodyStr);
                    logger.d("IMHTTPClientManager: asyncPostRequest success & response body = " + result.toString());
                    if (isSuccess) {
                        if (callback != null) {
                            callback.onResult(ErrorCode.SUCCESS, result, null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(ErrorCode.ACKERROR, null, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult(ErrorCode.EXCEPTION, null, e);
                    }
                }

            }

            @Override
            public void onError(CTHTTPError error) {

                // A null error is replaced by an Exception with an empty message, so the callback
                // still receives an exception object.
                Exception exception = error != null ? error.exception : new Exception("");

                logger.d("IMHTTPClientManager: asyncPostRequest success & url path = " + tag);
                logger.d("IMHTTPClientManager: asyncPostRequest fail & response body = " + (exception != null ?
                        exception.getMessage() : ""));
                if (callback != null) {
                    callback.onResult(ErrorCode.FAILED, null, exception);
                }

            }
        }, extensions);
    }

    /**
     * 取消Helper 请求（全链路框架内）
     */
    public void cancelHelperRequest(String tag) {
        // Goes through SOAHTTPHelperV2 on the caller's thread, unlike cancelRequest, which uses
        // the shared client on a worker.
        SOAHTTPHelperV2.getInstance().cancelRequest(tag);

    }

    /**
     * Lifecycle hook required by IMManager; no startup work is needed here.
     */
    @Override
    public void doOnStart() {

    }

    /**
     * Nothing to clear on reset.
     */
    @Override
    public void reset() {

    }

    /**
     * A configured B cookie string from IMSDKConfig takes precedence. Otherwise the map is joined
     * as "k=v; k2=v2"; for example, {"bticket":"abc"} becomes "bticket=abc".
     */
    private String buildCookieHeader(Map<String, String> cookieMap) {
        String cookieHeader = IMSDKConfig.getBCookieString();
        if (TextUtils.isEmpty(cookieHeader)) {
            StringBuilder builder = new StringBuilder();
            if (cookieMap != null) {
                for (String cookieKey : cookieMap.keySet()) {
                    if (builder.length() > 0) {
                        builder.append("; ");
                    }
                    builder.append(cookieKey).append("=").append(cookieMap.get(cookieKey));
                }
            }
            cookieHeader = builder.toString();
        }
        return cookieHeader;
    }

    /**
     * Reads "bgground_request" from the core config JSON: nonzero gives true, and 0 or absent
     * gives false. A missing config or unparseable content falls through to true.
     */
    private boolean isEnableBackgroundRequest() {
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMCoreConfig();
            if (configModel != null) {
                org.json.JSONObject jsonObject = new org.json.JSONObject(configModel.configContent);
                return jsonObject.optInt("bgground_request", 0) != 0;
            }
        } catch (Exception e) {
            // ignore
        }
        return true;
    }

    /**
     * The config value is in seconds and is converted to milliseconds: 20 gives 20000. An absent
     * key or missing config gives 10000.
     */
    private int getTimeoutFromConfig() {
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMCoreConfig();
            if (configModel != null) {
                org.json.JSONObject jsonObject = new org.json.JSONObject(configModel.configContent);
                return jsonObject.optInt("http_timeout", 10) * 1000;
            }
        } catch (Exception e) {
            // ignore
        }
        return 10 * 1000;
    }

    /**
     * An absent key, missing config or parse failure means no retries.
     */
    private int getRetryCountFromConfig() {
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMCoreConfig();
            if (configModel != null) {
                org.json.JSONObject jsonObject = new org.json.JSONObject(configModel.configContent);
                return jsonObject.optInt("http_retry_count", 0);
            }
        } catch (Exception e) {
            // ignore
        }
        return 0;
    }

    /**
     * If the config enables background requests, sendWhenAppIsBackground is true. Otherwise it is
     * the inverse of the flag: false gives true, and true gives false. The retry count always
     * comes from config.
     */
    private void setBadNetworkConfig(CTHTTPRequest request, boolean isSendWhenAppBackground) {
        if (request == null) {
            return;
        }
        BadNetworkConfig badNetworkConfig = new BadNetworkConfig(true);
        if (isEnableBackgroundRequest()) {
            badNetworkConfig.sendWhenAppIsBackground = true;
        } else {
            badNetworkConfig.sendWhenAppIsBackground = !isSendWhenAppBackground;
        }
        badNetworkConfig.retryCount = getRetryCountFromConfig();
        request.setBadNetworkConfig(badNetworkConfig);

        // Only timeouts above 10000 ms are replaced. For example, 30000 with http_timeout 20
        // becomes 20000, while 5000 stays 5000.
        if (request.getTimeout() > 10 * 1000L) {
            request.timeout(getTimeoutFromConfig());
        }
    }

    private void setBCookie(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only B-side accounts get the ticket cookie. A logged-out user sends an empty ticket
        // value.
        if (!IMSDKConfig.isCtripBizAccount()) {
            return;
        }

        IMLoginInfo imLoginInfo = IMLoginManager.instance().currentLoginInfo();
        String btkt = imLoginInfo != null ? imLoginInfo.getToken() : "";
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put("bticket", btkt);
        String cookieHeader = buildCookieHeader(cookieMap);
        // 不记录cookie内容，其中含有登录票据
        logger.d("IMHTTPClientManager" + ": " + "cookieHeaders set");
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie is stored for this exact URL in the app-wide WebView cookie store.
        cookieManager.setCookie(url, cookieHeader);
    }

    private void initHtpClient() {

    }

}
