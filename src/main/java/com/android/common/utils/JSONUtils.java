/*
 * Converts Java objects to and from JSON text with Gson, reads typed values out of org.json
 * objects with fixed fallback defaults, and turns Bundles, arrays and collections into org.json
 * structures. Every method first hands its arguments to PatchProxy.proxy with the shared
 * changeQuickRedirect field, and when the result reports isSupported that result is returned and
 * the rest of the body is skipped. Each body is bracketed by AppMethodBeat.i and AppMethodBeat.o
 * with one matching number, and every return path calls o first. The Gson entry points build a new
 * Gson through createGson unless a caller passes one in. getJson, wrap and toJSONArray call one
 * another to convert nested values level by level.
 */
package com.android.common.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    /**
     * Static hook passed to every PatchProxy.proxy call; the static methods pass null as the
     * target and true as the static flag, while the instance toJson passes this and false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Gson createGson() {
        // If the proxy reports isSupported, its result replaces the whole body, including both
        // AppMethodBeat calls; every other method here follows the same pattern.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4470, new Class[0]);
        if (proxyResult.isSupported) {
            return (Gson) proxyResult.result;
        }
        AppMethodBeat.i(17219);
        // A new Gson is built on each call, so callers never share an instance. Complex map key
        // serialization writes maps with non-string keys as arrays of key/value pairs instead of
        // using the key's toString, and pretty printing adds newlines and indentation to every
        // toJson result.
        Gson buildGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .setPrettyPrinting()
                .create();
        AppMethodBeat.o(17219);
        return buildGson;
    }

    //范型的方法
    public static <T> T fromJson(String json, Class<T> clazz) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, clazz}, null, changeQuickRedirect, true, 4474, new Class[]{String.class, Class.class});
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        AppMethodBeat.i(17228);
        // Null, empty or whitespace-only input returns null without building a Gson; a parse
        // failure is logged and also returns null, so null alone does not show which case
        // happened.
        if (StringUtils.isNullOrWhiteSpace(json)) {
            AppMethodBeat.o(17228);
            return null;
        }

        try {
            T entity = createGson().fromJson(json, clazz);
            AppMethodBeat.o(17228);
            return entity;
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17228);
        return null;
    }

    //列表的方法
    private static <T> List<T> fromJsonList(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 4478, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppMethodBeat.i(17234);
        List<T> list = null;
        try {
            Type type = new TypeToken<List<T>>() {
            }.getType();
            list = createGson().fromJson(json, type);
        } catch (Exception e) {
            Logger.d(e);
        }
        // Never returns null: a null result from Gson, which it gives for null input, or any
        // caught exception leaves an empty ArrayList instead.
        if (list == null) {
            list = new ArrayList<>();
        }
        AppMethodBeat.o(17234);
        return list;
    }

    public static boolean getBoolean(@NonNull JSONObject jsonObject, @NonNull String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 4485, new Class[]{JSONObject.class, String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(17244);
        try {
            // isNull is true both when the key is absent and when it maps to JSON null, so both
            // cases fall through to false. A value org.json cannot read as a boolean (it accepts
            // true/false or the strings "true"/"false" in any case) throws, is logged, and also
            // gives false.
            if (!jsonObject.isNull(key)) {
                boolean value = jsonObject.getBoolean(key);
                AppMethodBeat.o(17244);
                return value;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17244);
        return false;
    }

    public static double getDouble(@NonNull JSONObject jsonObject, @NonNull String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 4484, new Class[]{JSONObject.class, String.class});
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        AppMethodBeat.i(17243);
        try {
            // Missing, null and unreadable values all give 0.00; a numeric string such as "2.5" is
            // parsed by org.json and returns 2.5.
            if (!jsonObject.isNull(key)) {
                double value = jsonObject.getDouble(key);
                AppMethodBeat.o(17243);
                return value;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17243);
        return 0.00;
    }

    public static int getInt(@NonNull JSONObject jsonObject, @NonNull String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 4483, new Class[]{JSONObject.class, String.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AppMethodBeat.i(17242);
        try {
            // org.json reads a stored double by truncating it, so 3.9 gives 3; missing, null or
            // non-numeric values give 0.
            if (!jsonObject.isNull(key)) {
                int value = jsonObject.getInt(key);
                AppMethodBeat.o(17242);
                return value;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17242);
        return 0;
    }

    public static JSONArray getJSONArray(@NonNull JSONObject jsonObject, @NonNull String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 4480, new Class[]{JSONObject.class, String.class});
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        AppMethodBeat.i(17238);
        try {
            // Returns null rather than an empty array when the key is missing, maps to null, or
            // holds a value that is not an array, so callers need a null check.
            if (!jsonObject.isNull(key)) {
                JSONArray jSONArray = jsonObject.getJSONArray(key);
                AppMethodBeat.o(17238);
                return jSONArray;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17238);
        return null;
    }

    public static JSONObject getJSONObject(@NonNull JSONObject jsonObject, @NonNull String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 4479, new Class[]{JSONObject.class, String.class});
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        AppMethodBeat.i(17235);
        try {
            // Same rule as getJSONArray: missing, null or non-object values yield null, not an
            // empty JSONObject.
            if (!jsonObject.isNull(key)) {
                JSONObject jSONObject = jsonObject.getJSONObject(key);
                AppMethodBeat.o(17235);
                return jSONObject;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17235);
        return null;
    }

    public static String getJson(Bundle bundle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 4486, new Class[]{Bundle.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17245);
        if (bundle == null) {
            AppMethodBeat.o(17245);
            return null;
        }
        // Each Bundle value is passed through wrap, so nested arrays, collections and maps become
        // JSON structures. A value that wrap turns into null is dropped, because JSONObject.put
        // with a null value removes the key.
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                // A JSONException from put, such as for a NaN or infinite Double that org.json
                // rejects, is printed and only that key is skipped; the other entries are still
                // written.
                json.put(key, wrap(bundle.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // toString gives compact JSON, without the pretty printing that the Gson-based methods
        // produce.
        String jsonText = json.toString();
        AppMethodBeat.o(17245);
        return jsonText;
    }

    public static long getLong(@NonNull JSONObject jsonObject, @NonNull String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 4482, new Class[]{JSONObject.class, String.class});
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        AppMethodBeat.i(17240);
        try {
            // Same defaults as getInt: missing, null or unreadable values give 0, and a stored
            // double is truncated toward zero.
            if (!jsonObject.isNull(key)) {
                long value = jsonObject.getLong(key);
                AppMethodBeat.o(17240);
                return value;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17240);
        return 0;
    }

    public static String getString(@NonNull JSONObject jsonObject, @NonNull String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 4481, new Class[]{JSONObject.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17239);
        try {
            // Unlike the other getters the fallback is an empty string, not null. org.json
            // getString turns non-string values into text, so a stored 42 returns "42".
            if (!jsonObject.isNull(key)) {
                String value = jsonObject.getString(key);
                AppMethodBeat.o(17239);
                return value;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17239);
        return "";
    }

    public static <T> Type getType(Class<T> clazz) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 4477, new Class[]{Class.class});
        if (proxyResult.isSupported) {
            return (Type) proxyResult.result;
        }
        AppMethodBeat.i(17232);
        // Builds the List type for clazz at runtime; for example getType(String.class) gives the
        // type List<String>, which fromJson(String, Type) can use to build a list whose elements
        // are real Strings.
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        AppMethodBeat.o(17232);
        return type;
    }

    public static JSONArray toJSONArray(Object array) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 4488, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        AppMethodBeat.i(17248);
        JSONArray result = new JSONArray();
        // Any argument that is not an array is rejected with a JSONException before its elements
        // are read; a null argument fails at getClass with a NullPointerException instead.
        if (!array.getClass().isArray()) {
            JSONException jSONException = new JSONException("Not a primitive array: " + array.getClass());
            AppMethodBeat.o(17248);
            throw jSONException;
        }
        // Array.getLength and Array.get work on primitive arrays and box each element, so an int[]
        // {1, 2} becomes [1,2]. Each element goes back through wrap, so nested arrays become
        // nested JSONArrays.
        final int length = Array.getLength(array);
        for (int i = 0; i < length; ++i) {
            result.put(wrap(Array.get(array, i)));
        }
        AppMethodBeat.o(17248);
        return result;
    }

    public static String toJson(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 4471, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17221);
        // Uses a freshly built Gson, so output is pretty-printed; null input returns null through
        // the two-argument overload.
        String json = toJson(createGson(), object);
        AppMethodBeat.o(17221);
        return json;
    }

    @SuppressWarnings("all")
    public static Object wrap(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, null, changeQuickRedirect, true, 4487, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        AppMethodBeat.i(17246);
        // A Java null becomes JSONObject.NULL, so it is kept as an explicit JSON null instead of
        // being dropped by put.
        if (o == null) {
            Object jsonNull = JSONObject.NULL;
            AppMethodBeat.o(17246);
            return jsonNull;
        }
        // Values that are already org.json structures, or the NULL sentinel checked next, pass
        // through unchanged.
        if (o instanceof JSONArray || o instanceof JSONObject) {
            AppMethodBeat.o(17246);
            return o;
        }
        if (o.equals(JSONObject.NULL)) {
            AppMethodBeat.o(17246);
            return o;
        }
        try {
            // Collections and Maps go to the org.json constructors, which wrap their contents;
            // arrays go to toJSONArray, which calls back into wrap for each element.
            if (o instanceof Collection) {
                JSONArray jSONArray = new JSONArray((Collection) o);
                AppMethodBeat.o(17246);
                return jSONArray;
            }
            if (o.getClass().isArray()) {
                JSONArray jsonArray = toJSONArray(o);
                AppMethodBeat.o(17246);
                return jsonArray;
            }
            if (o instanceof Map) {
                JSONObject jSONObject = new JSONObject((Map) o);
                AppMethodBeat.o(17246);
                return jSONObject;
            }
            // Boxed primitives and strings are already valid org.json values and are returned as
            // they are.
            if (o instanceof Boolean ||
                    o instanceof Byte ||
                    o instanceof Character ||
                    o instanceof Double ||
                    o instanceof Float ||
                    o instanceof Integer ||
                    o instanceof Long ||
                    o instanceof Short ||
                    o instanceof String) {
                AppMethodBeat.o(17246);
                return o;
            }
            // Only JDK types are converted via toString; anything else is dropped
            if (o.getClass().getPackage().getName().startsWith("java.")) {
                // For example a BigDecimal, from java.math, is not among the types above and comes
                // back as its text, such as "1.50".
                String text = o.toString();
                AppMethodBeat.o(17246);
                return text;
            } else {
                AppMethodBeat.o(17246);
                return null;
            }
        } catch (Exception e) {
            // Any exception during conversion, including a failed collection, array or map
            // conversion, makes the result null, which getJson then drops from its output.
            AppMethodBeat.o(17246);
            return null;
        }
    }

    public static String toJson(Gson gson, Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gson, object}, null, changeQuickRedirect, true, 4472, new Class[]{Gson.class, Object.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17224);
        // A null object returns null before any Gson is built; a null gson is replaced by
        // createGson. Serialization errors are logged and leave json as null, so a null result
        // means either null input or a failure.
        if (object == null) {
            AppMethodBeat.o(17224);
            return null;
        }
        String json = null;
        try {
            if (gson == null) {
                gson = JSONUtils.createGson();
            }
            json = gson.toJson(object);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17224);
        return json;
    }

    //范型的方法
    public static <T> T fromJson(String json, Type type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, type}, null, changeQuickRedirect, true, 4475, new Class[]{String.class, Type.class});
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        AppMethodBeat.i(17229);
        // Passes a new Gson to the three-argument fromJson, which applies the blank-input and
        // failure rules.
        T entity = fromJson(createGson(), json, type);
        AppMethodBeat.o(17229);
        return entity;
    }

    public String toJson(Object object, Type type) {
        // This is an instance method, so it needs a JSONUtils object and passes this to the proxy
        // with the static flag false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object, type}, this, changeQuickRedirect, false, 4473, new Class[]{Object.class, Type.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17226);
        if (object == null) {
            AppMethodBeat.o(17226);
            return null;
        }
        String json = null;
        try {
            // Passing type makes Gson serialize by the declared type, for example a generic List
            // type from getType, instead of by the object's runtime class.
            json = createGson().toJson(object, type);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17226);
        return json;
    }

    public static <T> T fromJson(Gson gson, String json, Type type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gson, json, type}, null, changeQuickRedirect, true, 4476, new Class[]{Gson.class, String.class, Type.class});
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        AppMethodBeat.i(17230);
        // Blank input is checked before the gson null check, so it returns null even when gson is
        // null; otherwise a null gson is replaced by createGson, and a parse failure is logged and
        // returns null.
        if (StringUtils.isNullOrWhiteSpace(json)) {
            AppMethodBeat.o(17230);
            return null;
        }
        try {
            if (gson == null) {
                gson = JSONUtils.createGson();
            }
            T entity = gson.fromJson(json, type);
            AppMethodBeat.o(17230);
            return entity;
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17230);
        return null;
    }
}
