/*
 * Bridges server-sent event streams to React Native JavaScript. createSSE turns a JS request
 * description into a configured CTHTTPRequest and stores it in crnSSEManager under the caller's
 * _guid. A later callNativeSSE with "open" or "preload" looks that request up and hands it to
 * CtripHTTPSSEClient, while "close" removes it and cancels it. Stream callbacks become device
 * events named sse_<guid>_<kind>, and the map entry is dropped when the stream ends.
 * callNativeSSESync answers in-flight and cached-event queries synchronously, and every method
 * first lets a registered Robust patch take over the call.
 */
package ctrip.android.reactnative.modules;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.facebook.fbreact.specs.NativeCRNSSEClientSpec;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.http.SOABodyHeadHelper;
import ctrip.android.http.SOAHTTPUtil;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.sse.CtripHTTPSSEClient;
import ctrip.android.httpv2.sse.CtripHTTPSSEEvent;
import ctrip.android.httpv2.sse.CtripHTTPSSEListener;
import ctrip.android.httpv2.sse.CtripHTTPSSELoadType;
import ctrip.android.httpv2.sse.CtripHTTPSSEResponse;
import ctrip.android.httpv2.sse.cache.SSECacheResponse;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.CTLogUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Registered with React Native under the name CRNSSEClient, which is how JS reaches it; the spec
 * base class fixes the signatures the bridge calls.
 */
@ReactModule(name = NativeCRNSSEClientModule.NAME)
@ProguardKeep
public class NativeCRNSSEClientModule extends NativeCRNSSEClientSpec {
    public static final String NAME = "CRNSSEClient";
    private static final String TAG = "NativeCRNSSEClientModule";
    /**
     * Robust's patch hook: when a patch is registered here, each method's PatchProxy check can run
     * the patch and return its result instead of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each JS-supplied _guid to the request built by createSSE. Entries are added only in
     * createSSE and removed by close, or by the listeners when a stream closes or fails; opening a
     * stream leaves its entry in place.
     */
    private ConcurrentHashMap<String, CTHTTPRequest> crnSSEManager = new ConcurrentHashMap<>();

    public NativeCRNSSEClientModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Dispatches asynchronous commands from JS by the "method" key. preConnect and removeCache
     * work without a _guid, while open, preload and close need one; any other method is ignored.
     */
    @Override
    public void callNativeSSE(ReadableMap eventData) {
        if (PatchProxy.proxy(new Object[]{eventData}, this, changeQuickRedirect, false, 24910, new Class[]{ReadableMap.class}).isSupported) {
            return;
        }
        // Missing keys fall back to defaults, so a null eventData is handled as an unknown method
        // with no guid.
        String _guid = "";
        if (eventData != null && eventData.hasKey("_guid")) {
            _guid = eventData.getString("_guid");
        }

        String method = "unknown";
        if (eventData != null && eventData.hasKey("method")) {
            method = eventData.getString("method");
        }

        ReadableMap params = null;
        if (eventData != null && eventData.hasKey("params")) {
            params = eventData.getMap("params");
        }

        // Warms a connection to the given host, and does so only when a non-empty host is
        // supplied.
        if ("preConnect".equals(method)) {
            String host = "";
            if (eventData != null && eventData.hasKey("host")) {
                host = eventData.getString("host");
            }
            if (!TextUtils.isEmpty(host)) {
                CtripHTTPSSEClient.getInstance().preConnectWithHost(host);
            }
        } else if ("removeCache".equals(method)) {
            removeCacheResponse(params);
        } else {
            // From here on, a guid is required, because open, preload and close all act on the
            // request stored under it.
            if (TextUtils.isEmpty(_guid) || TextUtils.isEmpty(method)) {
                return;
            }
            // Does nothing if createSSE was never called with this guid, so JS must create before
            // it opens.
            if ("open".equals(method) || "preload".equals(method)) {
                if (crnSSEManager != null && crnSSEManager.containsKey(_guid)) {
                    CTHTTPRequest request = crnSSEManager.get(_guid);
                    if (request != null) {
                        this.sseRequest(request, _guid, "preload".equals(method));
                    }
                }
            } else if ("close".equals(method)) {
                closeSSERequest(_guid);
            }
        }
    }

