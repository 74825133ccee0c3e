/*
 * Bridges native services to a JS engine: toast, packed-file reads, screen metrics, config info,
 * HTTP requests, and timeout and interval timers, with async results sent back into the active
 * JSCore. HTTP results are gathered into an org.json object, posted to the main looper, then
 * handed to fetchcallback, which runs on the JSCoreWorker when the manager's worker flag is on and
 * on the main looper otherwise. setTimeout posts delayed Runnables on the main-looper handler and
 * tracks them in runnableMap, while setInterval runs java.util.Timer threads tracked in timerMap.
 * The clear methods look up those static maps by the numeric id string that the set methods
 * returned. Each method declared in NativePlugin first asks PatchProxy.proxy whether a replacement
 * is registered and, if so, returns that result instead of running its own body.
 */
package ctrip.android.view.hybrid3.plugin;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;
import ctrip.android.view.h5.HybridConfig;
import ctrip.android.view.hybrid3.Hybridv3JSCoreWrapper;
import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.bridge.JSCoreHelper;
import ctrip.android.view.hybrid3.common.JSCore;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.android.view.hybrid3.util.PackerUtils;
import com.android.common.utils.toast.ToastCompat;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.config.AppInfoConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.ResponseBody;

/**
 * Reached through getInstance; the timer bookkeeping lives in static fields, so ids stay valid
 * across instances, while handler belongs to each instance.
 */
public class NativePlugin {
    /**
     * Read by every PatchProxy.proxy call below; when proxy reports isSupported, the method
     * returns the proxied result (or simply returns, for void methods) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log tag passed to every Hybridv3LogUtils.log call in this class.
     */
    private static final String tag = "CtripHybrid3-NativeHelper";

    /**
     * Source of setTimeout ids; incrementAndGet makes the first id 1, so the -1 returned on
     * failure never matches a real id.
     */
    private static AtomicLong runnableSeq = new AtomicLong(0);

    /**
     * Separate counter for setInterval ids, so a timeout and an interval can carry the same
     * number; each clear method looks only in its own map.
     */
    private static AtomicLong timerSeq = new AtomicLong(0);

    /**
     * Pending setTimeout tasks keyed by id; an entry is added before the task is posted and
     * removed either when the task runs or by clearTimeout, and a concurrent map is used because
     * those two sides may run on different threads.
     */
    private static Map<Long, Runnable> runnableMap = new ConcurrentHashMap<Long, Runnable>();

    /**
     * Running interval timers keyed by id; clearInterval cancels and removes an entry, while
     * clearAllInterval cancels every timer but leaves the entries in place.
     */
    private static Map<Long, Timer> timerMap = new ConcurrentHashMap<Long, Timer>();


    /**
     * Main-looper handler: delayed timeouts fire on it, HTTP results are posted to it, and JS
     * callbacks run on it when the worker flag is off.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: INSTANCE is created when this holder class is initialized, which the JVM does
     * at most once and thread-safely.
     */
    public static class NativePluginHolder {
        private static NativePlugin INSTANCE = new NativePlugin();

        private NativePluginHolder() {
        }
    }

