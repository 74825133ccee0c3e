/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the props a view is created or updated with.
 */
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReadableMap;

public class ReactStylesDiffMap {
    final ReadableMap mBackingMap;

    public ReactStylesDiffMap(ReadableMap props) {
        mBackingMap = props;
    }

    public ReadableMap getBackingMap() {
        return mBackingMap;
    }

    public String getString(String name) {
        return mBackingMap.getString(name);
    }

    public boolean hasKey(String name) {
        return mBackingMap.hasKey(name);
    }

    @Override
    public String toString() {
        return "{ " + getClass().getSimpleName() + ": " + mBackingMap.toString() + " }";
    }
}
