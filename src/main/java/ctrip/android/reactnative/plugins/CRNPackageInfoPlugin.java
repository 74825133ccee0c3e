/*
 * Answers getPackageInfo with a JSONObject converted to a React Native map and sent after a
 * success map under moduleName. Only packageName comes from the request; isPkgExist is always true
 * and the three version fields are always the constant 1111.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;

import org.json.JSONObject;

public class CRNPackageInfoPlugin implements CRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        return "Package";
    }

    @CRNPluginMethod("getPackageInfo")
    public void getPackageInfo(final Activity activity, final String moduleName, final ReadableMap param, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27583, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null map ends the call with no reply to callback.
        if (param == null) {
            return;
        }

        String packageName = param.getString("packageName");
        JSONObject params = new JSONObject();

        // JSONObject.put declares JSONException; any thrown here is printed and the partly filled
        // object is still converted and sent.
        try {
            params.put("isPkgExist", true);
            params.put("packageName", packageName);
            params.put("inUsePkgVersion", 1111);
            params.put("inAppPkgVersion", 1111);
            params.put("requestPkgVersion", 1111);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName),
                ReactNativeJson.convertJsonToMap(params));
    }
}
