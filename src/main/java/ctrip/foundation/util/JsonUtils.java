package ctrip.foundation.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON helpers over fastjson.
 */
public class JsonUtils {

    /**
     * Returns null both for null input and when fastjson throws; the two cases look the same to
     * the caller.
     */
    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return JSON.toJSONString(obj);
        } catch (Exception e) {
            LogUtil.e("JsonUtils", "toJson exception", e);
            return null;
        }
    }

    /**
     * Null or empty json, or a null class, gives null without parsing; a parse failure is logged
     * and also gives null.
     */
    public static <T> T parse(String json, Class<T> clazz) {
        if (json == null || json.length() == 0 || clazz == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtil.e("JsonUtils", "parse exception", e);
            return null;
        }
    }

    /** A flat map of the object's top-level fields, each value as a string. */
    public static Map<String, String> toSimpleMap(String json) {
        // Never returns null: empty input or a parse failure yields an empty map.
        Map<String, String> map = new HashMap<>();
        if (json == null || json.length() == 0) {
            return map;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            if (object != null) {
                for (Map.Entry<String, Object> entry : object.entrySet()) {
                    Object value = entry.getValue();
                    // Nested objects and arrays become their JSON text through toString; a JSON
                    // null stays a null value.
                    map.put(entry.getKey(), value == null ? null : value.toString());
                }
            }
        } catch (Exception e) {
            LogUtil.e("JsonUtils", "toSimpleMap exception", e);
        }
        return map;
    }

    public static Map<String, Object> toSimpleObjectMap(String json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null || json.length() == 0) {
            return map;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            if (object != null) {
                // Values stay as fastjson parsed them, so nested objects remain JSONObject or
                // JSONArray.
                map.putAll(object);
            }
        } catch (Exception e) {
            LogUtil.e("JsonUtils", "toSimpleObjectMap exception", e);
        }
        return map;
    }
}