    /**
     * Returns the holder's shared instance unless a redirect supplies another one.
     */
    public static NativePlugin getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29477, new Class[0], NativePlugin.class);
        if (result.isSupported) {
            return (NativePlugin) result.result;
        }
        return NativePluginHolder.INSTANCE;
    }

    public void toast(String msg, int k) {
        if (PatchProxy.proxy(new Object[]{msg, new Integer(k)}, this, changeQuickRedirect, false, 29478, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from building or showing the toast is swallowed and only logged.
        try {
            // k of 10 or more selects Toast.LENGTH_LONG, smaller values Toast.LENGTH_SHORT.
            ToastCompat.makeText(FoundationContextHolder.getContext(), msg, k >= 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, "NativeToast exception.");
        }
    }

    /**
     * Reads a file through PackerUtils after dropping any query string; filename must be non-null,
     * since contains is called on it.
     */
    public String readFileSync(String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, false, 29479, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Tick.start and Tick.end bracket only the strip and the read; the label uses the name as
        // passed, query string included.
        Tick.start("readFileSync|" + filename);
        String ret = null;
        // Everything from the first '?' on is dropped, so "page/index.js?v=3" becomes
        // "page/index.js".
        if (filename.contains("?")) {
            filename = filename.split("\\?")[0];
        }
        ret = PackerUtils.readPackerFile(filename);
        Tick.end();
        return ret;
    }

    /**
     * Builds a JSON string of the screen size in density-independent units by dividing the pixel
     * sizes by DisplayMetrics.density.
     */
    public String screenInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29480, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> res = new HashMap<String, Object>();
        WindowManager windowManager = (WindowManager) FoundationContextHolder.getContext().getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        float scale = dm.density;
        // Example: 1080x2340 px at density 2.75 gives screeWidth 392.73 and screeHeight 850.91.
        float screeWidth = ((float) width) / scale;
        res.put("screeWidth", Float.valueOf(screeWidth));
        float screeHeight = ((float) height) / scale;
        res.put("screeHeight", Float.valueOf(screeHeight));
        res.put("offsetWidth", Float.valueOf(screeWidth));
        // offsetHeight is 30 units less than screeHeight (820.91 in the example above), while
        // offsetWidth equals screeWidth.
        res.put("offsetHeight", Float.valueOf(screeHeight - 30.0f));
        res.put("scale", Float.valueOf(scale));
        org.json.JSONObject ret = new org.json.JSONObject(res);
        return ret.toString();
    }

    /**
     * Returns the string form of the init params that the hybrid business config builds for the
     * app context.
     */
    public String getcInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29481, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return HybridConfig.getHybridBusinessConfig().getHybridInitParams(FoundationContextHolder.getContext()).toString();
    }

    /**
     * Displays nothing; like hideLoading, it only writes a log line.
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Hybridv3LogUtils.log(tag, "Native showLoading....");
    }

    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Hybridv3LogUtils.log(tag, "Native hideLoading....");
    }

    private static final String HEAD_CONTENT_TYPE = "Content-Type";

    private static final String HEAD_ACCEPT = "Accept";

    private static final String HEAD_USER_ANGENT = "User-Agent";

    private static final String HEAD_ACCEPT_JSON = "application/json";

    private static final String HEAD_CONTENT_TYPE_UTF8 = "application/json;charset=utf-8";

    /**
     * Request timeout in milliseconds passed to each asyncGet and asyncPost call in this class.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Sends an HTTP request described by the JSON string param (method, headers, body, timeout)
     * and reports the outcome to JS through fetchcallback under callbackid; a null or empty url
     * returns at once with no callback.
     */
    public void ctripHttpFetch(final String url, String param, String callbackid) {
        if (PatchProxy.proxy(new Object[]{url, param, callbackid}, this, changeQuickRedirect, false, 29484, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (url == null || url.length() < 1) {
            return;
        }
        Hybridv3LogUtils.log(tag, "native helper ctripHttpFetch, url is:" + url + ";params is:" + param + ";callbackid is:" + callbackid);

        // One result object shared by both callbacks: a failure puts status "0", and a response
        // puts the HTTP code as a string plus the body text, e.g. {"status":"200","body":"..."}.
        final org.json.JSONObject res = new org.json.JSONObject();
        try {

            // Any parse error, or a missing method that makes toUpperCase throw, ends in the catch
            // below, so no request is sent and JS gets no callback.
            JSONObject jsonObject = JSON.parseObject(param);
            String method = jsonObject.getString("method");
            String headers = jsonObject.getString("headers");
            String body = jsonObject.getString("body");
            int timeout = jsonObject.getIntValue("timeout");

            CtripHTTPClientV2 ctripHTTPClientV2 = CtripHTTPClientV2.getInstance();

            CtripHTTPCallbackV2 httpCallback = new CtripHTTPCallbackV2() {
                @Override
                public void onFailure(CtripHttpFailure ctripHttpFailure) {
                    if (PatchProxy.proxy(new Object[]{ctripHttpFailure}, this, changeQuickRedirect, false, 29494, new Class[]{CtripHttpFailure.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // err is always passed as null, so JS tells a failure from a success only
                        // by this "0" status.
                        res.put("status", "0");
                        // The result moves onto the main looper before fetchcallback, which may
                        // then hand it on to the JSCoreWorker.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29496, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                fetchcallback(callbackid, null, res);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(CtripHttpResponse ctripHttpResponse) {
                    if (PatchProxy.proxy(new Object[]{ctripHttpResponse}, this, changeQuickRedirect, false, 29495, new Class[]{CtripHttpResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // A result is posted only when both the okhttp response and its body
                        // exist; otherwise nothing is sent back for this request.
                        if (ctripHttpResponse.getResponse() != null && ctripHttpResponse.getResponse().body() != null) {
                            ResponseBody body = ctripHttpResponse.getResponse().body();
                            // The body is read fully and decoded as UTF-8 whatever charset the
                            // response declares; bytes() consumes the body, so it cannot be read a
                            // second time.
                            String bodyText = new String(body.bytes(), "UTF-8");
                            res.put("status", String.valueOf(ctripHttpResponse.getResponse().code()));
                            res.put("body", bodyText);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29497, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    fetchcallback(callbackid, null, res);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

            // Caller headers are merged over the defaults built by hashMapFromJSONObject; the body
            // string becomes a map of its top-level JSON fields, which is empty when body is
            // missing.
            Map<String, String> headerMap = hashMapFromJSONObject(JSON.parseObject(headers));
            Map<String, Object> paramMap = getMapFromJSONObject(body);

            Hybridv3LogUtils.log(tag, "ctripHttpFetch invoke...fetch timeout is:" + timeout);

            // Only GET and POST, in any letter case, send a request; any other method falls
            // through and no callback is ever made.
            switch (method.toUpperCase()) {
                case "GET":
                    Hybridv3LogUtils.log(tag, "ctripHttpFetch get invoke...headerMap is:" + headerMap.toString());
                    Hybridv3LogUtils.log(tag, "ctripHttpFetch get invoke...bodyMap is:" + paramMap.toString());
                    // GET hands the body map to asyncGet as its parameter map.
                    ctripHTTPClientV2.asyncGet(url, paramMap, httpCallback, TIMEOUT, headerMap);
                    break;
                case "POST":
                    Hybridv3LogUtils.log(tag, "ctripHttpFetch post invoke...headerMap is:" + headerMap.toString());
                    Hybridv3LogUtils.log(tag, "ctripHttpFetch post invoke...bodyMap is:" + paramMap.toString());
                    // POST sends the body map re-serialized as a JSON string, so a body that is
                    // not a JSON object goes out as {}.
                    ctripHTTPClientV2.asyncPost(url, JSON.toJSONString(paramMap), httpCallback, TIMEOUT, headerMap, false, false, true);
                    break;
            }
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches url with GET, no parameters and only the default headers, then reports the result in
     * the same shape and through the same path as ctripHttpFetch.
     */
    public void ctripHttpReadFile(final String url, String callbackid) {
        if (PatchProxy.proxy(new Object[]{url, callbackid}, this, changeQuickRedirect, false, 29485, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (url == null || url.length() < 1) {
            return;
        }
        Hybridv3LogUtils.log(tag, "native helper ctripHttpReadFile, url is:" + url + ";callbackid is:" + callbackid);

        final org.json.JSONObject res = new org.json.JSONObject();
        try {

            CtripHTTPClientV2 chc = CtripHTTPClientV2.getInstance();

            CtripHTTPCallbackV2 cb = new CtripHTTPCallbackV2() {
                @Override
                public void onFailure(CtripHttpFailure ctripHttpFailure) {
                    if (PatchProxy.proxy(new Object[]{ctripHttpFailure}, this, changeQuickRedirect, false, 29498, new Class[]{CtripHttpFailure.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        res.put("status", "0");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29500, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                fetchcallback(callbackid, null, res);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(CtripHttpResponse ctripHttpResponse) throws IOException {
                    if (PatchProxy.proxy(new Object[]{ctripHttpResponse}, this, changeQuickRedirect, false, 29499, new Class[]{CtripHttpResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        if (ctripHttpResponse.getResponse() != null && ctripHttpResponse.getResponse().body() != null) {
                            ResponseBody body = ctripHttpResponse.getResponse().body();
                            String bodyText = new String(body.bytes(), "UTF-8");
                            res.put("status", String.valueOf(ctripHttpResponse.getResponse().code()));
                            res.put("body", bodyText);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29501, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    fetchcallback(callbackid, null, res);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

            // Passing null yields just the three defaults: a User-Agent from AppInfoConfig, and
            // JSON for both Accept and Content-Type.
            Map<String, String> headerMap = hashMapFromJSONObject(null);

            Hybridv3LogUtils.log(tag, "ctripHttpReadFile get invoke url is:" + url + ";headerMap is:" + headerMap.toString());
            chc.asyncGet(url, null, cb, TIMEOUT, headerMap);
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Delivers a fetch result to the JSCore that is active when the task runs, not the one active
     * when the request started; if none is active, the result is dropped.
     */
    public void fetchcallback(final String callbackid, final org.json.JSONObject err, final org.json.JSONObject res) {
        if (PatchProxy.proxy(new Object[]{callbackid, err, res}, this, changeQuickRedirect, false, 29486, new Class[]{String.class, org.json.JSONObject.class, org.json.JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29502, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                JSCore activejsCore = JSCoreHelper.getInstance().getActiveJSCore();
                if (activejsCore != null) {
                    Hybridv3Manager.getInstance().sendToDebugIDE(activejsCore, "__fetch__callback", callbackid, err, res);
                }
            }
        };
        // The worker flag is read when fetchcallback is called, and it picks the JSCoreWorker or
        // the main looper for the delivery.
        if (Hybridv3Manager.getInstance().getUsingJSCoreWorker()) {
            JSCoreWorker.getInstance().work(task);
        } else {
            handler.post(task);
        }

    }

    /**
     * 将JSON字符串解析为Map
     *
     * @param jsonStr JSON字符串
     * @return Map对象
     */
    @SuppressWarnings("unused")

    private HashMap<String, Object> getMapFromJSONObject(String jsonStr) {
        // Returns an empty map for null, empty or unparsable input; only top-level entries are
        // copied, so nested values stay fastjson objects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 29493, new Class[]{String.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            if (jsonStr != null && jsonStr.length() > 0) {

                com.alibaba.fastjson.JSONObject paramJson = JSON.parseObject(jsonStr);
                Set<Map.Entry<String, Object>> sets = paramJson.entrySet();
                for (Map.Entry<String, Object> entry : sets) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds request headers: User-Agent, Accept and Content-Type each get a default only when
     * json lacks that exact key, then json's own entries are copied in and any Accept-Encoding
     * entry is dropped.
     */
    private HashMap<String, String> hashMapFromJSONObject(com.alibaba.fastjson.JSONObject json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 29492, new Class[]{com.alibaba.fastjson.JSONObject.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            // Key checks are case-sensitive: a caller header "content-type" does not suppress the
            // default "Content-Type", so both end up in the map.
            if (json == null || !json.containsKey("User-Agent")) {
                map.put(HEAD_USER_ANGENT, AppInfoConfig.getAppUserAgent());
            }

            if (json == null || !json.containsKey(HEAD_ACCEPT)) {
                map.put(HEAD_ACCEPT, HEAD_ACCEPT_JSON);
            }

            if (json == null || !json.containsKey(HEAD_CONTENT_TYPE)) {
                map.put(HEAD_CONTENT_TYPE, HEAD_CONTENT_TYPE_UTF8);
            }

            // With no caller headers the defaults are returned as they are; the Accept-Encoding
            // removal has nothing to remove in that case.
            if (json == null) {
                return map;
            }

            // The object is re-serialized and parsed back as a plain map before its entries are
            // copied; e.g. {"Accept":"text/html","Accept-Encoding":"gzip"} yields Accept
            // text/html, the default User-Agent and Content-Type, and no Accept-Encoding.
            Map<String, String> paramJson = (Map<String, String>) JSON.parse(json.toJSONString());
            if (paramJson != null) {
                map.putAll(paramJson);
            }

            //删除accept-encoding
            map.remove("Accept-Encoding");

        } catch (Exception e) {
            // On any failure the map is returned with whatever entries were added before the
            // exception.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 该接口能够保证js侧的callbackID对应并保存所有的Runnable对象
     */
    public String setTimeout(final String callbackid, final int sleeptime) {
        // Schedules a one-shot JS callback after sleeptime ms on the main looper and returns its
        // id as a string, or "-1" if scheduling threw; that id is what clearTimeout takes.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callbackid, new Integer(sleeptime)}, this, changeQuickRedirect, false, 29487, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        long timouid = -1;
        try {
            // The JSCore active now is captured and used when the task fires, even if another one
            // is active by then.
            final JSCore jsCore = JSCoreHelper.getInstance().getActiveJSCore();
            // callbackid is embedded as a JSON string literal, so a callbackid of 7 yields
            // CLIB.__trigger('__setTimeout__callback',"7"), with any quotes escaped.
            final String jsStr = String.format("CLIB.__trigger('__setTimeout__callback',%s)", JSON.toJSONString(callbackid));
            int newSleeptime = sleeptime;
            // A zero delay is raised to 10 ms; negative values pass through to postDelayed, which
            // runs such tasks without delay.
            if (sleeptime == 0) {
                newSleeptime = 10;
                Hybridv3LogUtils.log(tag, "change sleeptime from 0 to 10ms.");
            }
            final long taskId = runnableSeq.incrementAndGet();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29503, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Removing the entry before running keeps runnableMap holding only tasks that
                    // are still pending.
                    runnableMap.remove(taskId);
                    // The worker flag is read at fire time; when it is on, the JS runs on the
                    // JSCoreWorker, otherwise it runs right here on the main looper.
                    if (Hybridv3Manager.getInstance().getUsingJSCoreWorker()) {
                        JSCoreWorker.getInstance().work(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29504, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jsCore.getmJscore(), jsStr);
                            }
                        });
                    } else {
                        Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jsCore.getmJscore(), jsStr);
                    }
                }
            };
            timouid = taskId;
            // The entry is stored before postDelayed, so clearTimeout can find the task as soon as
            // it is posted.
            runnableMap.put(timouid, task);
            handler.postDelayed(task, newSleeptime);

        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, e.getMessage(), e);
            e.printStackTrace();
        }
        return String.valueOf(timouid);
    }

    public void clearTimeout(String timeoutId) {
        if (PatchProxy.proxy(new Object[]{timeoutId}, this, changeQuickRedirect, false, 29488, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns quietly for a null or empty id, or when no timeout is pending.
        if (timeoutId == null || timeoutId.length() < 1 || runnableMap.isEmpty()) {
            return;
        }
        // The id string must parse as a long; a non-numeric id throws NumberFormatException out of
        // this method. A task that has already fired removes itself from runnableMap when it runs,
        // so clearing it later finds no entry and only logs.
        Runnable task = runnableMap.get(Long.parseLong(timeoutId));
        if (task != null) {
            // removeCallbacks cancels the still-pending post, and then the entry is removed by
            // parsing the id a second time.
            handler.removeCallbacks(task);
            runnableMap.remove(Long.parseLong(timeoutId));
        } else {
            //            debug begin
            for (Map.Entry<Long, Runnable> entry : runnableMap.entrySet()) {
                Hybridv3LogUtils.log(tag, "can't find the js settimeout js, runnableMap key is:" + entry.getKey() + ";value runable is null? " + (entry.getValue() == null));
            }
            Hybridv3LogUtils.log(tag, "can't find the js settimeout js, runableid is:" + timeoutId);
            //            debug end
        }
    }

    /**
     * Runs the JS interval callback every sleeptime ms from a new java.util.Timer thread and
     * returns the interval id as a string, or "-1" on failure.
     */
    public String setInterval(final String callbackid, int sleeptime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callbackid, new Integer(sleeptime)}, this, changeQuickRedirect, false, 29489, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        long timouid = -1;
        try {

            final JSCore jsCore = JSCoreHelper.getInstance().getActiveJSCore();
            final String jsStr = String.format("CLIB.__trigger('__setInterval__callback',%s)", JSON.toJSONString(callbackid));
            Timer timer = new Timer();
            // schedule(task, delay, period) repeats with a fixed delay, with the first run after
            // sleeptime; a sleeptime of zero or less makes Timer throw IllegalArgumentException,
            // which is caught below and yields "-1".
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29505, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Each tick runs on the Timer's thread and only forwards the JS call, to the
                    // JSCoreWorker or the main looper depending on the flag at that tick.
                    if (Hybridv3Manager.getInstance().getUsingJSCoreWorker()) {
                        JSCoreWorker.getInstance().work(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29506, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jsCore.getmJscore(), jsStr);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jsCore.getmJscore(), jsStr);
                            }
                        });
                    }
                }
            }, sleeptime, sleeptime);
            // The id is taken only after schedule succeeds, so a failed call neither uses up an id
            // nor stores a Timer.
            timouid = timerSeq.incrementAndGet();
            timerMap.put(timouid, timer);
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, e.getMessage(), e);
        }
        Hybridv3LogUtils.log(tag, "setInterval return is:" + timouid);
        return String.valueOf(timouid);
    }

    /**
     * Cancels and forgets the interval whose id setInterval returned; while any interval is
     * tracked, the id must parse as a long, or a NumberFormatException escapes.
     */
    public void clearInterval(String timeoutId) {
        if (PatchProxy.proxy(new Object[]{timeoutId}, this, changeQuickRedirect, false, 29490, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (timeoutId == null || timeoutId.length() < 1) {
            Hybridv3LogUtils.log(tag, "clearInterval id is null, so break....");
            return;
        }
        if (!timerMap.isEmpty()) {
            Timer timer = timerMap.get(Long.parseLong(timeoutId));
            if (timer != null) {
                // Timer.cancel stops future ticks but not a tick already handed to the worker or
                // the handler, so one more callback can still reach JS.
                timer.cancel();
                timerMap.remove(Long.parseLong(timeoutId));
            } else {
                // For an unknown id, only the tracked ids are logged and nothing is cancelled.
                for (Map.Entry<Long, Timer> entry : timerMap.entrySet()) {
                    Hybridv3LogUtils.log(tag, "can't find the js setInterval js, timerMap key is:" + entry.getKey() + ";value timer is null? " + (entry.getValue() == null));
                }

            }
        }
    }

    /**
     * Cancels every tracked Timer without removing the map entries; a later clearInterval on one
     * of those ids cancels it again, which Timer allows, and then removes it. Pending setTimeout
     * tasks are left alone.
     */
    public void clearAllInterval() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (timerMap != null && !timerMap.isEmpty()) {
            for (Map.Entry<Long, Timer> entry : timerMap.entrySet()) {
                Timer timer = entry.getValue();
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }
}
