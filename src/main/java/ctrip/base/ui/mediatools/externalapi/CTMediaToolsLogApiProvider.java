/*
 * Static logging facade for the media tools module. Each method offers the call to PatchProxy
 * first, then forwards to UBTLogUtil, or to UBTLogUtilHook for page views. Metric, trace and
 * dev-trace calls route params through wrapperAdapterMapLog, so a null map reaches the logger as
 * an empty HashMap. Page-view and action calls pass params exactly as given, including null.
 */
package ctrip.base.ui.mediatools.externalapi;

import com.ctrip.minotro.common.aop.UBTLogUtilHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * MediaTools 埋点日志接口
 */
public class CTMediaToolsLogApiProvider {
    /**
     * Shared hook field read by every PatchProxy.proxy call in this class, including the private
     * helper.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上报性能值
     * @param key 事件key
     * @param value 具体number值
     * @param params 其他参数
     */
    public static void logMetric(String key, Number value, Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{key, value, params}, null, changeQuickRedirect, true, 33522, new Class[]{String.class, Number.class, Map.class}).isSupported) {
            return;
        }
        // For example, logMetric with key "k", value 120 and null params sends "k", 120 and an
        // empty map.
        UBTLogUtil.logMetric(key, value, wrapperAdapterMapLog(params));
    }

    /**
     * 上报trace
     * @param key 事件key
     * @param params 其他参数
     */
    public static void logTrace(String key, Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{key, params}, null, changeQuickRedirect, true, 33524, new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        // Params are normalised first, so UBTLogUtil.logTrace never receives a null map from here.
        UBTLogUtil.logTrace(key, wrapperAdapterMapLog(params));
    }

    /**
     * 上报开发trace
     * @param key 事件key
     * @param params 其他参数
     */
    public static void logDevTrace(String key, Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{key, params}, null, changeQuickRedirect, true, 33523, new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        UBTLogUtil.logDevTrace(key, wrapperAdapterMapLog(params));
    }

    /**
     * 上报页面展示
     * @param pageCode page_code
     * @param params 其他参数
     */
    public static void logPageView(String pageCode, Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{pageCode, params}, null, changeQuickRedirect, true, 33526, new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        // Goes through the hook's filtered page-view path, and params are not normalised, so null
        // is passed on.
        UBTLogUtilHook.filteredLogPageView(pageCode, params);
    }

    /**
     * 上报action
     * @param eventId eventId
     * @param params 其他参数
     */
    public static void logAction(String eventId, Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{eventId, params}, null, changeQuickRedirect, true, 33525, new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        // Params go straight to UBTLogUtil.logAction without normalisation.
        UBTLogUtil.logAction(eventId, params);
    }

    /**
     * map为null时返回空map
     * @param map 原始收集的Map
     */
    private static Map<String, Object> wrapperAdapterMapLog(Map<String, Object> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 33527, new Class[]{Map.class});
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // A non-null map is returned as the same instance, so later changes by the caller affect
        // what is logged; each null input gets a fresh HashMap.
        return map == null ? new HashMap<String, Object>() : map;
    }
}
