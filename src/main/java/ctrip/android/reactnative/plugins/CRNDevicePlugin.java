/*
 * Serves device-related calls from React Native under the plugin name "Device". It checks which
 * packages are installed, triggers an installed-app log through AppInfoManager, and sets landscape
 * or portrait orientation. The install check and both orientation changes are posted to the UI
 * thread with ThreadUtils.runOnUiThread, so the calling method returns before they run. The
 * install check reports through CRNPluginManager.gotoCallback from that UI-thread task. The
 * orientation methods do not invoke their callback, while logInstalledAppList invokes it directly
 * with the success map.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.appinfo.AppInfoManager;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.List;

public class CRNDevicePlugin implements CRNPlugin {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CRNDevicePlugin() {
    }

    @CRNPluginMethod("getAppsInstallStatus")
    public void getAppsInstallStatus(final Activity activity, final String callbackName,
                                     final ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callbackName, params, callback}, this, changeQuickRedirect, false,
                27512, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        27516, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Conversion runs on the UI thread; a null result is treated as a missing list.
                AppInstallStatusParams statusParams = ReactNativeJson.convertToPOJO(params, AppInstallStatusParams.class);
                List<String> packageNames = statusParams != null ? statusParams.list : null;
                // An empty list is reported as failure with the same "list is null" message as a
                // missing one.
                if (packageNames != null && !packageNames.isEmpty()) {
                    // Each package name maps to DeviceUtil's installed check, so ["a.b","c.d"]
                    // yields two Boolean entries keyed by those names. A repeated name simply
                    // writes the same key again.
                    WritableMap writableMap = new WritableNativeMap();
                    for (String packageName : statusParams.list) {
                        boolean isInstalled = DeviceUtil.isAppInstalled(activity, packageName);
                        writableMap.putBoolean(packageName, isInstalled);
                    }
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(callbackName), writableMap);
                } else {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(callbackName, "list is null"));
                }
            }
        });
    }

    @CRNPluginMethod("logInstalledAppList")
    public void logInstalledAppList(final Activity activity, final String callbackName,
                                    final ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callbackName, params, callback}, this, changeQuickRedirect, false,
                27513, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppInfoManager.getInstance().logInstalledAppList();
        // A null callback is skipped, so this call can be fire-and-forget.
        if (callback != null) {
            callback.invoke(CRNPluginManager.buildSuccessMap(callbackName));
        }
    }

    @CRNPluginMethod("forceLandscape")
    public void forceLandscape(final Activity activity, final String callbackName,
                               final ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callbackName, params, callback}, this, changeQuickRedirect, false,
                27514, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27517, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A null activity makes this task a no-op.
                if (activity != null) {
                    // SCREEN_ORIENTATION_LANDSCAPE fixes a single landscape direction instead of
                    // following the sensor.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }

    @CRNPluginMethod("resetOrientation")
    public void resetOrientation(final Activity activity, final String callbackName,
                                 final ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callbackName, params, callback}, this, changeQuickRedirect, false,
                27515, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        27518, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (activity != null) {
                    // The reset sets fixed portrait rather than restoring whatever orientation was
                    // in effect before forceLandscape.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    @Override
    public String getPluginName() {
        return "Device";
    }

    @ProguardKeep
    public static class AppInstallStatusParams {
        /**
         * The package names to check, filled from the request map by convertToPOJO.
         */
        public List<String> list;
    }
}
