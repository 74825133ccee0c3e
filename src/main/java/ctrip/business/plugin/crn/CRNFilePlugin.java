/*
 * Exposes file upload to React Native as a plugin named "File" with one method, uploadFiles. The
 * call's ReadableMap is handed to CTFileUploadPluginUtil as text. The listener then converts the
 * returned JSONObject to a React map and invokes the JS callback. Both the method and the listener
 * check PatchProxy first and return early when it reports the call supported.
 */
package ctrip.business.plugin.crn;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.business.plugin.util.CTFileUploadPluginUtil;
import ctrip.crn.utils.ReactNativeJson;

import org.json.JSONObject;

/**
 * FileUpload crn Plugin
 */
public class CRNFilePlugin implements CRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        return "File";
    }

    @CRNPluginMethod(value = "uploadFiles")
    public void uploadFiles(final Activity context, final String function, final ReadableMap map, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, function, map, callback}, this, changeQuickRedirect, false, 41212, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        // The callback is invoked only from this listener, so the JS side hears nothing until the
        // upload utility calls onResult.
        CTFileUploadPluginUtil.uploadFiles(map.toString(), new CTFileUploadPluginUtil.OnFileUploadPluginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 41213, new Class[]{JSONObject.class}).isSupported) {
                    return;
                }
                // The success map built from the function name is always paired with the converted
                // result, whatever that JSON contains.
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function),
                        ReactNativeJson.convertJsonToMap(jsonObject));

            }
        });
    }

}
