/*
 * Provides static helpers that convert between fastjson strings and objects and React Native
 * ReadableMap and WritableArray values. Each helper first asks PatchProxy whether to return its
 * result in place of running the body. Each helper catches any exception and returns null. A null
 * result can therefore mean empty input, input that will not parse, or a failed conversion.
 * convertReadableMapFromObject chains convertObjectToJsonObject into ReactNativeJson, so it
 * inherits that method's null cases.
 */
package ctrip.business.crn.newmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.crn.utils.ReactNativeJson;

import java.util.List;

public class MapConvertUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    MapConvertUtil() {
    }

    /**
     * Parses a JSON string into an instance of the given class, returning null on failure.
     */
    static <T> T parseObjectFromJsonString(String jsonString, Class<T> responseT) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString, responseT}, null, changeQuickRedirect, true, 38163, new Class[]{String.class, Class.class});
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        T result;
        try {
            // Only the exact text "{}" is short-circuited to null; "{ }" with a space still
            // reaches the parser and yields an empty object.
            if ("{}".equals(jsonString)) {
                return null;
            }
            result = JSON.parseObject(jsonString, responseT);
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * Same rules as the Class overload, but the TypeReference keeps generic arguments, for example
     * a List of Coordinate, that a plain Class cannot carry.
     */
    static <T> T parseObjectFromJsonString(String jsonString, TypeReference<T> typeReference) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString, typeReference}, null, changeQuickRedirect, true, 38164, new Class[]{String.class, TypeReference.class});
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        T result;
        try {
            if ("{}".equals(jsonString)) {
                return null;
            }
            result = JSON.parseObject(jsonString, typeReference);
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * There is no "{}" shortcut here; "[]" parses to an empty list, and text that will not parse
     * returns null.
     */
    static <T> List<T> parseArrayFromJsonString(String jsonString, Class<T> responseT) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString, responseT}, null, changeQuickRedirect, true, 38165, new Class[]{String.class, Class.class});
        if (proxyResult.isSupported) {
            return (List<T>) proxyResult.result;
        }
        List<T> result;
        try {
            result = JSON.parseArray(jsonString, responseT);
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * A null object returns null without serializing; a serialization failure prints the stack
     * trace and also returns null.
     */
    static String convertObjectToJsonString(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 38166, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = null;
        if (object != null) {
            try {
                result = JSON.toJSONString(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    static JSONObject convertObjectToJsonObject(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 38167, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject result = null;
        if (object != null) {
            try {
                // Round-trips through a string to get a JSONObject; an object that serializes to
                // an array or a plain value will not parse as an object, and the catch turns that
                // into null.
                result = (JSONObject) JSON.parseObject(JSON.toJSONString(object));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    static String convertReadableMapToJsonString(ReadableMap map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 38168, new Class[]{ReadableMap.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String jsonsting = null;
        try {
            // The map's own toString is taken as its JSON text; a null map throws inside the try
            // and yields null.
            jsonsting = map.toString();
        } catch (Exception e) {
        }
        return jsonsting;
    }

    static String convertReadableArrayToJsonString(ReadableArray array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 38169, new Class[]{ReadableArray.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String jsonsting = null;
        try {
            // Same as the map version: a null array or a failing toString returns null.
            jsonsting = array.toString();
        } catch (Exception e) {
        }
        return jsonsting;
    }

    static ReadableMap convertReadableMapFromObject(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 38170, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return (ReadableMap) proxyResult.result;
        }
        ReadableMap readableMap = null;
        try {
            // A null from convertObjectToJsonObject is passed straight to ReactNativeJson, and any
            // exception from there is swallowed into a null result.
            readableMap = ReactNativeJson.convertJsonToMap(convertObjectToJsonObject(object));
        } catch (Exception e) {
        }
        return readableMap;
    }

    static ReadableMap convertReadableMapFromJsonSting(String jsonString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString}, null, changeQuickRedirect, true, 38171, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (ReadableMap) proxyResult.result;
        }
        ReadableMap map = null;
        try {
            // The parsed value is cast to JSONObject before conversion, so text holding an array
            // fails here and returns null.
            map = ReactNativeJson.convertJsonToMap((JSONObject) JSON.parseObject(jsonString));
        } catch (Exception e) {
        }
        return map;
    }

    static WritableArray convertWritableArrayFromJsonSting(String jsonString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString}, null, changeQuickRedirect, true, 38172, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (WritableArray) proxyResult.result;
        }
        WritableArray array = null;
        // A null string returns null without parsing; a parse or conversion failure prints the
        // stack trace and also returns null.
        if (jsonString != null) {
            try {
                array = ReactNativeJson.convertJsonToArray(JSON.parseArray(jsonString));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array;
    }
}
