/*
 * Exposes app and environment facts to React Native JavaScript as the native module named
 * Application. getConstants gathers fixed values into a plain map: versions, ids, paths, the
 * environment label and the channel source id. getApplicationInfoSync builds a WritableNativeMap
 * of locale defaults, channel ids, the user agent and feature flags each time it is called.
 * getApplicationInfo reuses that builder and hands the map to a JavaScript callback. Channel data
 * comes from the same CRNConfig context config that CRNChannelEnv reads.
 */
package ctrip.android.reactnative.packages;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CRNApplicationEnv extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CRNApplicationEnv(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Maps the network environment to a short label by checking FAT, then UAT, then Baolei, so the
     * first true check wins. If none is true, or if a check throws before a match, the label stays
     * prd.
     */
    private static String getEnv() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27418, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String env = "prd";
        try {
            if (Env.isFAT()) {
                env = "fat";
            } else if (Env.isUAT()) {
                env = "uat";
            } else if(Env.isBaolei()) {
                env = "battle";
            }
        } catch (Exception e) {
            LogUtil.e("error when convertJsonToMap", e);
        }
        return env;
    }

    @Override
    public String getName() {
        return "Application";
    }

    @Override
    public Map<String, Object> getConstants() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27419, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("version", AppInfoConfig.getAppVersionName());
        result.put("internalVersion", AppInfoConfig.getAppInnerVersionCode());
        result.put("appId", AppInfoConfig.getAppId());
        result.put("bundleId", AppInfoConfig.getPackageName());
        result.put("systemCode", AppInfoConfig.getSystemCode());
        // sandboxPath is the application's private files directory; webappPath is the webapp work
        // directory for an empty module name.
        result.put("sandboxPath", CRNConfig.getContextConfig().getApplication().getFilesDir().getAbsolutePath());
        result.put("webappPath", PackageUtil.getWebappWorkDirByModule("").getAbsolutePath());
        result.put("clientID", ClientID.getClientID());
        result.put("env", getEnv());
        result.put("subEnv", CRNConfig.getContextConfig().getSubEnv());
        // A null channel info gives an empty sourceID instead of a missing key.
        CRNChannelEnv.ChannelInfo channelInfo = CRNConfig.getContextConfig().getChannelInfo();
        result.put("sourceID", channelInfo != null ? channelInfo.sourceId : "");
        // True whenever the original environment type is anything other than PRD.
        result.put("isTestPackage", Env.getOriginalEnvType() != Env.eNetworkEnvType.PRD);
        return result;
    }


    /**
     * Blocking synchronous method, so the JavaScript caller waits for the map. Currency, locale,
     * unit and temperature are fixed strings here, not read from the device.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getApplicationInfoSync() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27420, new Class[0], WritableMap.class);
        if (proxyResult.isSupported) {
            return (WritableMap) proxyResult.result;
        }
        WritableMap result = new WritableNativeMap();
        result.putString("currency", "CNY");
        result.putString("locale", "zh-CN");
        result.putString("localeHyphen", "zh-CN");
        result.putString("unitType", "metric");
        result.putString("temperatureType", "celsius");
        CRNChannelEnv.ChannelInfo channelInfo = CRNConfig.getContextConfig().getChannelInfo();
        // aid and sid fall back to empty strings when no channel info is set, so both keys are
        // always present.
        result.putString("aid", (channelInfo == null ? "" : channelInfo.alianceId));
        result.putString("sid", (channelInfo != null ? channelInfo.sId : ""));
        String userAgent = DeviceUtil.getUserAgent();
        // userAgent is left out entirely when it is empty or null, so JavaScript has to handle a
        // missing key.
        if (!TextUtils.isEmpty(userAgent)) {
            result.putString("userAgent", userAgent);
        }
        // These switches are sent as the strings 1 and 0, unlike isAutoTestConfig below, which is
        // a real boolean.
        result.putString("agingAccessibleMode", FoundationLibConfig.getBaseInfoProvider().getAgingAccessibleMode() ? "1" : "0");
        result.putString("privacyRestrictedMode", FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode() ? "1" : "0");
        result.putBoolean("isAutoTestConfig", CRNConfig.getContextConfig().isAutoTestConfig());
        // Default time zone ID, for example Asia/Shanghai.
        result.putString("timezone", TimeZone.getDefault().getID());
        result.putString("x-ctx-personal-recommend", FoundationLibConfig.getBaseInfoProvider().getPersonRecommendConfig()  ? "1" : "0");
        return result;
    }

    /**
     * Asynchronous variant for callers that do not use the blocking form. It builds its map
     * through getApplicationInfoSync, so a patch installed for that method also changes this
     * result, and it invokes the callback once.
     */
    @ReactMethod
    public void getApplicationInfo(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 27421, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        WritableMap result = getApplicationInfoSync();
        callback.invoke(result);
    }

}
