/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a list backed by an ArrayList that holds the values pushed in it.
 */
package com.facebook.react.bridge;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {
    public WritableNativeArray() {
    }

    @Override
    public void pushNull() {
        mValues.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        mValues.add(value);
    }

    @Override
    public void pushDouble(double value) {
        mValues.add(value);
    }

    @Override
    public void pushInt(int value) {
        mValues.add((double) value);
    }


    @Override
    public void pushString(String value) {
        mValues.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        mValues.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        mValues.add(map);
    }
}
