/*
 * Thin static wrappers that forward feedback trace, metric, dev-trace and action logs to
 * UBTLogUtil unchanged, each bracketed by AppMethodBeat entry and exit markers. Every method first
 * asks PatchProxy whether a hot patch handles the call and returns at once if so.
 */
package com.android.common.shotfeedback.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.UBTLogUtil;

import java.util.Map;

/**
 * 日志统计类
 */
public class FeedbackLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logTrace(String key, Map<String, ?> value){
        // PatchProxy gets the arguments and their declared types; a supported result means a patch
        // ran, so logging here is skipped.
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 4047,
                new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10446);
        // Key and map are passed through as they are; no copying or null checks happen here.
        UBTLogUtil.logTrace(key, value);
        AppMethodBeat.o(10446);
    }
    public static void logMetric(String key, Number value, Map<String, ?> tags){
        if (PatchProxy.proxy(new Object[]{key, value, tags}, null, changeQuickRedirect, true, 4048,
                new Class[]{String.class, Number.class, Map.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10448);
        // The Number value is forwarded without conversion, with the tags map alongside it.
        UBTLogUtil.logMetric(key, value, tags);
        AppMethodBeat.o(10448);
    }
    public static void logDevTrace(String traceName, Map<String, ?> p){
        if (PatchProxy.proxy(new Object[]{traceName, p}, null, changeQuickRedirect, true, 4049,
                new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10449);
        UBTLogUtil.logDevTrace(traceName, p);
        AppMethodBeat.o(10449);
    }

    public static void logAction(String actionName, Map<String, Object> parameterMap){
        if (PatchProxy.proxy(new Object[]{actionName, parameterMap}, null, changeQuickRedirect, true, 4050,
                new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10451);
        UBTLogUtil.logAction(actionName, parameterMap);
        AppMethodBeat.o(10451);
    }
    /**
     * Convenience overload for actions with no parameters; it passes a null map rather than an
     * empty one.
     */
    public static void logAction(String actionName){
        if (PatchProxy.proxy(new Object[]{actionName}, null, changeQuickRedirect, true, 4051,
                new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10452);
        UBTLogUtil.logAction(actionName, null);
        AppMethodBeat.o(10452);
    }

}
