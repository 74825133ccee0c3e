/*
 * Gives CRN script code a small event bus, under the plugin name "Event", built on the shared
 * CtripEventCenter instance. All three plugin methods turn paramsDict into JSON, return early if
 * that fails, and read the event name from its "eventName" key. addEventListener registers a
 * listener keyed by the activity and event name that passes each message back through the
 * callback. removeEventListener drops that registration, and sendEvent posts the "eventInfo"
 * object under the event name. The data string is never read, and removeEventListener and
 * sendEvent ignore the callback.
 */
package com.ctrip.minotro.crn.plugin;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CRNEventPlugin
 * @Description: CRN事件插件, 用于CRN的事件监听与分发
 */
public class CRNEventPlugin implements CRNPlugin {
    /**
     * Single channel name for every delivered event; the listener tells events apart by the
     * "eventName" key it adds to the payload.
     */
    private static final String EVENT_NAME = "crn_inner_event";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        // Name the plugin is exposed under; the script side reaches its methods through it.
        return "Event";
    }

    /**
     * 注册事件监听
     *
     * @param activity: 宿主Activity
     * @param data: 传入的String类型参数
     * @param paramsDict: 传入的Object类型参数
     * @param callback: 回调
     */
    @CRNPluginMethod("addEventListener")
    public void addEventListener(final Activity activity, String data, ReadableMap paramsDict, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, data, paramsDict, callback}, this, changeQuickRedirect, false, 11717,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(3475);
        // A null result ends the call after closing the AppMethodBeat bracket, so nothing is
        // registered.
        JSONObject dicParamsJson = ReactNativeJson.convertMapToJson(paramsDict);
        if (dicParamsJson == null) {
            AppMethodBeat.o(3475);
            return;
        }

        // Can be null when the key is missing or not a string; it is still passed to register as
        // it is.
        final String eventName = getEventNameFromDictJson(dicParamsJson);

        // The listener captures eventName and callback, so each delivery is tagged with the name
        // it was registered under.
        CtripEventCenter.getInstance().register(activity, eventName, new CtripEventCenter.OnInvokeResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invokeResponseCallback(String requestCode, JSONObject responseJson) {
                if (PatchProxy.proxy(new Object[]{requestCode, responseJson}, this, changeQuickRedirect, false, 11720,
                        new Class[]{String.class, JSONObject.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(3465);
                WritableNativeMap responseMap;
                // A null payload becomes an empty map so that script code still receives the
                // eventName key.
                if (responseJson == null) {
                    responseMap = new WritableNativeMap();
                } else {
                    responseMap = ReactNativeJson.convertJsonToMap(responseJson);
                }

                // The conversion result is not assumed non-null, and a missing callback means
                // there is nowhere to deliver.
                if (responseMap != null && callback != null) {
                    // Overwrites any "eventName" already in the payload; a response
                    // {"eventName":"x","a":1} for a listener on "login" arrives as
                    // {"eventName":"login","a":1}.
                    responseMap.putString("eventName", eventName);
                    callback.invokeEvent(EVENT_NAME, responseMap);
                }
                AppMethodBeat.o(3465);
            }
        });
        AppMethodBeat.o(3475);
    }

    /**
     * 移除事件监听
     *
     * @param activity: 宿主Activity
     * @param data: 传入的String类型参数
     * @param paramsDict: 传入的Object类型参数
     * @param callback: 回调
     */
    @CRNPluginMethod("removeEventListener")
    public void removeEventListener(final Activity activity, String data, ReadableMap paramsDict, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, data, paramsDict, callback}, this, changeQuickRedirect, false, 11718,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(3491);
        JSONObject dicParamsJson = ReactNativeJson.convertMapToJson(paramsDict);
        if (dicParamsJson == null) {
            AppMethodBeat.o(3491);
            return;
        }

        final String eventName = getEventNameFromDictJson(dicParamsJson);

        // Keyed the same way as register, by activity and event name; the callback argument plays
        // no part.
        CtripEventCenter.getInstance().unregister(activity, eventName);
        AppMethodBeat.o(3491);
    }

    /**
     * 发送事件
     *
     * @param activity: 宿主Activity
     * @param data: 传入的String类型参数
     * @param paramsDict: 传入的Object类型参数
     * @param callback: 回调
     */
    @CRNPluginMethod("sendEvent")
    public void sendEvent(final Activity activity, String data, ReadableMap paramsDict, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, data, paramsDict, callback}, this, changeQuickRedirect, false, 11719,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(3506);
        JSONObject dicParamsJson = ReactNativeJson.convertMapToJson(paramsDict);
        if (dicParamsJson == null) {
            AppMethodBeat.o(3506);
            return;
        }

        String eventName = getEventNameFromDictJson(dicParamsJson);
        // Stays null when "eventInfo" is missing or is not a JSON object, for example a plain
        // string; the message is still sent, with a null payload.
        JSONObject infoJson = null;
        try {
            infoJson = (JSONObject) dicParamsJson.get("eventInfo");
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }

        CtripEventCenter.getInstance().sendMessage(eventName, infoJson);
        AppMethodBeat.o(3506);
    }

    /**
     * 解析事件名称
     *
     * @param paramsJSON: 参数JSON数据
     * @return 事件名称, 解析失败时为null
     */
    private String getEventNameFromDictJson(JSONObject paramsJSON) {
        String eventName = null;
        try {
            // JSONObject.get throws JSONException for a missing key, and the cast throws
            // ClassCastException for a non-string value such as 5; both leave eventName null.
            eventName = (String) paramsJSON.get("eventName");
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }

        return eventName;
    }
}
