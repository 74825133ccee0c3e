/*
 * Reads boolean feature switches for map navigation from a remote config object named
 * NavigationConfig. Each public switch fetches the config anew through getAdapterMapMCDConfig and
 * reads one key with optBoolean. It falls back to a built-in default when the config is null and
 * when the key is missing or not a boolean. Nothing is cached, so a changed config takes effect on
 * the next call. Every method first offers itself to the Robust patch hook, and the hook's result
 * wins when it claims the call.
 */
package ctrip.android.map.navigation.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.navigation.externalapi.CTNavigationExternalApiProvider;

import org.json.JSONObject;

public class CTMapNavigationConfigUtil {
    private static final String NAVIGATION_MCDCONFIG_NAME = "NavigationConfig";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns whatever the provider returns, which may be null; every caller checks for null
     * before reading keys.
     */
    private static JSONObject getAdapterMapMCDConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22991, new Class[0]);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject config = CTNavigationExternalApiProvider.getMCDConfig(NAVIGATION_MCDCONFIG_NAME);
        return config;
    }

    /**
     * 北京地图开关，默认关闭
     */
    public static boolean openBeijingMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22992, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The default appears twice on purpose: this value covers a null config, and the
        // optBoolean fallback covers a missing key or a value that is neither a boolean nor the
        // string true or false.
        boolean openBeijingMap = false;
        JSONObject config = getAdapterMapMCDConfig();
        if (config != null) {
            openBeijingMap = config.optBoolean("openBeijingMap", false);
        }
        return openBeijingMap;
    }

    /**
     * 是否使用参数中的区域类型，默认开启
     */
    public static boolean useParamRegionType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22993, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Because the default is true, an absent config or key leaves the switch on; only an
        // explicit false turns it off.
        boolean useParamRegionType = true;
        JSONObject config = getAdapterMapMCDConfig();
        if (config != null) {
            useParamRegionType = config.optBoolean("useParamRegionType", true);
        }
        return useParamRegionType;
    }

    /**
     * 是否判断金马地区，默认开启
     */
    public static boolean isJudgeKinmenMatsuFromMCDConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22994, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isJudgeKinmenMatsu = true;
        JSONObject config = getAdapterMapMCDConfig();
        if (config != null) {
            isJudgeKinmenMatsu = config.optBoolean("isJudgeKinmenMatsu", true);
        }
        return isJudgeKinmenMatsu;
    }

    /**
     * 是否使用urlencode,默认使用
     */
    public static boolean useURLEncode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22995, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean useURLEncode = true;
        JSONObject config = getAdapterMapMCDConfig();
        if (config != null) {
            useURLEncode = config.optBoolean("useURLEncode", true);
        }
        return useURLEncode;
    }


    /**
     * 是否关闭Kakao地图，默认不关闭
     */
    public static boolean closeNKakaoMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22997, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean closeKakaoMap = false;
        JSONObject config = getAdapterMapMCDConfig();
        if (config != null) {
            // The key keeps the spelling closeNKakaoMap, matching the method name; a config entry
            // named closeKakaoMap would not be read.
            closeKakaoMap = config.optBoolean("closeNKakaoMap", false);
        }
        return closeKakaoMap;
    }


    /**
     * 是否开启导航推荐，默认关闭
     */
    public static boolean openNavigateRecommendFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22996, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean openNavigateRecommendFlag = false;
        JSONObject config = getAdapterMapMCDConfig();
        if (config != null) {
            // logExposure reads this flag on a background thread and records it with every
            // exposure event.
            openNavigateRecommendFlag = config.optBoolean("openNavigateRecommendFlag", false);
        }
        return openNavigateRecommendFlag;
    }
}
