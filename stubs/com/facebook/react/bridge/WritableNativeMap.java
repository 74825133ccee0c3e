/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a map backed by a LinkedHashMap that holds the values put in it.
 */
package com.facebook.react.bridge;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    public WritableNativeMap() {
    }

    @Override
    public void putNull(String key) {
        mValues.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mValues.put(key, (double) value);
    }

    @Override
    public void putLong(String key, long value) {
        mValues.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mValues.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mValues.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        ReadableMapKeySetIterator it = source.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            mValues.put(key, valueOf(source, key));
        }
    }

    private static Object valueOf(ReadableMap source, String key) {
        if (source instanceof ReadableNativeMap) {
            return ((ReadableNativeMap) source).mValues.get(key);
        }
        switch (source.getType(key)) {
            case Null:
                return null;
            case Boolean:
                return source.getBoolean(key);
            case Number:
                return source.getDouble(key);
            case String:
                return source.getString(key);
            case Map:
                return source.getMap(key);
            default:
                return source.getArray(key);
        }
    }

    @Override
    public WritableMap copy() {
        WritableNativeMap target = new WritableNativeMap();
        target.merge(this);
        return target;
    }
}
