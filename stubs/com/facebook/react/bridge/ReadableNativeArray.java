/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a list backed by an ArrayList (numbers kept as Double, nested values as ReadableMap/ReadableArray).
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

public class ReadableNativeArray implements ReadableArray {
    final ArrayList<Object> mValues = new ArrayList<>();

    protected ReadableNativeArray() {
    }

    private Object nonNull(int index) {
        Object v = mValues.get(index);
        if (v == null) {
            throw new UnexpectedNativeTypeException("Value at " + index + " is null");
        }
        return v;
    }

    @Override
    public int size() {
        return mValues.size();
    }

    @Override
    public boolean isNull(int index) {
        return mValues.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) nonNull(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) nonNull(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) nonNull(index)).intValue();
    }


    @Override
    public String getString(int index) {
        return (String) mValues.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) mValues.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) mValues.get(index);
    }


    @Override
    public ReadableType getType(int index) {
        return ReadableType.of(mValues.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> out = new ArrayList<>();
        for (Object v : mValues) {
            out.add(ReadableNativeMap.toJava(v));
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReadableNativeArray && mValues.equals(((ReadableNativeArray) o).mValues);
    }

    @Override
    public int hashCode() {
        return mValues.hashCode();
    }

    /** The array as JSON text. */
    @Override
    public String toString() {
        return ReadableNativeMap.toJson(this);
    }
}
