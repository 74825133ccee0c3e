/*
 * Forwards React Native plugin events to DebugTrace.traceRNPlugin, tagging each with a fixed
 * plugin name and the event's parameters serialised to JSON. Each public trace method only picks
 * its plugin-name constant and delegates to traceRNPlugin. traceRNPlugin builds the JSON through
 * buildTraceParam and catches any Throwable, so a failure while serialising or tracing is not
 * passed to the caller. Every method first offers the call to PatchProxy and brackets its work
 * with paired AppMethodBeat marks.
 */
package com.ctrip.minotro.crn.plugin.utils;

import com.android.app.trace.DebugTrace;
import com.android.common.utils.JSONUtils;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public final class RNPluginTraceUtils {
    /**
     * Fallback payload used when serialisation returns null or throws.
     */
    private static final String EMPTY_DATA = "";
    /**
     * Plugin names passed as the first argument to DebugTrace.traceRNPlugin; each of the public
     * trace methods uses a different one of these constants.
     */
    private static final String PLUGIN_EBK_CRN_EVENT = "EbkCRNEventPlugin";
    private static final String PLUGIN_EBK_CRN_TOKEN = "EbkCRNTokenPlugin";
    private static final String PLUGIN_EBK_IMAGE_PICKER = "EbkImagePickerPlugin";
    private static final String PLUGIN_EBK_N_IMAGE_PICKER = "EbkNImagePickerPlugin";
    private static final String PLUGIN_EBK_SCANNER = "EbkScannerPlugin";
    private static final String PLUGIN_EBK_URL = "EbkURLPlugin";
    private static final String PLUGIN_IBU_TRIP_GEOM_SWITCH = "IBUTripGeomSwitchPlugin";
    private static final String PLUGIN_EBK_BUSINESS_MODULE = "EBKBusinessModule";
    private static final String PLUGIN_NATIVE_IMAGE_PICKER_MODULE = "NativeImagePickerModule";
    private static final String PLUGIN_EBK_NOTIFICATION_CHECK = "EBKNotificationCheck";
    private static final String PLUGIN_NATIVE_URL_MODULE = "NativeURLModule";
    /**
     * Read by every PatchProxy.proxy check in this class, each with its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so the class is used only through its static methods.
     */
    private RNPluginTraceUtils() {
    }

    /**
     * Copies the map's entries via toHashMap into a new HashMap and serialises it with
     * JSONUtils.toJson. A null params serialises an empty map. A null result or any Throwable,
     * including one from toHashMap, yields EMPTY_DATA, so the unpatched path never returns null.
     */
    private static String buildTraceParam(ReadableMap params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 12031, new Class[]{ReadableMap.class});
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5906);
        String json;
        try {
            Map<String, Object> map = new HashMap<>();
            if (params != null) {
                map.putAll(params.toHashMap());
            }
            json = JSONUtils.toJson(map);
            if (json == null) {
                json = EMPTY_DATA;
            }
        } catch (Throwable t) {
            json = EMPTY_DATA;
        }
        AppMethodBeat.o(5906);
        return json;
    }

    public static void traceBusinessModule(String eventName, ReadableMap params) {
        // When the proxy handles the call, nothing is traced and no AppMethodBeat marks are
        // recorded.
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12020, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5846);
        // eventName and params pass through unchanged, and params may be null because
        // buildTraceParam handles that case.
        traceRNPlugin(PLUGIN_EBK_BUSINESS_MODULE, eventName, params);
        AppMethodBeat.o(5846);
    }

    /**
     * Same shape as the other wrappers, here with PLUGIN_EBK_CRN_EVENT; only the constant and the
     * ids differ, so tracing a new plugin takes a constant plus a wrapper of this form.
     */
    public static void traceEventPlugin(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12019, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5841);
        traceRNPlugin(PLUGIN_EBK_CRN_EVENT, eventName, params);
        AppMethodBeat.o(5841);
    }

    public static void traceImagePickerPlugin(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12023, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5859);
        traceRNPlugin(PLUGIN_EBK_IMAGE_PICKER, eventName, params);
        AppMethodBeat.o(5859);
    }

    public static void traceNImagePickerPlugin(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12024, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5863);
        traceRNPlugin(PLUGIN_EBK_N_IMAGE_PICKER, eventName, params);
        AppMethodBeat.o(5863);
    }

    public static void traceNativeImagePickerModule(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12028, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5889);
        traceRNPlugin(PLUGIN_NATIVE_IMAGE_PICKER_MODULE, eventName, params);
        AppMethodBeat.o(5889);
    }

    public static void traceNativeUrlModule(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12029, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5893);
        traceRNPlugin(PLUGIN_NATIVE_URL_MODULE, eventName, params);
        AppMethodBeat.o(5893);
    }

    public static void traceNotificationCheck(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12021, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5852);
        traceRNPlugin(PLUGIN_EBK_NOTIFICATION_CHECK, eventName, params);
        AppMethodBeat.o(5852);
    }

    /**
     * Shared sink for all wrappers. It serialises params, then calls
     * DebugTrace.traceRNPlugin(pluginName, eventName, json).
     */
    private static void traceRNPlugin(String pluginName, String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{pluginName,eventName,params}, null, changeQuickRedirect, true, 12030, new Class[]{String.class,String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5897);
        // Catching Throwable around both steps means the exit mark below still runs, keeping the
        // AppMethodBeat pair balanced even when tracing fails.
        try {
            DebugTrace.traceRNPlugin(pluginName, eventName, buildTraceParam(params));
        } catch (Throwable ignored) {
        }
        AppMethodBeat.o(5897);
    }

    public static void traceScannerPlugin(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12025, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5869);
        // Events from this wrapper are recorded under PLUGIN_EBK_SCANNER; the payload is built
        // exactly as for every other wrapper.
        traceRNPlugin(PLUGIN_EBK_SCANNER, eventName, params);
        AppMethodBeat.o(5869);
    }

    public static void traceTokenPlugin(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12022, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5856);
        traceRNPlugin(PLUGIN_EBK_CRN_TOKEN, eventName, params);
        AppMethodBeat.o(5856);
    }

    public static void traceTripGeomSwitchPlugin(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12027, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5882);
        // Any failure here is swallowed inside traceRNPlugin, so callers need no try around trace
        // calls.
        traceRNPlugin(PLUGIN_IBU_TRIP_GEOM_SWITCH, eventName, params);
        AppMethodBeat.o(5882);
    }

    public static void traceUrlPlugin(String eventName, ReadableMap params) {
        if(PatchProxy.proxy(new Object[]{eventName,params}, null, changeQuickRedirect, true, 12026, new Class[]{String.class,ReadableMap.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5874);
        // Like every wrapper, this returns nothing and gives the caller no sign of whether the
        // trace was recorded.
        traceRNPlugin(PLUGIN_EBK_URL, eventName, params);
        AppMethodBeat.o(5874);
    }
}
