/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; reads one key of a map as a Dynamic.
 */
package com.facebook.react.bridge;

public class DynamicFromMap implements Dynamic {
    private ReadableMap mMap;
    private String mName;

    private DynamicFromMap() {
    }

    public static DynamicFromMap create(ReadableMap map, String name) {
        DynamicFromMap dynamic = new DynamicFromMap();
        dynamic.mMap = map;
        dynamic.mName = name;
        return dynamic;
    }

    private ReadableMap map() {
        if (mMap == null || mName == null) {
            throw new IllegalStateException("No map behind this dynamic value");
        }
        return mMap;
    }


    @Override
    public boolean isNull() {
        return map().isNull(mName);
    }


    @Override
    public double asDouble() {
        return map().getDouble(mName);
    }





    @Override
    public ReadableType getType() {
        return map().getType(mName);
    }
}
