/*
 * Reads feature switches, timeouts, a pattern and URL lists for the web container from remote
 * mobile-config categories, and turns each into a boolean, number, string or JSON answer. Most
 * values come from WebContainerConfig. The others come from Hybrid_Load_Opt, HybridWebviewConfig,
 * HybridUAConfig and ThirdPartyWebLoadingConfig. Every method first offers the call to
 * PatchProxy.proxy. Otherwise it fetches the category model, takes its configJSON and reads one
 * key, with a fixed default for when the model, the JSON or the key is absent. URL checks come in
 * two kinds: substring containment against a JSON array, and host matching by exact name or
 * dot-suffix. No values are cached between calls, and no call order is required.
 */
package ctrip.android.view.h5v2.config;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.StringUtil;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class H5MobileConfig {
    /**
     * Passed into every PatchProxy.proxy call in this class. Each method goes on to its own config
     * read only when the returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True when url contains any string in WebContainerConfig.disablePreDownloadBlackList as a
     * plain substring. A missing category, JSON or array, or an empty array, all give false. url
     * must be non-null once the array has entries, because contains is called on it.
     */
    public static boolean InDisablePreDownloadBlackList(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        // Every method opens this way: its arguments, an integer id and the parameter types go to
        // PatchProxy.proxy. A supported result is unboxed and returned before any config is read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28372, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The assignments chained inside one negated condition stop at the first null. So the loop
        // runs only when the category, its JSON and the array all exist; every other path falls
        // through to the final return false.
        if (!((mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig")) == null || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("disablePreDownloadBlackList")) == null)) {
            int length = optJSONArray.length();
            if (length <= 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (url.contains(optJSONArray.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads disableDevHostReplace from WebContainerConfig, and is false when the category, its
     * JSON or the key is missing. It is read independently of getDevHostReplaceConfig; nothing
     * here ties the two together.
     */
    public static boolean disableDevHostReplace() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28356, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("disableDevHostReplace", false);
            }
        }
        return value;
    }

    /**
     * Delegates to urlIsIn with the loadTimeoutBlackList key, so the answer is a substring match
     * against that WebContainerConfig array.
     */
    public static boolean disableLoadTimeout(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28361, new Class[]{String.class});
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : urlIsIn(url, "loadTimeoutBlackList");
    }

    /**
     * A global switch with no url argument. It defaults to false when anything along the category,
     * JSON and key path is missing.
     */
    public static boolean disableLoadTimeoutAction() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28360, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("disableLoadTimeoutAction", false);
            }
        }
        return value;
    }

    /**
     * Defaults to true through isFunctionEnable. The result is therefore true unless
     * WebContainerConfig explicitly sets disableMarketAdUrl to false.
     */
    public static boolean disableMarketAdUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28387, new Class[0]);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isFunctionEnable("disableMarketAdUrl", true);
    }

    /**
     * Reads disableNavActionTimerListener and falls back to false on every missing path.
     */
    public static boolean disableNavActionTimerListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28362, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("disableNavActionTimerListener", false);
            }
        }
        return value;
    }

    /**
     * A global pre-download switch that defaults to false. The per-url check is
     * InDisablePreDownloadBlackList, and this class never combines the two.
     */
    public static boolean disablePreDownload() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28370, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("disablePreDownload", false);
            }
        }
        return value;
    }

    /**
     * Unlike most switches here, this defaults to true at both levels. The initial value covers a
     * missing category or JSON, and the optBoolean fallback covers a missing or unreadable key.
     */
    public static boolean disableRestore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28366, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = true;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("disableRestore", true);
            }
        }
        return value;
    }

    /**
     * Goes through isFunctionEnable with a default of true, so it answers true whenever
     * WebContainerConfig does not set the key.
     */
    public static boolean disableTimeoutSnapshotUpload() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28376, new Class[0]);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isFunctionEnable("disableTimeoutSnapshotUpload", true);
    }

    /**
     * Goes through isFunctionEnable with a default of false, the opposite default to
     * disableTimeoutSnapshotUpload even though both keys live in the same category.
     */
    public static boolean disableTimeoutSnapshotWhiteScreenCheck() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28375, new Class[0]);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isFunctionEnable("disableTimeoutSnapshotWhiteScreenCheck", false);
    }

    /**
     * Reads enableHttpSchemeInjectUBT and is false unless the config sets it to true.
     */
    public static boolean enableHttpSchemeInjectUBT() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28384, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("enableHttpSchemeInjectUBT", false);
            }
        }
        return value;
    }

    /**
     * Defaults to true both when the category or JSON is missing and when enablePreloadCacheHeader
     * is absent.
     */
    public static boolean enablePreloadCacheHeader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28368, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = true;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("enablePreloadCacheHeader", true);
            }
        }
        return value;
    }

    /**
     * Same shape as enablePreloadCacheHeader: a true default on every missing path, read from
     * enablePreloadSetCookie.
     */
    public static boolean enablePreloadSetCookie() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28367, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = true;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("enablePreloadSetCookie", true);
            }
        }
        return value;
    }

    /**
     * True when the url's host matches any entry of fallbackProxyReqWhiteHostList under the rules
     * of urlHostMatches. Unlike enableProxyReq, it ignores the fallbackProxyReqEnable switch and
     * reads the list directly.
     */
    public static boolean enableProxy(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28371, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!((mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig")) == null || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("fallbackProxyReqWhiteHostList")) == null)) {
            int length = optJSONArray.length();
            if (length <= 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (urlHostMatches(url, optJSONArray.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Host match with dot-boundary suffix rules, used by enableProxy, enableProxyReq and
     * isSDCardWhiteList. It returns false for an empty url, an empty entry, an entry that is blank
     * after trimming, or a url with no host. Both sides are lowercased, and only the entry is
     * trimmed.
     */
    private static boolean urlHostMatches(String url, String entry) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(entry)) {
            return false;
        }
        // Uri.parse does not validate its input. A string with no scheme and authority, such as
        // "example.com/a", yields no host and so gives false.
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        String expected = entry.trim().toLowerCase();
        if (expected.isEmpty()) {
            return false;
        }
        // A leading dot means subdomains only: ".example.com" matches "m.example.com" but not
        // "example.com".
        if (expected.startsWith(".")) {
            return host.endsWith(expected);
        }
        // Without a leading dot, the entry matches itself and any subdomain. Prefixing the dot
        // keeps partial labels out: "example.com" matches "example.com" and "a.example.com" but
        // not "badexample.com".
        return host.equals(expected) || host.endsWith("." + expected);
    }

    /**
     * Requires two things: fallbackProxyReqEnable must be true (default false), and the host must
     * match an entry in fallbackProxyReqWhiteHostList via urlHostMatches. The switch is checked
     * first, so the list is never read while it is off.
     */
    public static boolean enableProxyReq(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28363, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            // A missing JSON and a switch that is off, absent or unreadable all end here with
            // false.
            if (configJSON == null || !configJSON.optBoolean("fallbackProxyReqEnable", false)) {
                return false;
            }
            JSONArray optJSONArray = configJSON.optJSONArray("fallbackProxyReqWhiteHostList");
            if (optJSONArray == null) {
                return false;
            }
            int length = optJSONArray.length();
            if (length <= 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (urlHostMatches(url, optJSONArray.optString(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns 5 only when the category or its JSON is missing. When the JSON exists but lacks
     * fallbackProxyReqTimerTime, or holds a value that cannot be read as a number, optInt without
     * a fallback yields 0 instead.
     */
    public static int getDefaultProxyTimeout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28364, new Class[0]);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                return configJSON.optInt("fallbackProxyReqTimerTime");
            }
            return 5;
        }
        return 5;
    }

    /**
     * Returns 0 whenever defaultTimeout cannot be read, whether the category, the JSON or the key
     * is missing. A configured 0 and an absent value are therefore indistinguishable to callers.
     */
    public static int getDefaultTimeout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28359, new Class[0]);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        int timeout = 0;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                timeout = configJSON.optInt("defaultTimeout");
            }
        }
        return timeout;
    }

    /**
     * Can return null on three paths: no category, no JSON, or devHostReplaceConfig absent or not
     * a JSON object (optJSONObject gives null then). Callers have to null-check the result.
     */
    public static JSONObject getDevHostReplaceConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28357, new Class[0]);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        if (mobileConfigModelByCategory == null) {
            return null;
        }
        JSONObject configJSON = mobileConfigModelByCategory.configJSON();
        return configJSON != null ? configJSON.optJSONObject("devHostReplaceConfig") : null;
    }

    /**
     * 5000 is the default both when the category or JSON is missing and when timeoutMillis is
     * absent. So, unlike getDefaultProxyTimeout, no path yields 0 by omission.
     */
    public static int getH5TimeoutMillis() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28369, new Class[0]);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        int timeoutMillis = 5000;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                timeoutMillis = configJSON.optInt("timeoutMillis", 5000);
            }
        }
        return timeoutMillis;
    }

    /**
     * Returns the configured SSRReg string, or a built-in pattern that appears three times below;
     * keep the copies identical. The built-in pattern matches text containing a marker made of
     * <!--SSR_T, thirteen digits, _R, four digits and -->. Group 1 captures what comes before the
     * marker and group 2 what comes after, and [\s\S] lets both span newlines. Because group 1 is
     * greedy, with two markers it runs up to the last one. A configured value is returned without
     * being compiled or checked here.
     */
    public static String getSSRReg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28365, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            return configJSON != null ? configJSON.optString("SSRReg", "([\\s\\S]*)<!--SSR_T[0-9]{13}_R[0-9]{4}-->([\\s\\S]*)") : "([\\s\\S]*)<!--SSR_T[0-9]{13}_R[0-9]{4}-->([\\s\\S]*)";
        }
        return "([\\s\\S]*)<!--SSR_T[0-9]{13}_R[0-9]{4}-->([\\s\\S]*)";
    }

    /**
     * Reads delayTime as a double from ThirdPartyWebLoadingConfig, the same category
     * isThirdPartyShowLoading uses, defaulting to 3.0. No unit conversion is applied.
     */
    public static double getThirdPartydelayTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28353, new Class[0]);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("ThirdPartyWebLoadingConfig");
        double delayTime = 3.0d;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                delayTime = configJSON.optDouble("delayTime", 3.0d);
            }
        }
        return delayTime;
    }

    /**
     * Reads AndroidEnable from Hybrid_Load_Opt. optBoolean without a fallback gives false for a
     * missing or unreadable value, which agrees with the initial false.
     */
    public static boolean isCheckBridgeNewVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28354, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("Hybrid_Load_Opt");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("AndroidEnable");
            }
        }
        return value;
    }

    /**
     * Reads the CloseLocalFileMap key from Hybrid_Load_Opt, whose name differs from the method's.
     * It is false on every missing path.
     */
    public static boolean isCloseLocalFileConfigMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28355, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("Hybrid_Load_Opt");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("CloseLocalFileMap", false);
            }
        }
        return value;
    }

    /**
     * Host check against HybridUAConfig.friendlyWhiteList. Config is read only after a non-empty
     * host has been extracted. url must be non-null, since contains is called on it first.
     */
    public static boolean isFriendlyHost(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28386, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Drop the query and replace unexpected characters before extracting the host
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        String host = Uri.parse(url.replaceAll("[^@.:\\-\\/(a-zA-Z0-9)]", "/").toLowerCase()).getHost();
        if (StringUtil.isEmpty(host) || (mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("HybridUAConfig")) == null || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("friendlyWhiteList")) == null) {
            return false;
        }
        int length = optJSONArray.length();
        if (length <= 0) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            String entry = optJSONArray.optString(i);
            // An entry matches the same host or a subdomain: "example.com" matches "example.com"
            // and "m.example.com", while ".example.com" matches only subdomains. Entries are
            // neither trimmed nor lowercased, so an entry such as "Example.com" never matches the
            // lowercased host.
            if (host.equals(entry) || host.endsWith(entry.startsWith(".") ? entry : "." + entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic WebContainerConfig boolean reader that uses the caller's default on every missing
     * path. disableMarketAdUrl and the two snapshot switches go through it. The boolean is handed
     * to PatchProxy boxed as a Byte of 1 or 0, with Boolean.TYPE as its declared type.
     */
    public static boolean isFunctionEnable(String key, boolean defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28377, new Class[]{String.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                return configJSON.optBoolean(key, defaultValue);
            }
        }
        return defaultValue;
    }

    /**
     * Substring match of url against WebContainerConfig.blackList, with the same null, empty and
     * non-null-url rules as InDisablePreDownloadBlackList.
     */
    public static boolean isInWebV2BlackList(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28379, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!((mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig")) == null || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("blackList")) == null)) {
            int length = optJSONArray.length();
            if (length <= 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (url.contains(optJSONArray.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Substring match against restartWhiteList in WebContainerConfig. Like the other
     * contains-based lists, it is false when the category, JSON or array is missing or the array
     * is empty.
     */
    public static boolean isInWebV2RestartWhiteList(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28380, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!((mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig")) == null || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("restartWhiteList")) == null)) {
            int length = optJSONArray.length();
            if (length <= 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (url.contains(optJSONArray.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Substring match against whiteList. It is read independently of blackList, so one url can be
     * in both; this class sets no precedence between them.
     */
    public static boolean isInWebV2WhiteList(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28381, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!((mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig")) == null || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("whiteList")) == null)) {
            int length = optJSONArray.length();
            if (length <= 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (url.contains(optJSONArray.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Defaults to true on all three missing paths: no category, no JSON, and no OpenPDFWrap key.
     */
    public static boolean isOpenPDFWrap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28351, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("Hybrid_Load_Opt");
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                return configJSON.optBoolean("OpenPDFWrap", true);
            }
            return true;
        }
        return true;
    }

    /**
     * Reads the forceUpgrade key, not a key named after the method, and is false by default.
     */
    public static boolean isOpenV2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28358, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("forceUpgrade", false);
            }
        }
        return value;
    }

    /**
     * Exact host equality against HybridWebviewConfig.permissionWhiteList, with no lowercasing,
     * trimming or subdomain matching: entry "example.com" does not match "m.example.com". The url
     * is parsed with java.net.URL once per entry. If parsing throws for a malformed or null url,
     * the exception is printed, the loop moves to the next entry, and the method ends in false.
     */
    public static boolean isPermissionWhiteList(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28350, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!((mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("HybridWebviewConfig")) == null || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("permissionWhiteList")) == null)) {
            int length = optJSONArray.length();
            if (length <= 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                try {
                    if (new URL(url).getHost().equals(optJSONArray.optString(i))) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Host match via urlHostMatches against HybridWebviewConfig.sdcardWhiteList. The url emptiness
     * check sits in the short-circuit chain after the category lookup, so an empty url returns
     * false without reading the JSON. An exception from one entry is printed, and the remaining
     * entries are still tried.
     */
    public static boolean isSDCardWhiteList(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28349, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!((mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("HybridWebviewConfig")) == null || !StringUtil.isNotEmpty(url) || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("sdcardWhiteList")) == null)) {
            int length = optJSONArray.length();
            if (length <= 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                try {
                    if (urlHostMatches(url, optJSONArray.optString(i))) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The list works in reverse: the method returns false when url contains or equals an entry of
     * ThirdPartyWebLoadingConfig.whiteList. It returns true otherwise, including when the
     * category, JSON or array is missing or the array is empty.
     */
    public static boolean isThirdPartyShowLoading(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28352, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!((mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("ThirdPartyWebLoadingConfig")) == null || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("whiteList")) == null)) {
            int length = optJSONArray.length();
            if (length <= 0) {
                return true;
            }
            for (int i = 0; i < length; i++) {
                if (url.contains(optJSONArray.optString(i)) || url.equals(optJSONArray.optString(i))) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Reads the openResourceProxy key from WebContainerConfig, defaulting to false.
     */
    public static boolean openResourceProxyForH5PreLoad() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28385, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("openResourceProxy", false);
            }
        }
        return value;
    }

    /**
     * Substring match against showLoadingBlackList through urlIsIn.
     */
    public static boolean shouldNotLoading(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28374, new Class[]{String.class});
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : urlIsIn(url, "showLoadingBlackList");
    }

    /**
     * Substring match against showLoadingWhiteList through urlIsIn. This list and
     * showLoadingBlackList are read independently, so shouldShowLoading and shouldNotLoading can
     * both be true for one url.
     */
    public static boolean shouldShowLoading(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28373, new Class[]{String.class});
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : urlIsIn(url, "showLoadingWhiteList");
    }

    /**
     * Checks url for emptiness before any config read, so a null or empty url returns false rather
     * than reaching contains. Otherwise it is a substring match against simulateTouchWhiteList.
     */
    public static boolean simulateTouchWhenBack(String url) {
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory;
        JSONObject configJSON;
        JSONArray optJSONArray;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 28383, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(url) || (mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig")) == null || (configJSON = mobileConfigModelByCategory.configJSON()) == null || (optJSONArray = configJSON.optJSONArray("simulateTouchWhiteList")) == null) {
            return false;
        }
        int length = optJSONArray.length();
        if (length <= 0) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (url.contains(optJSONArray.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared substring check behind disableLoadTimeout, shouldNotLoading and shouldShowLoading:
     * true when url contains any string in the named WebContainerConfig array. A missing category,
     * JSON or array, or an empty array, gives false. url is not null-checked, so it must be
     * non-null when the array has entries. Although private, it still goes through PatchProxy with
     * both parameter types.
     */
    private static boolean urlIsIn(String url, String listKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, listKey}, null, changeQuickRedirect, true, 28378, new Class[]{String.class, String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON == null) {
                return false;
            }
            JSONArray optJSONArray = configJSON.optJSONArray(listKey);
            if (optJSONArray == null) {
                return false;
            }
            int length = optJSONArray.length();
            if (length <= 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (url.contains(optJSONArray.optString(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reads userNewLifecycle from WebContainerConfig and is false on every missing path.
     */
    public static boolean userNewLifecycle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28382, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("WebContainerConfig");
        boolean value = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                value = configJSON.optBoolean("userNewLifecycle", false);
            }
        }
        return value;
    }
}
