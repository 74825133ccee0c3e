/*
 * Bridges React Native calls to the app-wide CtripEventCenter under the plugin name "Event".
 * addEventListener registers a callback per activity and event name that forwards each received
 * message to JS as a crn_inner_event, tagged with the registering eventName and sequenceId.
 * removeEventListener unregisters by the same activity and name, and sendEvent publishes an
 * eventInfo object under a name. Args are first converted to JSON; a missing or mistyped key is
 * printed and left null rather than ending the call. sendEvent also hands every send to
 * logAbnormalEvent, which traces only doPayOperation.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNEventPlugin implements CRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every forwarded message uses this one event name; listeners are told apart only by the
     * eventName and sequenceId fields added to each payload.
     */
    private static final String EVENT_NAME = "crn_inner_event";

    @CRNPluginMethod("addEventListener")
    public void addEventListener(final Activity activity, final String function, ReadableMap args, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27542, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;

        JSONObject argsJson = ReactNativeJson.convertMapToJson(args);
        // A null conversion means nothing is registered, so no event will arrive for this call.
        if (argsJson == null) {
            return;
        }
        String eventName = null;
        String sequenceId = null;
        try {
            // Both reads share one try: if eventName is missing or not a string, sequenceId is not
            // read either. Both then stay null, and registration still proceeds.
            eventName = (String) argsJson.get("eventName");
            sequenceId = (String) argsJson.get("sequenceId");
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        final String tempName = eventName;
        final String tempID = sequenceId;
        CtripEventCenter.getInstance().register(activity, eventName, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String s, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{s, jsonObject}, this, changeQuickRedirect, false, 27546, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported)
                    return;
                WritableNativeMap map = null;
                // A message without a payload still reaches JS, as an empty map.
                if (jsonObject == null) {
                    map = new WritableNativeMap();
                } else {
                    map = ReactNativeJson.convertJsonToMap(jsonObject);
                }
                // A failed conversion or a null callback drops the message without notice.
                if (map == null || callback == null) {
                    return;
                }
                // putString replaces same-named payload keys. For example, a payload carrying its
                // own eventName is overwritten with the name used at registration.
                map.putString("eventName", tempName);
                map.putString("sequenceId", tempID);
                callback.invokeEvent(EVENT_NAME, map);
            }
        });
    }

    @CRNPluginMethod("removeEventListener")
    public void removeEventListener(Activity activity, String function, ReadableMap args, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27543, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;

        JSONObject argsJson = ReactNativeJson.convertMapToJson(args);
        if (argsJson == null) {
            return;
        }
        String eventName = null;
        try {
            eventName = (String) argsJson.get("eventName");
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        // Unregisters using the same activity-and-name pair that addEventListener registered; a
        // null name from a failed read is passed through unchanged.
        CtripEventCenter.getInstance().unregister(activity, eventName);
    }

    @CRNPluginMethod("sendEvent")
    public void sendEvent(Activity activity, String function, ReadableMap args, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27544, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        JSONObject argsJson = ReactNativeJson.convertMapToJson(args);
        if (argsJson == null) {
            return;
        }
        String eventName = null;
        JSONObject eventInfo = null;
        try {
            eventName = (String) argsJson.get("eventName");
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        try {
            // Read in its own try, so a bad eventInfo still sends the event with null info. The
            // value must be a nested object, since a string fails the cast.
            eventInfo = (JSONObject) argsJson.get("eventInfo");
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        // The message is sent even when eventName is null; logAbnormalEvent then returns early on
        // the empty name.
        CtripEventCenter.getInstance().sendMessage(eventName, eventInfo);
        logAbnormalEvent(eventName, eventInfo);
    }

    private void logAbnormalEvent(String eventName, JSONObject eventInfo) {
        if (PatchProxy.proxy(new Object[]{eventName, eventInfo}, this, changeQuickRedirect, false, 27545, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported)
            return;
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Map<String, Object> map = null;
        // Only doPayOperation is traced. With null or empty eventInfo the trace is sent with a
        // null map; otherwise the map holds eventInfo's JSON text under abnormal_even_value.
        if ("doPayOperation".equals(eventName)) {
            if (eventInfo != null && eventInfo.length() > 0) {
                map = new HashMap<>();
                map.put("abnormal_even_value", eventInfo.toString());
            }
            UBTLogUtil.logDevTrace("app_crn_abnormal_even", map);
        }
    }

    @Override
    public String getPluginName() {
        return "Event";
    }
}
