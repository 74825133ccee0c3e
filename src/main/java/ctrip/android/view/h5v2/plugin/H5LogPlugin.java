/*
 * Bridges logging calls from web pages into the native UBT logging utility. Each
 * @JavascriptInterface method wraps the incoming URL in an H5URLCommand and posts a Runnable to
 * the plugin's handler, so argument parsing and logging run there rather than on the JavaScript
 * bridge thread. Each Runnable reads its named fields and an optional "info" object from the
 * command's arguments and converts "info" to a map. appendProductName then adds a "__product_name"
 * key derived from the fragment's current URL. Except in logError, the enriched map is checked
 * against the hybrid business config, and the log is dropped when blockUBTLogByProductName returns
 * true.
 */
package ctrip.android.view.h5v2.plugin;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.view.h5v2.HybridConfigV2;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class H5LogPlugin extends H5Plugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String TAG = "Log_a";

    /**
     * 为ubt日志统一增加产品名
     */
    private Map<String, Object> appendProductName(Map<String, ?> ubtDescryption) {
        // Every method and Runnable in these files starts with this PatchProxy guard: when the
        // proxy result reports isSupported, its result replaces the body, and the code below runs
        // only when isSupported is false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ubtDescryption}, this, changeQuickRedirect, false, 28575, new Class[]{Map.class});
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // A fresh HashMap is filled so the caller's map is never modified; a null input yields a
        // map holding at most the product name.
        Map<String, Object> map = new HashMap<>();
        if (ubtDescryption != null) {
            map.putAll(ubtDescryption);
        }
        // The product name is added only when a fragment with a non-null load URL is attached;
        // otherwise the result is a plain copy with no "__product_name" key for the block check to
        // see.
        if (this.h5Fragment != null && this.h5Fragment.getLoadURL() != null) {
            map.put("__product_name", PackageUtil.getHybridModuleNameByURL(this.h5Fragment.getLoadURL()));
        }
        return map;
    }

    /**
     * Shared fastjson type token for logPage and logCode, so "info" parses into Map<String,
     * Object> with values kept as objects, unlike the String maps that JsonUtils.toSimpleMap
     * builds in the other methods.
     */
    private static TypeReference<Map<String, Object>> typeReferenceForSimpleMapObject = new TypeReference<Map<String, Object>>() {
    };

    @JavascriptInterface
    public void logMetric(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28576, new Class[]{String.class}).isSupported) {
            return;
        }
        // The command is built on the calling thread; only argument reading and logging are
        // deferred to the handler.
        final H5URLCommand cmd = new H5URLCommand(url);
        Runnable runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28582, new Class[0]).isSupported) {
                    return;
                }
                // A null arguments dict makes the Runnable do nothing. optString gives "" for a
                // missing metricName and optDouble gives NaN for a missing or non-numeric
                // metricValue, so such calls are still logged.
                JSONObject para = cmd.getArgumentsDict();
                if (para != null) {
                    String key = para.optString("metricName");
                    Double value = para.optDouble("metricValue");
                    JSONObject extendInfo = para.optJSONObject("info");
                    // A missing "info" is replaced by "{}", so the map is empty rather than null;
                    // e.g. info {"a":"1"} becomes {a=1}, and appendProductName then adds
                    // "__product_name".
                    Map<String, String> info = JsonUtils.toSimpleMap(extendInfo != null ? extendInfo.toString() : "{}");
                    Map<String, String> descryption = new HashMap<String, String>();
                    descryption.putAll(info);
                    Map<String, Object> descryptionV2 = appendProductName(descryption);
                    // The block check comes after enrichment because the config decides from the
                    // map, which now holds the product name.
                    if (HybridConfigV2.getHybridBusinessConfig().blockUBTLogByProductName(descryptionV2)) {
                        return;
                    }
                    UBTLogUtil.logMetric(key, value, descryptionV2);
                }
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public void logTrace(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28577, new Class[]{String.class}).isSupported) {
            return;
        }
        final H5URLCommand cmd = new H5URLCommand(url);
        Runnable runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28583, new Class[0]).isSupported) {
                    return;
                }
                JSONObject para = cmd.getArgumentsDict();
                if (para != null) {
                    // Same flow as logMetric but keyed by traceName with no value, ending in
                    // UBTLogUtil.logTrace.
                    String key = para.optString("traceName");
                    JSONObject extendInfo = para.optJSONObject("info");
                    Map<String, String> info = JsonUtils.toSimpleMap(extendInfo != null ? extendInfo.toString() : "{}");
                    Map<String, String> descryption = new HashMap<String, String>();
                    descryption.putAll(info);
                    Map<String, Object> descryptionV2 = appendProductName(descryption);
                    if (HybridConfigV2.getHybridBusinessConfig().blockUBTLogByProductName(descryptionV2)) {
                        return;
                    }
                    UBTLogUtil.logTrace(key, descryptionV2);
                }
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public void logDevTrace(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28578, new Class[]{String.class}).isSupported) {
            return;
        }
        final H5URLCommand cmd = new H5URLCommand(url);
        Runnable runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28584, new Class[0]).isSupported) {
                    return;
                }
                JSONObject para = cmd.getArgumentsDict();
                if (para != null) {
                    // Reads the same traceName and info fields as logTrace; only the final sink,
                    // logDevTrace, differs.
                    String key = para.optString("traceName");
                    JSONObject extendInfo = para.optJSONObject("info");
                    Map<String, String> info = JsonUtils.toSimpleMap(extendInfo != null ? extendInfo.toString() : "{}");
                    Map<String, String> descryption = new HashMap<String, String>();
                    descryption.putAll(info);
                    Map<String, Object> descryptionV2 = appendProductName(descryption);
                    if (HybridConfigV2.getHybridBusinessConfig().blockUBTLogByProductName(descryptionV2)) {
                        return;
                    }
                    UBTLogUtil.logDevTrace(key, descryptionV2);
                }
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public void logError(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28579, new Class[]{String.class}).isSupported) {
            return;
        }
        final H5URLCommand cmd = new H5URLCommand(url);
        Runnable runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28585, new Class[0]).isSupported) {
                    return;
                }
                JSONObject para = cmd.getArgumentsDict();
                if (para != null) {
                    // title, subTitle and organizationId default to "" when absent, and an empty
                    // string is always passed as the fourth argument to logCustomError.
                    String title = para.optString("title");
                    String subTitle = para.optString("subTitle");
                    String organizationId = para.optString("organizationId");
                    JSONObject extendInfo = para.optJSONObject("info");
                    Map<String, String> info = JsonUtils.toSimpleMap(extendInfo != null ? extendInfo.toString() : "{}");
                    Map<String, String> descryption = new HashMap<String, String>();
                    descryption.putAll(info);
                    // There is no blockUBTLogByProductName check here, so error logs are sent even
                    // for product names that the other methods would drop.
                    Map<String, Object> descryptionV2 = appendProductName(descryption);
                    UBTLogUtil.logCustomError(title, subTitle, organizationId, "", descryptionV2);
                }
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public void logPage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28581, new Class[]{String.class}).isSupported) {
            return;
        }
        final H5URLCommand cmd = new H5URLCommand(url);
        Runnable runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28587, new Class[0]).isSupported) {
                    return;
                }
                JSONObject para = cmd.getArgumentsDict();
                if (para != null) {
                    String page = para.optString("page");
                    JSONObject extendInfo = para.optJSONObject("info");
                    // Parsed with fastjson so values keep their JSON types, and the map goes
                    // straight to appendProductName without a String-only copy.
                    Map<String, Object> info = JSON.parseObject(extendInfo != null ? extendInfo.toString() : "{}", typeReferenceForSimpleMapObject);
                    Map<String, Object> descryption = appendProductName(info);
                    if (HybridConfigV2.getHybridBusinessConfig().blockUBTLogByProductName(descryption)) {
                        return;
                    }
                    // Page views are sent through logAction, with the page name as the action key.
                    UBTLogUtil.logAction(page, descryption);
                }
            }
        };
        handler.post(runnable);
    }

    @JavascriptInterface
    public void logCode(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28580, new Class[]{String.class}).isSupported) {
            return;
        }
        final H5URLCommand cmd = new H5URLCommand(url);
        Runnable runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28586, new Class[0]).isSupported) {
                    return;
                }
                JSONObject para = cmd.getArgumentsDict();
                if (para != null) {
                    // Identical to logPage except that the action key comes from "code"; both end
                    // in UBTLogUtil.logAction.
                    String code = para.optString("code");
                    JSONObject extendInfo = para.optJSONObject("info");
                    Map<String, Object> info = JSON.parseObject(extendInfo != null ? extendInfo.toString() : "{}", typeReferenceForSimpleMapObject);
                    Map<String, Object> descryption = appendProductName(info);
                    if (HybridConfigV2.getHybridBusinessConfig().blockUBTLogByProductName(descryption)) {
                        return;
                    }
                    UBTLogUtil.logAction(code, descryption);
                }
            }
        };
        handler.post(runnable);
    }
}
