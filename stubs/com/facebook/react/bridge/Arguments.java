/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; builds the stand-in maps and arrays from Java values.
 */
package com.facebook.react.bridge;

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


    /**
     * Package-private here; in React Native this method is public.
     */
    static WritableNativeArray makeNativeArray(List<?> objects) {
        WritableNativeArray array = new WritableNativeArray();
        if (objects == null) {
            return array;
        }
        for (Object value : objects) {
            array.mValues.add(ReadableNativeMap.fromJava(value));
        }
        return array;
    }


}
