/*
 * Answers a script's request for a mobile configuration: the category string is looked up through
 * CtripMobileConfigManager, and its configContent is sent back after a success map built under the
 * name getMobileConfig.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

public class CRNMobileConfigPlugin implements CRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        return "MobileConfig";
    }

    @CRNPluginMethod("getMobileConfig")
    public void getMobileConfig(Activity activity, String moduleName, ReadableMap param,
                                final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27581, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without a string-typed category key the method returns without calling callback, so the
        // script receives no reply.
        if (param.hasKey("category") && param.getType("category") == ReadableType.String) {

            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory(param.getString("category"));
            // The success map uses the fixed name getMobileConfig rather than moduleName, and
            // configContent goes to the callback as a second argument.
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("getMobileConfig"), configModel.configContent);
        }
    }
}
