/*
 * Converts org.json data, given either as text or as a parsed JSONObject or JSONArray, into React
 * Native WritableMap and WritableArray values. The two string entry points parse the text and pass
 * the result to the object and array converters. Those two converters call each other for nested
 * containers, so nesting of any depth is copied. Booleans, Integers, Doubles and Strings keep
 * their type, and every other value is stored as its toString() text. Malformed text raises a
 * JSONException to the caller.
 */
package ctrip.base.ui.ctcalendar.util;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RNConvertUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throws JSONException when the text is not a JSON array, for example when it is an object
     * such as {}.
     */
    public static WritableArray jsonArrayStringToWritableArray(String jsonArrayString) throws JSONException {
        // When PatchProxy reports isSupported, its result is returned in place of the body.
        // Otherwise AppMethodBeat.i and o with the same id bracket the normal path, as in every
        // method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArrayString}, null, changeQuickRedirect, true, 29416, new Class[]{String.class}, WritableArray.class);
        if (result.isSupported) {
            return (WritableArray) result.result;
        }
        AppMethodBeat.i(27531);
        WritableArray writableArray = jsonArrayToWritableArray(new JSONArray(jsonArrayString));
        AppMethodBeat.o(27531);
        return writableArray;
    }

    /**
     * Walks the indices in order, so the output keeps the array's order. An empty array gives an
     * empty WritableArray.
     */
    public static WritableArray jsonArrayToWritableArray(JSONArray jsonArray) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 29415, new Class[]{JSONArray.class}, WritableArray.class);
        if (result.isSupported) {
            return (WritableArray) result.result;
        }
        AppMethodBeat.i(27529);
        WritableArray wa = new WritableNativeArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            // Nested objects and arrays are converted recursively before being pushed, so the
            // result holds no org.json types.
            if (value instanceof JSONObject) {
                wa.pushMap(jsonObjectToWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                wa.pushArray(jsonArrayToWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                wa.pushBoolean(((Boolean) value).booleanValue());
            } else if (value instanceof Integer) {
                wa.pushInt(((Integer) value).intValue());
            } else if (value instanceof Double) {
                wa.pushDouble(((Double) value).doubleValue());
            } else if (value instanceof String) {
                wa.pushString((String) value);
            } else {
                wa.pushString(value.toString());
            }
        }
        AppMethodBeat.o(27529);
        return wa;
    }

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public static WritableMap jsonObjectStringToWritableMap(String jsonObjectString) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObjectString}, null, changeQuickRedirect, true, 29414, new Class[]{String.class}, WritableMap.class);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        AppMethodBeat.i(27527);
        WritableMap writableMap = jsonObjectToWritableMap(new JSONObject(jsonObjectString));
        AppMethodBeat.o(27527);
        return writableMap;
    }

    /**
     * Copies each key returned by keys() under the same name. The type rules match
     * jsonArrayToWritableArray, including the recursion into nested maps and arrays.
     */
    public static WritableMap jsonObjectToWritableMap(JSONObject jsonObject) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 29413, new Class[]{JSONObject.class}, WritableMap.class);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        AppMethodBeat.i(27525);
        WritableMap wm = new WritableNativeMap();
        Iterator<String> keySetIterator = jsonObject.keys();
        while (keySetIterator.hasNext()) {
            String key = keySetIterator.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                wm.putMap(key, jsonObjectToWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                wm.putArray(key, jsonArrayToWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                wm.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Integer) {
                wm.putInt(key, ((Integer) value).intValue());
            } else if (value instanceof Double) {
                wm.putDouble(key, ((Double) value).doubleValue());
            } else if (value instanceof String) {
                wm.putString(key, (String) value);
            } else {
                // As in the array case, Long values and JSONObject.NULL are stored under their key
                // as strings.
                wm.putString(key, value.toString());
            }
        }
        AppMethodBeat.o(27525);
        return wm;
    }
}
