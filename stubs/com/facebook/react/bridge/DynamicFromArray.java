/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; reads one index of an array as a Dynamic.
 */
package com.facebook.react.bridge;

public class DynamicFromArray implements Dynamic {
    private ReadableArray mArray;
    private int mIndex = -1;

    private DynamicFromArray() {
    }

    public static DynamicFromArray create(ReadableArray array, int index) {
        DynamicFromArray dynamic = new DynamicFromArray();
        dynamic.mArray = array;
        dynamic.mIndex = index;
        return dynamic;
    }

    private ReadableArray array() {
        if (mArray == null) {
            throw new IllegalStateException("This dynamic value has been recycled");
        }
        return mArray;
    }

    @Override
    public void recycle() {
        mArray = null;
        mIndex = -1;
    }

    @Override
    public boolean isNull() {
        return array().isNull(mIndex);
    }

    @Override
    public boolean asBoolean() {
        return array().getBoolean(mIndex);
    }

    @Override
    public double asDouble() {
        return array().getDouble(mIndex);
    }

    @Override
    public int asInt() {
        return array().getInt(mIndex);
    }

    @Override
    public String asString() {
        return array().getString(mIndex);
    }

    @Override
    public ReadableArray asArray() {
        return array().getArray(mIndex);
    }

    @Override
    public ReadableMap asMap() {
        return array().getMap(mIndex);
    }

    @Override
    public ReadableType getType() {
        return array().getType(mIndex);
    }
}
