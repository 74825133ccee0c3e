/*
 * Lets CRN pages set a custom map style file through the "MapProxyViewStyle" plugin. The method
 * reads fileName and mapType and passes the file to CBaiduMapView only when mapType is 0.
 */
package ctrip.android.crnmap;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;

public class CRNMapProxyViewStyleHelperPlugin implements CRNPlugin{

    private static final String MODULE_NAME = "MapProxyViewStyle";

    /**
     * 通过CRN设置proxyView客制化地图样式
     * @param activity 触发页面
     * @param callbackId CRN回调ID
     * @param firstArg CRN模块调用传参
     * @param callback CRN回调实例
     */
    @CRNPluginMethod("registerMapStyleForProxyView")
    public void registerMapStyleForProxyView(Activity activity, String callbackId, ReadableMap firstArg, Callback callback) {
        // A null argument map returns without any callback.
        if (null != firstArg) {
            if (firstArg.hasKey("fileName")&&firstArg.hasKey("mapType")) {
                String fileName =  firstArg.getString("fileName");
                int mapType = firstArg.getInt("mapType");
                // Other mapType values are accepted but do nothing, and success never calls back;
                // only a missing key reports "Missing argument!".
                if(mapType == 0) {
                    CBaiduMapView.setCustomMapStyleFile(activity,fileName);
                }
            }else {
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(callbackId, "Missing argument!"));
            }
        }
    }

    @Override
    public String getPluginName() {
        return MODULE_NAME;
    }
}
