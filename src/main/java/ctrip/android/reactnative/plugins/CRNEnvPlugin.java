/*
 * Exposes build-environment and network information to React Native through the plugin named
 * "Env". getEnv picks an environment label from the Env flags, converts it to a native map and
 * returns it through the callback along with a success map. getNetworkQuality returns its result
 * directly as a map instead of calling the callback. getNetworkType reads the network type and
 * sends it through the callback.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.httpv2.nqe.NqeManger;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class CRNEnvPlugin implements CRNPlugin {
    @CRNPluginMethod("getEnv")
    public void getEnv(Activity act, String methodName, ReadableMap params, Callback callback) {
        WritableNativeMap responseMap = CRNPluginManager.buildSuccessMap("getEnv");
        WritableNativeMap dataMap = null;
        try {
            JSONObject dataJson = new JSONObject();
            // Defaults to "prd" when no flag is set; FAT is checked first, then UAT, then Baolei,
            // so the first true flag wins.
            String envType = "prd";
            if (Env.isFAT()) {
                envType = "fat";
            } else if (Env.isUAT()) {
                envType = "uat";
            } else if (Env.isBaolei()) {
                envType = "battle";
            }
            dataJson.put("envType", envType);
            dataMap = ReactNativeJson.convertJsonToMap(dataJson);
        } catch (Exception e) {
            LogUtil.e("error when convertJsonToMap", e);
        }
        // A null callback is skipped, and the result is then discarded.
        if (callback != null)
            callback.invoke(responseMap,dataMap);
    }

    @CRNPluginMethod("getNetworkQuality")
    public HashMap<String, String> getNetworkQuality(Activity act, String methodName, ReadableMap params, Callback callback) {
        HashMap<String, String> map = new HashMap<>();
        int quality = NqeManger.getInstance().getLastQuality();
        switch (quality) {
        case 1:
            map.put("networkQuality", "Offline");
            break;
        case 2:
            map.put("networkQuality", "Bad");
            break;
        case 3:
            map.put("networkQuality", "Good");
            break;
        default:
            map.put("networkQuality", "Unknown");
            break;
        }
        return map;
    }

    @CRNPluginMethod("getNetworkType")
    public void getNetworkType(Activity act, String methodName, ReadableMap params, Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        String networkType = NetworkStateUtil.getNetworkTypeInfo();
        writableMap.putString("networkType", networkType);
        // Unlike getEnv, the success map is built from the incoming methodName rather than a fixed
        // name.
        callback.invoke(CRNPluginManager.buildSuccessMap(methodName), writableMap);
    }

    @Override
    public String getPluginName() {
        return "Env";
    }
}
