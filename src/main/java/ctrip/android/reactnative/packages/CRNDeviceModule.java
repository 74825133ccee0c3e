/*
 * Exposes device queries and screen-orientation control to React Native JavaScript as the native
 * module named DeviceModule. Every method is a blocking synchronous call, so results go straight
 * back to the calling JS thread. The two orientation methods instead post their work to the UI
 * thread and return before it runs. The install and Wi-Fi lookups take their context from
 * FoundationContextHolder rather than the bridge context.
 */
package ctrip.android.reactnative.packages;

import android.content.Context;
import android.content.pm.ActivityInfo;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.wifi.CtripWIFIManager;
import ctrip.android.reactnative.plugins.CRNDevicePlugin;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.List;
import java.util.Map;

public class CRNDeviceModule extends ReactContextBaseJavaModule {

    /**
     * JavaScript looks the module up by this name, so renaming it breaks every caller.
     */
    private static final String NAME = "DeviceModule";


    public CRNDeviceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Nullable
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getAppsInstallStatus(@Nullable ReadableMap params) {
        if (params == null) return null;
        WritableMap statusMap = null;
        // Maps the JS object onto the plugin's params class; a failed conversion or a missing list
        // makes the method return null, not an empty map.
        CRNDevicePlugin.AppInstallStatusParams statusParams = ReactNativeJson.convertToPOJO(params, CRNDevicePlugin.AppInstallStatusParams.class);
        if (statusParams != null && statusParams.list != null) {
            statusMap = new WritableNativeMap();
            Context activity = FoundationContextHolder.context;
            for (String app : statusParams.list) {
                // Each requested name becomes a key, so duplicate names collapse into one entry;
                // for example, [a, b] with only a installed gives {a: true, b: false}.
                statusMap.putBoolean(app, DeviceUtil.isAppInstalled(activity, app));
            }
        }
        return statusMap;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void resetOrientation() {
        // The orientation change runs later on the main thread, so the JS call returns before it
        // takes effect.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() != null) {
                    getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void forceLandscape() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() != null) {
                    getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }

    @ProguardKeep
    public static class AppInstallStatusParams {
        public List<String> list;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getCurrentWifiInfo() {
        WritableMap resultMap = new WritableNativeMap();
        Map<String, String> wifiInfo = CtripWIFIManager.getInstance().getConnectedWifiSSID(FoundationContextHolder.getCurrentActivity());
        // Empty strings are used when no Wi-Fi info comes back; a non-empty map lacking a key puts
        // null instead.
        resultMap.putString("SSID",wifiInfo == null || wifiInfo.isEmpty() ? "" : wifiInfo.get("SSID"));
        resultMap.putString("BSSID",wifiInfo == null || wifiInfo.isEmpty() ? "" : wifiInfo.get("BSSID"));
        return resultMap;
    }
}
