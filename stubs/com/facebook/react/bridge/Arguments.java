/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; builds the stand-in maps and arrays from Java values.
 */
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    public static WritableNativeMap makeNativeMap(Map<String, Object> objects) {
        WritableNativeMap map = new WritableNativeMap();
        if (objects == null) {
            return map;
        }
        for (Map.Entry<String, Object> entry : objects.entrySet()) {
            map.mValues.put(entry.getKey(), ReadableNativeMap.fromJava(entry.getValue()));
        }
        return map;
    }

    public static WritableNativeMap makeNativeMap(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            map.mValues.put(key, ReadableNativeMap.fromJava(bundle.get(key)));
        }
        return map;
    }

    public static WritableNativeArray makeNativeArray(List<?> objects) {
        WritableNativeArray array = new WritableNativeArray();
        if (objects == null) {
            return array;
        }
        for (Object value : objects) {
            array.mValues.add(ReadableNativeMap.fromJava(value));
        }
        return array;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        return makeNativeMap(bundle);
    }

    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator it = readableMap.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                case Array:
                    bundle.putSerializable(key, readableMap.getArray(key).toArrayList());
                    break;
            }
        }
        return bundle;
    }
}
