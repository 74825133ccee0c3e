package com.ctrip.ibu.localization.plugin;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.reactnative.manager.CRNPluginManager;

/**
 * The first argument the localization bridge modules hand back to JS: the status map of the
 * call (success, or failure with its message), in the form the CRN plugins use.
 */
public class IBURNPluginManager {

    /**
     * Delegates to CRNPluginManager, so the map has the same form as the other CRN plugins.
     */
    public static WritableNativeMap successResult(String functionName) {
        return CRNPluginManager.buildSuccessMap(functionName);
    }

    public static WritableNativeMap failResult(String functionName, String errorMessage) {
        return CRNPluginManager.buildFailedMap(functionName, errorMessage);
    }

    /**
     * Same result as successResult, under the CRN builder's name.
     */
    public static WritableNativeMap buildSuccessMap(String functionName) {
        return successResult(functionName);
    }

    /**
     * Same result as failResult.
     */
    public static WritableNativeMap buildFailedMap(String functionName, String errorMessage) {
        return failResult(functionName, errorMessage);
    }

    /**
     * Always a success map. There is no failure variant under this name.
     */
    public static WritableNativeMap buildResult(String functionName) {
        return successResult(functionName);
    }
}
