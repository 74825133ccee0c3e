/*
 * Exposes a React Native plugin module that forwards a business-type string from JavaScript to
 * CRNMapView.registerBizType. The bridge method first asks PatchProxy whether to skip its body. It
 * then reads "biztype" from the params map. A missing key produces a "Missing argument!" failure
 * callback, while a null map returns silently. A successful registration sends no callback.
 */
package ctrip.business.crn.newmap;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;

public class CRNMapViewV3BizTypePlugin implements CRNPlugin {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String MODULE_NAME = "MapViewV3Biztype";

    @Override
    public String getPluginName() {
        return MODULE_NAME;
    }

    @CRNPluginMethod("registerBiztype")
    public void registerBizType(Activity activity, String appKey, ReadableMap paramsObj, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, appKey, paramsObj, callback}, this, changeQuickRedirect, false, 38162, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        // A null params map skips registration and sends no callback.
        if (paramsObj != null) {
            String biztype;
            if (paramsObj.hasKey("biztype")) {
                biztype = paramsObj.getString("biztype");
            } else {
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(appKey, "Missing argument!"));
                return;
            }
            // The value is forwarded as read; only the key's presence was checked.
            CRNMapView.registerBizType(biztype);
        }
    }

    @CRNPluginMethod("registerGoogleKey")
    public void registerGoogleKey(Activity activity, String appKey, ReadableMap paramsObj, Callback callback) {
    }
}
