/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; converts between the bridge's maps/arrays and JSON (org.json and fastjson), Bundles and plain objects.
 */
package ctrip.crn.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReactNativeJson {

    public static WritableNativeMap convertJsonToMap(JSONObject jsonObject) {
        WritableNativeMap map = new WritableNativeMap();
        if (jsonObject == null) {
            return map;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            if (value instanceof JSONObject) {
                map.putMap(key, convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                map.putDouble(key, ((Long) value).doubleValue());
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value == null || value == JSONObject.NULL) {
                map.putNull(key);
            } else {
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    public static WritableNativeMap convertJsonToMap(com.alibaba.fastjson.JSONObject jsonObject) {
        WritableNativeMap map = new WritableNativeMap();
        if (jsonObject == null) {
            return map;
        }
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            putValue(map, entry.getKey(), entry.getValue());
        }
        return map;
    }

    public static WritableNativeArray convertJsonToArray(JSONArray jsonArray) {
        WritableNativeArray array = new WritableNativeArray();
        if (jsonArray == null) {
            return array;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.opt(i);
            if (value instanceof JSONObject) {
                array.pushMap(convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value == null || value == JSONObject.NULL) {
                array.pushNull();
            } else {
                array.pushString(value.toString());
            }
        }
        return array;
    }

    public static WritableNativeArray convertJsonToArray(com.alibaba.fastjson.JSONArray jsonArray) {
        WritableNativeArray array = new WritableNativeArray();
        if (jsonArray == null) {
            return array;
        }
        for (Object value : jsonArray) {
            pushValue(array, value);
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    private static void putValue(WritableNativeMap map, String key, Object value) {
        if (value == null) {
            map.putNull(key);
        } else if (value instanceof Map) {
            map.putMap(key, convertJsonToMap(new com.alibaba.fastjson.JSONObject((Map<String, Object>) value)));
        } else if (value instanceof List) {
            map.putArray(key, convertJsonToArray(new com.alibaba.fastjson.JSONArray((List<Object>) value)));
        } else if (value instanceof Boolean) {
            map.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            map.putInt(key, (Integer) value);
        } else if (value instanceof Number) {
            map.putDouble(key, ((Number) value).doubleValue());
        } else {
            map.putString(key, value.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private static void pushValue(WritableNativeArray array, Object value) {
        if (value == null) {
            array.pushNull();
        } else if (value instanceof Map) {
            array.pushMap(convertJsonToMap(new com.alibaba.fastjson.JSONObject((Map<String, Object>) value)));
        } else if (value instanceof List) {
            array.pushArray(convertJsonToArray(new com.alibaba.fastjson.JSONArray((List<Object>) value)));
        } else if (value instanceof Boolean) {
            array.pushBoolean((Boolean) value);
        } else if (value instanceof Integer) {
            array.pushInt((Integer) value);
        } else if (value instanceof Number) {
            array.pushDouble(((Number) value).doubleValue());
        } else {
            array.pushString(value.toString());
        }
    }

    /** A whole number comes back as a long, so that ids print without ".0". */
    private static Object number(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 9.007199254740992E15) {
            return (long) value;
        }
        return value;
    }

    public static JSONObject convertMapToJson(ReadableMap readableMap) {
        JSONObject object = new JSONObject();
        if (readableMap == null) {
            return object;
        }
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        try {
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (readableMap.getType(key)) {
                    case Null:
                        object.put(key, JSONObject.NULL);
                        break;
                    case Boolean:
                        object.put(key, readableMap.getBoolean(key));
                        break;
                    case Number:
                        object.put(key, number(readableMap.getDouble(key)));
                        break;
                    case String:
                        object.put(key, readableMap.getString(key));
                        break;
                    case Map:
                        object.put(key, convertMapToJson(readableMap.getMap(key)));
                        break;
                    case Array:
                        object.put(key, convertArrayToJson(readableMap.getArray(key)));
                        break;
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    private static JSONArray convertArrayToJson(ReadableArray readableArray) {
        JSONArray array = new JSONArray();
        if (readableArray == null) {
            return array;
        }
        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Null:
                    array.put(JSONObject.NULL);
                    break;
                case Boolean:
                    array.put(readableArray.getBoolean(i));
                    break;
                case Number:
                    array.put(number(readableArray.getDouble(i)));
                    break;
                case String:
                    array.put(readableArray.getString(i));
                    break;
                case Map:
                    array.put(convertMapToJson(readableArray.getMap(i)));
                    break;
                case Array:
                    array.put(convertArrayToJson(readableArray.getArray(i)));
                    break;
            }
        }
        return array;
    }

    public static com.alibaba.fastjson.JSONObject convertMapToFastJson(ReadableMap readableMap) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject(true);
        if (readableMap == null) {
            return object;
        }
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    object.put(key, null);
                    break;
                case Boolean:
                    object.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    object.put(key, number(readableMap.getDouble(key)));
                    break;
                case String:
                    object.put(key, readableMap.getString(key));
                    break;
                case Map:
                    object.put(key, convertMapToFastJson(readableMap.getMap(key)));
                    break;
                case Array:
                    object.put(key, convertArrayToFastJson(readableMap.getArray(key)));
                    break;
            }
        }
        return object;
    }

    private static com.alibaba.fastjson.JSONArray convertArrayToFastJson(ReadableArray readableArray) {
        com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Null:
                    array.add(null);
                    break;
                case Boolean:
                    array.add(readableArray.getBoolean(i));
                    break;
                case Number:
                    array.add(number(readableArray.getDouble(i)));
                    break;
                case String:
                    array.add(readableArray.getString(i));
                    break;
                case Map:
                    array.add(convertMapToFastJson(readableArray.getMap(i)));
                    break;
                case Array:
                    array.add(convertArrayToFastJson(readableArray.getArray(i)));
                    break;
            }
        }
        return array;
    }

    /** Fills a new object of the class from the map's keys (fastjson, private fields included). */
    public static <T> T convertToPOJO(ReadableMap readableMap, Class<T> clazz) {
        if (readableMap == null) {
            return null;
        }
        return JSON.parseObject(convertMapToFastJson(readableMap).toJSONString(), clazz, Feature.SupportNonPublicField);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static HashMap<String, Object> toHashMap(ReadableMap readableMap) {
        return readableMap == null ? new HashMap<String, Object>() : readableMap.toHashMap();
    }

    public static Bundle bundleFromMap(Map<String, ?> map) {
        Bundle bundle = new Bundle();
        if (map == null) {
            return bundle;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return bundle;
    }
}
