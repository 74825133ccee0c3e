/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a read-only list of JS values.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);

    ReadableType getType(int index);

    ArrayList<Object> toArrayList();
}
