/*
 * Forwards metric, dev-trace and trace events to UBTLogUtil after passing their data map through
 * wrapperAdapterMapLog, which adds NavigateVer=v3 to every event. The three entry points differ
 * only in which UBTLogUtil method they call, and each one hands on its name and value unchanged.
 */
package com.ctrip.minotro.crn.plugin.navigation.externalapi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CTNavigationLogApiProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logMetric(String metricName, Number value, Map<String, Object> datas) {
        if (!PatchProxy.proxy(new Object[]{metricName, value, datas}, (Object) null, changeQuickRedirect, true, 11944, new Class[]{String.class, Number.class, Map.class}).isSupported) {
            AppMethodBeat.i(5792);
            UBTLogUtil.logMetric(metricName, value, wrapperAdapterMapLog(datas));
            AppMethodBeat.o(5792);
        }
    }

    public static void logDevTrace(String key, Map<String, Object> values) {
        if (!PatchProxy.proxy(new Object[]{key, values}, (Object) null, changeQuickRedirect, true, 11945, new Class[]{String.class, Map.class}).isSupported) {
            AppMethodBeat.i(5799);
            UBTLogUtil.logDevTrace(key, wrapperAdapterMapLog(values));
            AppMethodBeat.o(5799);
        }
    }

    public static void logTrace(String key, Map<String, Object> values) {
        if (!PatchProxy.proxy(new Object[]{key, values}, (Object) null, changeQuickRedirect, true, 11946, new Class[]{String.class, Map.class}).isSupported) {
            AppMethodBeat.i(5806);
            UBTLogUtil.logTrace(key, wrapperAdapterMapLog(values));
            AppMethodBeat.o(5806);
        }
    }

    /**
     * Writes "NavigateVer"="v3" into datas in place and returns that same map, so {city=SH}
     * becomes {city=SH, NavigateVer=v3}. A null map is replaced by a new HashMap holding only that
     * entry. The caller's own map is therefore changed, and any NavigateVer value it already held
     * is overwritten.
     */
    private static Map<String, Object> wrapperAdapterMapLog(Map<String, Object> datas) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{datas}, (Object) null, changeQuickRedirect, true, 11947, new Class[]{Map.class});
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        AppMethodBeat.i(5816);
        if (datas == null) {
            datas = new HashMap<>();
        }
        Map<String, Object> extra = new HashMap<>();
        extra.put("NavigateVer", "v3");
        datas.putAll(extra);
        AppMethodBeat.o(5816);
        return datas;
    }
}