    /**
     * Synchronous counterpart of callNativeSSE that returns its answer directly to JS.
     */
    @Override
    public WritableMap callNativeSSESync(ReadableMap eventData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventData}, this, changeQuickRedirect, false, 24911, new Class[]{ReadableMap.class});
        if (proxyResult.isSupported) {
            return (WritableMap) proxyResult.result;
        }
        String method = "unknown";
        if (eventData != null && eventData.hasKey("method")) {
            method = eventData.getString("method");
        }

        ReadableMap params = null;
        if (eventData != null && eventData.hasKey("params")) {
            params = eventData.getMap("params");
        }

        // Always returned: it holds "result" for isSameRequestOnRoad or "events" for
        // getCacheEventsSync, and it stays empty for any other method or when an exception is
        // caught.
        WritableMap localResponseMap = Arguments.createMap();
        try {
            if ("isSameRequestOnRoad".equals(method)) {
                boolean isOnRode = isSameRequestOnRoad(params);
                localResponseMap.putBoolean("result", isOnRode);
            } else if ("getCacheEventsSync".equals(method)) {
                WritableArray events = getCacheResponse(params);
                localResponseMap.putArray("events", events);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localResponseMap;
    }

    /**
     * Builds the request from the JS map and stores it under _guid without sending it. Sending
     * waits for a later open or preload.
     */
    @Override
    public void createSSE(String url, ReadableMap data) {
        if (PatchProxy.proxy(new Object[]{url, data}, this, changeQuickRedirect, false, 24909, new Class[]{String.class, ReadableMap.class}).isSupported) {
            return;
        }
        // parse the params into a POJO
        RNSSEParams request = ReactNativeJson.convertToPOJO(data, RNSSEParams.class);
        // timeout
        int timeout = Math.abs(request.timeout);
        // Values above 1000 are taken as milliseconds and reduced to seconds, so 15000 and 15 both
        // become 15. The sign is dropped first, so -15000 also gives 15.
        timeout = timeout > 1000 ? timeout / 1000 : timeout;
        // Converted back to milliseconds before formatting, so both inputs above reach
        // formatTimeout as 15000.
        request.timeout = SOAHTTPUtil.formatTimeout(timeout * 1000);

        // from is appended before the SOA head is built, so the head is built with the final URL.
        url = SOAHTTPUtil.appendFrom(url, request.from);
        Map<String, Object> bodyData = null;
        // A body that is absent or not a string is parsed into a map, and a head can then be added
        // to it. A string body skips this block, leaves bodyData null, and is parsed as a whole
        // when the request is built.
        if (!data.hasKey("body") || data.getType("body") != ReadableType.String) {
            try {
                bodyData = JSON.parseObject(request.body, new TypeReference<HashMap<String, Object>>(){});
            } catch (Exception e) {
                bodyData = new HashMap<>();
                e.printStackTrace();
                LogUtil.e("error when parse body", e);
            }
    
            // Both a parse failure and a null parse result leave an empty map, so the head logic
            // always has a map to work on.
            if (bodyData == null) {
                bodyData = new HashMap<>();
            }
    
            // append SOA2 header
            if (!bodyData.containsKey("head")) {
                com.alibaba.fastjson.JSONObject header = new com.alibaba.fastjson.JSONObject();
                // With no caller head, SOA2 requests get a generated head that uses the extension
                // list; other requests get an empty JSON object.
                bodyData.put("head",
                        request.isSOA2 ? ctrip.android.http.SOABodyHeadHelper.buildRequestHeadForCRN(request.extension, url) : header);
            } else {
                // With a caller head on an SOA2 request, a default head is built and the caller's
                // keys are copied over it, so the caller's values win. If this throws, the
                // caller's head is left unchanged.
                if (request.isSOA2) {
                    try {
                        com.alibaba.fastjson.JSONObject header = ctrip.android.http.SOABodyHeadHelper.buildRequestHeadForCRN(null, url);
                        Object userHeader = bodyData.get("head");
                        if (userHeader != null) {
                            String jsonStr = userHeader.toString();
                            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(jsonStr);
                            if (json != null) {
                                header.putAll(json);
                            }
                        }
                        bodyData.put("head", header);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        // Null here means the body came as a string.
        request.bodyData = bodyData;
        // Defaults keep later code free of null checks on body and headers.
        if (request.body == null) {
            request.body = "";
        }
        if (request.headers == null) {
            request.headers = new HashMap<>();
        }

        // SOA2 requests override the user-agent header with the device user agent.
        if (request.isSOA2) {
            String userAgent = DeviceUtil.getUserAgent();
            // Packages for which isMCDReleasePackage is false get "_testPackage" appended to the
            // user agent.
            if (!ctrip.android.basebusiness.env.Package.isMCDReleasePackage()) {
                userAgent += "_testPackage";
            }
            request.headers.put("user-agent", userAgent);
        }
        // 发送request请求
        CTHTTPRequest req = CTHTTPRequest.buildHTTPRequest(url, bodyData == null ? JSON.parseObject(request.body) : bodyData, JSONObject.class)
                .timeout(request.timeout)
                .httpHeaders(request.headers)
                .setCallbackToMainThread(false)
                .from("CRN");

        // By this point the request is built with the parsed map, or with a fastjson parse of the
        // string body, and main-thread callback delivery is turned off. Extra log info is attached
        // only when supplied.
        Map<String, String> extLogInfo = request.extLogInfo;
        if (extLogInfo != null) {
            req.extLogInfo(extLogInfo);
        }

        // The common head is turned off for this request; the only head it carries is whatever was
        // placed in bodyData above.
        req.setUseCommonHead(false);

        // Cache settings apply only when JS sent a cachePolicy. The expiry is multiplied by 1000
        // as a long, so large values do not overflow int.
        NativeCRNHTTPClientModule.CacheConfig cachePolicy = request.cachePolicy;
        if (cachePolicy != null) {
            // Location is MEN_DISK only for "MEM_AND_DISK" or "MEM_DISK", in any case; any other
            // value, including null, gives MEM.
            CTHTTPClient.CacheConfig config = new CTHTTPClient.CacheConfig(
                    cachePolicy.cacheExpireTime * 1000L,
                    cachePolicy.enableCache,
                    !"MEM_AND_DISK".equalsIgnoreCase(cachePolicy.cacheLocation) &&
                            !"MEM_DISK".equalsIgnoreCase(request.cachePolicy.cacheLocation) ?
                            CTHTTPClient.CacheConfig.CacheLocation.MEM :
                            CTHTTPClient.CacheConfig.CacheLocation.MEN_DISK
            );
            // The client's default cache key is kept unless JS gives one.
            if (cachePolicy.cacheKey != null) {
                config.cacheKey = cachePolicy.cacheKey;
            }
            // disableReadCache is inverted, so a policy that omits it keeps cache reads on.
            config.readCache = !cachePolicy.disableReadCache;
            config.removeCacheWhenUsedOnce = cachePolicy.removeCacheWhenUsedOnce;
            req.cacheConfig(config);
        }
        // A request without a _guid is built but never stored, so no later command can open it.
        if (!TextUtils.isEmpty(request._guid)) {
            crnSSEManager.put(request._guid, req);
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Drops the stored request without cancelling it. The listeners use this after the stream has
     * already closed or failed, and it returns whether an entry was present.
     */
    private boolean removeSSERequest(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 24915, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean result = false;
        try {
            if (this.crnSSEManager != null && this.crnSSEManager.containsKey(key)) {
                this.crnSSEManager.remove(key);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handles a JS close: removes the entry and cancels the live stream through the request tag.
     * It returns false for an empty or unknown guid.
     */
    private boolean closeSSERequest(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 24914, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean result = false;
        try {
            if (this.crnSSEManager != null && this.crnSSEManager.containsKey(key)) {
                CTHTTPRequest request = this.crnSSEManager.remove(key);
                if (request != null) {
                    CtripHTTPSSEClient.getInstance().cancelRequest(request.getRequestTag());
                }
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Sends a stored request. A normal open forwards every stream callback to JS; a preload sends
     * the request with a listener that forwards nothing.
     */
    private void sseRequest(final CTHTTPRequest request, final String guid, boolean isPreload) {
        if (PatchProxy.proxy(new Object[]{request, guid, Byte.valueOf(isPreload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24912, new Class[]{CTHTTPRequest.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // The preload flag is set on the stored request itself, so it stays set if the same guid
        // is opened again.
        if (isPreload && request != null) {
            request.isPreload = true;
        }
        // Every event this listener emits is prefixed with sse_<guid>_, so each JS subscriber
        // hears only its own stream.
        CtripHTTPSSEListener sseRequestListener = new CtripHTTPSSEListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOpen(CtripHTTPSSEResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 24919, new Class[]{CtripHTTPSSEResponse.class}).isSupported) {
                    return;
                }
                String type = "sse_" + guid + "_open";
                String loadType = CtripHTTPSSELoadType.network.name();
                WritableMap responseHeaders = new WritableNativeMap();
                // Starts at -1 and keeps that value when there is no response. A raw HTTP response
                // code, when present, replaces the code from the wrapper.
                int statusCode = -1;
                try {
                    if (response != null) {
                        statusCode = response.getStatusCode();
                        loadType = response.getLoadType().name();
                        if (response.getResponse() != null) {
                            statusCode = response.getResponse().code();

                            // OkHttp's get(name) returns the last value for a name, so a header
                            // that repeats appears once, with its last value.
                            okhttp3.Headers headers = response.getResponse().headers();
                            if (headers != null && headers.size() > 0) {
                                for (int i = 0; i < headers.size(); i++) {
                                    responseHeaders.putString(headers.name(i), headers.get(headers.name(i)));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WritableMap openData = Arguments.createMap();
                openData.putInt("statusCode", statusCode);
                openData.putMap("responseHeaders", responseHeaders);
                openData.putString("loadType", loadType);
                sendEvent(type, openData);
            }

            @Override
            public void onClosed(CtripHTTPSSEResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 24921, new Class[]{CtripHTTPSSEResponse.class}).isSupported) {
                    return;
                }
                String type = "sse_" + guid + "_close";
                // The entry is dropped before the close event goes out, so JS handlers already see
                // the guid as gone.
                removeSSERequest(guid);
                WritableMap closeData = Arguments.createMap();
                sendEvent(type, closeData);
            }

            @Override
            public void onFailure(CtripHTTPSSEResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 24922, new Class[]{CtripHTTPSSEResponse.class}).isSupported) {
                    return;
                }
                // The error code follows the same order as in onOpen: -1, then the wrapper's code,
                // then the raw HTTP code.
                String type = "sse_" + guid + "_error";
                int statusCode = -1;
                if (response != null) {
                    statusCode = response.getStatusCode();
                    if (response.getResponse() != null) {
                        statusCode = response.getResponse().code();
                    }
                }
                // The throwable's message is appended when there is one; stack traces are printed
                // only in test environments.
                String errorMessage = "sse crn onFailure:";
                if (response != null && response.getThrowable() != null) {
                    errorMessage += response.getThrowable().getMessage();
                    if (Env.isTestEnv()) {
                        response.getThrowable().printStackTrace();
                    }
                }
                // A failed stream's entry is removed, so opening the same guid again needs a fresh
                // createSSE.
                removeSSERequest(guid);
                WritableMap errorData = Arguments.createMap();
                errorData.putInt("errorCode", statusCode);
                errorData.putString("errorMessage", errorMessage);
                sendEvent(type, errorData);
            }

            @Override
            public void onEvent(CtripHTTPSSEResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 24920, new Class[]{CtripHTTPSSEResponse.class}).isSupported) {
                    return;
                }
                // The event name ends with the SSE event type, which defaults to "message": an
                // untyped event on guid abc is sent as sse_abc_message.
                String type = "sse_" + guid + "_";
                WritableMap data = Arguments.createMap();
                data.putString("id", response != null ? response.getResponseId() : "");
                String eventType = response != null ? response.getResponseType() : "";
                if (TextUtils.isEmpty(eventType)) {
                    eventType = "message";
                }
                data.putString("event", eventType);
                data.putString("loadType", response != null && response.getLoadType() != null ? response.getLoadType().name() : "");
                String finalType = type + eventType;
                String responseData = response != null ? response.getResponseData() : "";
                WritableNativeMap dataObj = null;
                try {
                    // Payloads that parse as a JSON object go to dataObj with data set to "". Any
                    // other payload, such as "hello" or a JSON array, fails to parse and goes to
                    // data as raw text with an empty dataObj, so JS always receives both keys.
                    if (!TextUtils.isEmpty(responseData)) {
                        JSONObject json = new JSONObject(responseData);
                        dataObj = ReactNativeJson.convertJsonToMap(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataObj != null) {
                    data.putMap("dataObj", dataObj);
                    data.putString("data", "");
                } else {
                    data.putString("data", responseData);
                    data.putMap("dataObj", new WritableNativeMap());
                }
                sendEvent(finalType, data);
            }
        };

        // For a normal open, the forwarding listener is the one that gets passed.
        CtripHTTPSSEListener sseCacheListener = sseRequestListener;
        // The preload listener ignores open and event callbacks, and only clears the guid entry
        // when the stream closes or fails.
        if (isPreload) {
            sseCacheListener = new CtripHTTPSSEListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOpen(CtripHTTPSSEResponse response) {

                }

                @Override
                public void onEvent(CtripHTTPSSEResponse response) {

                }

                @Override
                public void onClosed(CtripHTTPSSEResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 24923, new Class[]{CtripHTTPSSEResponse.class}).isSupported) {
                        return;
                    }
                    removeSSERequest(guid);
                }

                @Override
                public void onFailure(CtripHTTPSSEResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 24924, new Class[]{CtripHTTPSSEResponse.class}).isSupported) {
                        return;
                    }
                    removeSSERequest(guid);
                }
            };
        }

        CtripHTTPSSEClient.getInstance().sendSSERequest(request, sseCacheListener);
    }

    /**
     * Asks the SSE client whether a request with this cache key is in flight. A missing or
     * non-string cacheKey gives false.
     */
    private boolean isSameRequestOnRoad(ReadableMap data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24916, new Class[]{ReadableMap.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (data != null && data.hasKey("cacheKey") && data.getType("cacheKey") == ReadableType.String) {
            String cacheKey = data.getString("cacheKey");
            return CtripHTTPSSEClient.getInstance().isOnRoad(cacheKey);
        }
        return false;
    }

    /**
     * Sends to JS as a device event; it is dropped if the context is null.
     */
    private void sendEvent(String eventName, WritableMap params) {
        if (PatchProxy.proxy(new Object[]{eventName, params}, this, changeQuickRedirect, false, 24913, new Class[]{String.class, WritableMap.class}).isSupported) {
            return;
        }
        ReactContext instance = getReactApplicationContext();
        if (instance != null) {
            instance.emitDeviceEvent(eventName, params);
        }
    }

    /**
     * A null map returns early. A missing or non-string cacheKey still calls the client with an
     * empty key, and exceptions are logged with the key.
     */
    private void removeCacheResponse(ReadableMap data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24918, new Class[]{ReadableMap.class}).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        String cacheKey = "";
        try {
            if (data.hasKey("cacheKey") && data.getType("cacheKey") == ReadableType.String) {
                cacheKey = data.getString("cacheKey");
            }
            CtripHTTPSSEClient.getInstance().removeCacheResponse(cacheKey);
        } catch (Exception e) {
            CTLogUtil.logError(TAG, "removeCacheResponse exception cacheKey:" + cacheKey + ";error:" + e.getMessage());
        }
    }

    /**
     * Reads cached events for a key into the same shape as the live onEvent payload, always
     * returning an array, which is empty on null input, a cache miss or an error.
     */
    private WritableArray getCacheResponse(ReadableMap data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24917, new Class[]{ReadableMap.class});
        if (proxyResult.isSupported) {
            return (WritableArray) proxyResult.result;
        }
        WritableArray responseWritableArray = new WritableNativeArray();
        if (data == null) {
            return responseWritableArray;
        }
        String cacheKey = "";
        if (data.hasKey("cacheKey") && data.getType("cacheKey") == ReadableType.String) {
            cacheKey = data.getString("cacheKey");
        }

        // Without onlyMemory, the lookup uses memory and disk.
        boolean onlyMemory = false;
        if (data.hasKey("onlyMemory")) {
            onlyMemory = data.getBoolean("onlyMemory");
        }

        try {
            // The lookup config enables caching with 1000 * 30 as its first argument, and MEM or
            // MEN_DISK as its location depending on onlyMemory.
            CTHTTPClient.CacheConfig config = new CTHTTPClient.CacheConfig(
                    1000 * 30,
                    true,
                    cacheKey,
                    onlyMemory ?
                            CTHTTPClient.CacheConfig.CacheLocation.MEM : CTHTTPClient.CacheConfig.CacheLocation.MEN_DISK
            );
            SSECacheResponse response = CtripHTTPSSEClient.getInstance().getCacheResponse(cacheKey, config);
            // A missing response, a null list and an empty list all return the empty array; null
            // events inside the list are skipped.
            if (response == null || response.sseEventList == null || response.sseEventList.size() <= 0) {
                return responseWritableArray;
            }
            for (CtripHTTPSSEEvent event : response.sseEventList) {
                if (event == null) {
                    continue;
                }
                WritableMap eventData = Arguments.createMap();
                eventData.putString("id", event.id);
                String eventType = event.type;
                if (TextUtils.isEmpty(eventType)) {
                    eventType = "message";
                }
                eventData.putString("event", eventType);
                // Cached events are always marked with the cache load type, which lets JS tell
                // them apart from network events.
                eventData.putString("loadType", CtripHTTPSSELoadType.cache.name());
                String rawData = event.data;
                WritableNativeMap dataObj = null;
                try {
                    if (!TextUtils.isEmpty(rawData)) {
                        JSONObject json = new JSONObject(rawData);
                        dataObj = ReactNativeJson.convertJsonToMap(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The same dataObj/data split as onEvent: JSON-object text becomes a map and data
                // becomes "", otherwise the raw text is kept.
                if (dataObj != null) {
                    eventData.putMap("dataObj", dataObj);
                    eventData.putString("data", "");
                } else {
                    eventData.putString("data", rawData);
                    eventData.putMap("dataObj", new WritableNativeMap());
                }
                responseWritableArray.pushMap(eventData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseWritableArray;
    }


    /**
     * Receives the JS request map through ReactNativeJson.convertToPOJO in createSSE. Its fields
     * are read and rewritten there before the request is built.
     */
    @ProguardKeep
    public static class RNSSEParams {
        public String _guid;

        /**
         * The raw value may be seconds or milliseconds; createSSE overwrites it with the formatted
         * millisecond value.
         */
        public int timeout;

        /**
         * Defaults to true, so a request gets the SOA head and user-agent handling unless JS sends
         * false.
         */
        public boolean isSOA2 = true;

        public String method = "POST";

        public Map<String, String> headers;

        /**
         * JSON text. When it is not a string in the JS map, it is parsed into bodyData instead of
         * being sent as is.
         */
        public String body;

        public String from;

        /**
         * Set only by createSSE to the parsed body with its head, and null when the body came as a
         * string.
         */
        Map<String, Object> bodyData;

        public List<Map<String, String>> extension;

        public Map<String, String> extLogInfo;

        public NativeCRNHTTPClientModule.CacheConfig cachePolicy;
    }
}
