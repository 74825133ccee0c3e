/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the Fabric state of a view; none here.
 */
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;

public interface StateWrapper {
    ReadableNativeMap getStateData();

    void updateState(WritableMap map);

    void destroyState();
}
