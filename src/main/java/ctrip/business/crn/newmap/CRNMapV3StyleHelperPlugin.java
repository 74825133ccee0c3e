/*
 * Exposes a React Native plugin module that takes style settings from a ReadableMap sent by
 * JavaScript and pushes them into static setters on CBaiduMapView, or hands a product name to
 * CTMapStyleUtil. Each bridge method first asks PatchProxy whether to run its body at all. A null
 * params map makes a method return without any callback. When a required key is absent, the caller
 * gets a "Missing argument!" failure map through the callback. The success paths never call the
 * callback.
 */
package ctrip.business.crn.newmap;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.util.CTMapLogUtil;
import ctrip.android.map.util.CTMapStyleUtil;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.foundation.util.UBTLogUtil;

public class CRNMapV3StyleHelperPlugin implements CRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned by getPluginName as this plugin's module name.
     */
    private static final String MODULE_NAME = "MapViewV3Style";

    @NonNull
    @Override
    public String getPluginName() {
        return MODULE_NAME;
    }

    @CRNPluginMethod("registerMapID")
    public void registerMapID(Activity activity, String appKey,
                              ReadableMap paramsObj,
                              Callback callback) {
        // When the proxy result reports isSupported, the method returns before touching its
        // arguments; every bridge method in this class starts with the same check.
        if (PatchProxy.proxy(new Object[]{activity, appKey, paramsObj, callback}, this, changeQuickRedirect, false, 37641, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        // A null map ends the call silently, with no failure callback.
        if (paramsObj != null) {
            String mapStyleID;
            // Only the key's presence is checked, so a present styleID is passed on as read,
            // whatever its value.
            if (paramsObj.hasKey("styleID")) {
                mapStyleID = paramsObj.getString("styleID");
            } else {
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(appKey, "Missing argument!"));
                return;
            }
            CBaiduMapView.setMapCustomStyleId(mapStyleID);
        }
    }

    /**
     * 配置真实版地图样式
     */
    @CRNPluginMethod("registerMapStyleForProxyView")
    public void registerMapStyleForProxyView(Activity activity, String appKey, ReadableMap paramsObj, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, appKey, paramsObj, callback}, this, changeQuickRedirect, false, 37638, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        // open api 调用日志
        CTMapLogUtil.logAPICall(true, CRNMapV3StyleHelperPlugin.class, "registerMapStyleForProxyView");
        // Null params skip both the style update and the failure callback.
        if (paramsObj != null) {
            // Both keys are required; if either is missing the failure map is sent, and no style
            // is set.
            if (paramsObj.hasKey("fileName") && paramsObj.hasKey("mapType")) {
                String filename = paramsObj.getString("fileName");
                int mapType = paramsObj.getInt("mapType");
                // Only map type 0 changes anything; any other value is accepted silently, with no
                // setter call and no callback.
                if (mapType == 0) {
                    // 百度
                    CBaiduMapView.setCustomStyleFileName(filename);
                }
            } else {
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(appKey, "Missing argument!"));
            }
        }
    }

    @CRNPluginMethod("registerMapStyleFrom")
    public void registerMapStyleFrom(Activity activity, String appKey, ReadableMap paramsObj, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, appKey, paramsObj, callback}, this, changeQuickRedirect, false, 37640, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        if (paramsObj != null) {
            String channel;
            String fileName;
            int mapType;
            // All three keys must be present before any value is read, so a partial map never
            // applies just the file name.
            if (paramsObj.hasKey("channelName") && paramsObj.hasKey("fileName")
                    && paramsObj.hasKey("mapType")) {
                channel = paramsObj.getString("channelName");
                fileName = paramsObj.getString("fileName");
                mapType = paramsObj.getInt("mapType");
            } else {
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(appKey, "Missing argument!"));
                return;
            }
            // As in registerMapStyleForProxyView, only map type 0 is handled; the file name is set
            // before the channel name.
            if (mapType == 0) {
                //百度
                CBaiduMapView.setCustomStyleFileName(fileName);
                CBaiduMapView.setCustomStyleChannelName(channel);
            }
        }
    }

    @CRNPluginMethod("useTextureMapView")
    public void useTextureMapView(Activity activity, String appKey, ReadableMap paramsObj, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, appKey, paramsObj, callback}, this, changeQuickRedirect, false, 37639, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        // DEV.ubt trace 添加
        // #TextureMapView
        UBTLogUtil.logDevTrace("o_map_debug_usetexturemapview", null);
    }


    @CRNPluginMethod("checkMapStyle")
    public void checkMapStyle(Activity activity, String appKey, ReadableMap paramsObj, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, appKey, paramsObj, callback}, this, changeQuickRedirect, false, 37642, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        if (paramsObj != null) {
            // The product name is read without a hasKey check.
            String backupFileNamePathKey = paramsObj.getString("productName");
            // An empty or null product name skips the style check; no callback is sent in either
            // case.
            if (!TextUtils.isEmpty(backupFileNamePathKey)) {
                CTMapStyleUtil.checkMapStyle(backupFileNamePathKey);
            }
        }
    }
}
