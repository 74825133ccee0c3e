/*
 * Builds flat key-value maps that describe navigation events and hands each one to
 * CTNavigationLogApiProvider under a fixed event key; the methods keep no state of their own. Call
 * logs, parameter logs, errors, empty option lists and opened map URIs go to logDevTrace, while
 * the two button clicks go to logTrace. Null enum or platform arguments are recorded as empty
 * strings rather than rejected, and several events also record whether the call ran on the main
 * thread. Each body sits behind the PatchProxy check and inside an AppMethodBeat i/o tracing pair.
 */
package com.ctrip.minotro.crn.plugin.navigation.util;

import android.app.Activity;

import ctrip.android.map.navigation.CTMapNavigationCallPlatform;
import com.ctrip.minotro.crn.plugin.navigation.externalapi.CTNavigationExternalApiProvider;
import com.ctrip.minotro.crn.plugin.navigation.externalapi.CTNavigationLogApiProvider;
import com.ctrip.minotro.crn.plugin.navigation.type.CTMapNavigationBehaviorType;
import ctrip.android.map.navigation.type.NavigationMapType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class CTMapNavigationLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Records that a navigation entry point was called. The activity is reduced to its class name,
     * or to the text "context is null" when absent, so the map never holds the Activity itself.
     */
    public static void logCall(Activity activity, CTMapNavigationBehaviorType behaviorType, String fromFunction, String paramsStr, CTMapNavigationCallPlatform platform) {
        // When the PatchProxy dispatch reports the call as supported, the call is treated as
        // handled elsewhere, and this body, including its logging, is skipped.
        if (PatchProxy.proxy(new Object[]{activity, behaviorType, fromFunction, paramsStr, platform}, null, changeQuickRedirect, true, 11970, new Class[]{Activity.class, CTMapNavigationBehaviorType.class, String.class, String.class, CTMapNavigationCallPlatform.class}).isSupported) {
            return;
        }
        // Must pair with the AppMethodBeat.o call carrying the same number on the way out.
        AppMethodBeat.i(5848);
        Map<String, Object> logCommonModel = new HashMap<>();
        logCommonModel.put("context_msg", activity == null ? "context is null" : activity.getClass().getName());
        logCommonModel.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        logCommonModel.put("fromFunction", fromFunction);
        logCommonModel.put("paramsStr", paramsStr);
        logCommonModel.put("callPlatform", platform != null ? platform.getName() : "");
        // Evaluated here, on the caller's thread, before the map is handed to the log provider.
        logCommonModel.put("isMainThread", ThreadUtils.isMainThread());

        CTNavigationLogApiProvider.logDevTrace("o_map_navigate_location", logCommonModel);
        AppMethodBeat.o(5848);
    }

    /**
     * Builds exactly the same six entries as logCall; only the event key differs.
     */
    public static void logCallParams(Activity activity, CTMapNavigationBehaviorType behaviorType, String fromFunction, String paramsStr, CTMapNavigationCallPlatform platform) {
        if (PatchProxy.proxy(new Object[]{activity, behaviorType, fromFunction, paramsStr, platform}, null, changeQuickRedirect, true, 11969, new Class[]{Activity.class, CTMapNavigationBehaviorType.class, String.class, String.class, CTMapNavigationCallPlatform.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5827);
        Map<String, Object> logCommonModel = new HashMap<>();
        logCommonModel.put("context_msg", activity == null ? "context is null" : activity.getClass().getName());
        logCommonModel.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        logCommonModel.put("fromFunction", fromFunction);
        logCommonModel.put("paramsStr", paramsStr);
        logCommonModel.put("callPlatform", platform != null ? platform.getName() : "");
        logCommonModel.put("isMainThread", ThreadUtils.isMainThread());

        CTNavigationLogApiProvider.logDevTrace("o_map_navigate_location_params", logCommonModel);
        AppMethodBeat.o(5827);
    }

    /**
     * Reports a click on the cancel button with a fixed logFrom value of "poicancel" and the
     * behavior type. This method and logMapBtnClick use logTrace instead of logDevTrace.
     */
    public static void logCancelBtnClick(CTMapNavigationBehaviorType behaviorType) {
        if (PatchProxy.proxy(new Object[]{behaviorType}, null, changeQuickRedirect, true, 11974, new Class[]{CTMapNavigationBehaviorType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5910);
        Map<String, Object> vo = new HashMap<>();
        vo.put("logFrom", "poicancel");
        vo.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");

        CTNavigationLogApiProvider.logTrace("c_thirdmap_cancel_click", vo);
        AppMethodBeat.o(5910);
    }

    /**
     * Writes the map type key under both mapTag and mapType, so the two entries always hold the
     * same value. For example, both are empty strings when mapType is null.
     */
    public static void logMapBtnClick(CTMapNavigationBehaviorType behaviorType, NavigationMapType mapType) {
        if (PatchProxy.proxy(new Object[]{behaviorType, mapType}, null, changeQuickRedirect, true, 11973, new Class[]{CTMapNavigationBehaviorType.class, NavigationMapType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5900);
        Map<String, Object> vo = new HashMap<>();
        vo.put("mapTag", mapType != null ? mapType.getKey() : "");
        vo.put("mapType", mapType != null ? mapType.getKey() : "");
        vo.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");

        CTNavigationLogApiProvider.logTrace("c_thirdmap_map_click", vo);
        AppMethodBeat.o(5900);
    }

    /**
     * Logs that no navigation option was available, along with whether each of the four map apps
     * is installed, looked up by its package name.
     */
    public static void logNavigateEmptyOption(CTMapNavigationBehaviorType behaviorType) {
        if (PatchProxy.proxy(new Object[]{behaviorType}, null, changeQuickRedirect, true, 11972, new Class[]{CTMapNavigationBehaviorType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5886);
        // Any exception from the install checks or the log call is caught and dropped. The caller
        // is therefore not interrupted, and the closing AppMethodBeat.o still runs.
        try {
            Map<String, Object> logCommonModel = new HashMap<>();
            logCommonModel.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
            logCommonModel.put("baiduInstalled", CTNavigationExternalApiProvider.isAppInstalled(NavigationMapType.BAIDU.getPackageName()));
            logCommonModel.put("gdInstalled", CTNavigationExternalApiProvider.isAppInstalled(NavigationMapType.GAODE.getPackageName()));
            logCommonModel.put("txInstalled", CTNavigationExternalApiProvider.isAppInstalled(NavigationMapType.TENCENT.getPackageName()));
            logCommonModel.put("googleInstalled", CTNavigationExternalApiProvider.isAppInstalled(NavigationMapType.GOOGLE.getPackageName()));
            CTNavigationLogApiProvider.logDevTrace("o_map_navigate_location_empty_option", logCommonModel);
        } catch (Exception e) {
        }
        AppMethodBeat.o(5886);
    }

    /**
     * Merges extraLogCommonModel after the base entries, so a duplicate key in it replaces the
     * base value. For example, an extra "errorMsg" entry overrides the errorMsg argument. A null
     * extra map adds nothing.
     */
    public static void logNavigateError(CTMapNavigationBehaviorType behaviorType, String fromFunction, NavigationMapType mapType, String errorMsg, Map<String, Object> extraLogCommonModel) {
        if (PatchProxy.proxy(new Object[]{behaviorType, fromFunction, mapType, errorMsg, extraLogCommonModel}, null, changeQuickRedirect, true, 11971, new Class[]{CTMapNavigationBehaviorType.class, String.class, NavigationMapType.class, String.class, Map.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5870);
        Map<String, Object> logCommonModel = new HashMap<>();
        logCommonModel.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        logCommonModel.put("fromFunction", fromFunction);
        logCommonModel.put("mapType", mapType != null ? mapType.getKey() : "");
        logCommonModel.put("errorMsg", errorMsg);
        logCommonModel.put("isMainThread", ThreadUtils.isMainThread());
        if (extraLogCommonModel != null) {
            logCommonModel.putAll(extraLogCommonModel);
        }

        CTNavigationLogApiProvider.logDevTrace("o_map_navigate_location_error", logCommonModel);
        AppMethodBeat.o(5870);
    }

    /**
     * Records the URI handed to a map app together with any error text. openUri and errorMsg are
     * stored as given, null included.
     */
    public static void logOpenMapUri(CTMapNavigationBehaviorType behaviorType, NavigationMapType mapType, String openUri, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{behaviorType, mapType, openUri, errorMsg}, null, changeQuickRedirect, true, 11975, new Class[]{CTMapNavigationBehaviorType.class, NavigationMapType.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5920);
        Map<String, Object> logCommonModel = new HashMap<>();
        logCommonModel.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        logCommonModel.put("mapType", mapType != null ? mapType.getKey() : "");
        logCommonModel.put("openUri", openUri);
        logCommonModel.put("errorMsg", errorMsg);

        CTNavigationLogApiProvider.logDevTrace("o_map_navigate_open_uri", logCommonModel);
        AppMethodBeat.o(5920);
    }
}
