/*
 * Exposes two React Native bridge methods, each looked up by its annotation name. Each reads one
 * string argument and hands it to CRNMapProxyView: "registerBiztype" reads "biztype" and
 * "registerGoogleKey" reads "key".
 */
package ctrip.android.crnmap;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;

public class CRNMapViewV3BizTypePlugin implements CRNPlugin {

    private static final String MODULE_NAME = "MapViewV3Biztype";

    @CRNPluginMethod("registerBiztype")
    public void registerBizType(Activity activity, String callbackId, ReadableMap map, Callback callback) {
        // A null map does nothing and invokes no callback. A missing argument reports failure
        // through the callback. A present argument is forwarded without any callback.
        if (map != null) {
            if (!map.hasKey("biztype")) {
                CRNPluginManager.gotoCallback(callback,
                        CRNPluginManager.buildFailedMap(callbackId, "Missing argument!"));
            } else {
                String bizType = map.getString("biztype");
                CRNMapProxyView.registerBizType(bizType);
            }
        }
    }

    @CRNPluginMethod("registerGoogleKey")
    public void registerGoogleKey(Activity activity, String callbackId, ReadableMap map, Callback callback) {
        if (map != null) {
            // Same checks as registerBizType, with "key" as the required argument.
            if (!map.hasKey("key")) {
                CRNPluginManager.gotoCallback(callback,
                        CRNPluginManager.buildFailedMap(callbackId, "Missing argument!"));
            } else {
                String key = map.getString("key");
                CRNMapProxyView.registerKey(key);
            }
        }
    }

    @Override
    public String getPluginName() {
        return MODULE_NAME;
    }
}
