/*
 * Holds the process-wide configuration for CRN pages: three host callback interfaces stored by
 * init, plus typed models that remote config categories fill in. init stores the host configs,
 * registers hooks for image fixing, package installs, page flow, action logging and diff merges,
 * and starts config fetches whose callbacks later overwrite the static model fields. The getters
 * return the host objects or a no-op fallback when init has not run yet. The predicate methods
 * read either those models or a config category on each call and decide, per product and page,
 * whether a feature applies, mostly by an enable flag plus black or white lists. Most methods
 * first ask PatchProxy.proxy and, when it reports isSupported, return its result instead of
 * running their own body.
 */
package ctrip.android.reactnative;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.WatchEntry;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.assets.ReactFontManager;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.PackagePreLoadManager;
import ctrip.android.pkg.util.PackageDiffUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.manager.CRNBundleManager;
import ctrip.android.reactnative.manager.CRNJSExecutorManager;
import ctrip.android.reactnative.manager.CRNReactHostCacheManager;
import ctrip.android.reactnative.modules.NativeCRNHTTPClientModule;
import ctrip.android.reactnative.modules.NativeChannelModule;
import ctrip.android.reactnative.modules.NativeLoadingModule;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.utils.CRNContainerUtil;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.crn.image.CRNFixedHandler;
import ctrip.crn.image.CRNResourceUriHelper;
import ctrip.crn.instance.JSExecutorType;
import ctrip.crn.utils.CRNActionLogger;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.pageflow.CTUserPageFlow;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.RomUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description App初始化时给予CRN一些必要配置参数
 */
@ProguardKeep
public class CRNConfig {
    /**
     * Passed to each PatchProxy.proxy call made by the static methods; the nested anonymous
     * classes each declare their own field of the same name for their instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host context callbacks stored by init. While this is null, getContextConfig builds a
     * fallback object, and isAllowPreloadV2 reads this field directly and answers false.
     */
    public static CRNContextConfig contextConfig;

    /**
     * Tri-state cache for allowFixedPreRender: null means not resolved yet, and after the first
     * call it holds TRUE or FALSE for the life of the process. volatile makes a value written on
     * one thread visible to readers on other threads.
     */
    private static volatile Boolean enableFixedPreRender;

    /**
     * Tri-state cache for needHideLowLoading: null until the first call, then fixed at the value
     * read from the CRNConfig category, or FALSE if that category was unavailable.
     */
    private static Boolean hideLowLoading;

    /**
     * Host router callbacks stored by init; getRouterConfig returns a no-op fallback while this is
     * null.
     */
    static CRNRouterConfig routerConfig;

    /**
     * Replaced by the parsed CRNBlockConfig category when its fetch callback runs; null until
     * then.
     */
    static CRNBlockConfig crnBlockConfig;

    /**
     * Parsed from CRNDelDirErrorConfig. deleteDirWhenError treats null as "enabled, use
     * defaultDelDirErrorsList".
     */
    static CRNErrorConfig crnErrorConfig;

    /**
     * Parsed from the CRNFixed category; read by enableUseCacheString and
     * allowFixedHttpCacheString, both of which answer false while it is null.
     */
    static CRNFixedConfig crnFixedConfig;

    /**
     * Parsed from CRNSetFontConfig; when null, forceSetFont falls back to its ROM-based default.
     */
    static CRNFontConfig crnFontConfig;

    /**
     * Parsed from CRNQuickResponseConfig. A null value makes isServiceInUseDirectlyBlackList
     * return true and allowUseDirectlyCallback return false.
     */
    static CRNQuickResponseConfig crnQuickResponseConfig;

    /**
     * Filled once, synchronously, inside init from whatever CRNResMemoryLoadConfig model is
     * available at that moment; no callback updates it afterwards.
     */
    static CRNResMemoryLoadConfig crnResMemoryLoadConfig;

    /**
     * Parsed from CRNRestoreToQuitConfig; allowCRNPageRestoreToQuit answers false while it or its
     * quitList is null.
     */
    static CRNRestoreToQuitConfig crnRestoreToQuitConfig;

    /**
     * Parsed from CRNFixAndroidXViewConfig; needFixAndroidXTopDisappear answers false while it is
     * null.
     */
    static CRNFixAndroidXViewConfig mCRNFixAndroidXViewConfig;

    /**
     * Parsed from CRNPreRenderConfig by requestNewCRNPreloadConfig and replaced on each delivered
     * model. Read by isAllowPreloadV2, isForceToUserCRNBaseActivity, isAllowPreRenderBiz and
     * tastePreInstanceAndCheckReRenderSupported.
     */
    static CRNPreRenderConfig mCRNPreloadConfig;

    /**
     * -1 means "not read yet" for reloadSwitch. Because -1 is the sentinel, a configured value of
     * -1 is re-read from the config category on every call.
     */
    static int sReloadSwitch = -1;

    /**
     * Same -1 sentinel scheme as sReloadSwitch, used by crnReloadSwitch for the CRNReloadSwitch
     * category.
     */
    static int sCRNReloadSwitch = -1;

    /************
     * config from mobile config
     *
     ************/
    static boolean sNeedLogCRNAPI = false;

    /**
     * Checked first by deleteDirWhenError, before any remote list, and still applied when a remote
     * delDirErrorsList exists. The first entry deletes both directories; the second deletes only
     * the common one. Arrays.asList gives a fixed-size list, so add or remove calls on it throw.
     */
    private static List<CRNErrorConfigItem> mustDelDirErrorsList = Arrays.asList(
            new CRNErrorConfigItem("Trying to load ReactInstance but failed.", true, true),
            new CRNErrorConfigItem("rn_common/common_android.hbc: No such file or directory", false, true)
    );

    /**
     * Consulted by deleteDirWhenError only when no remote delDirErrorsList is present. Every entry
     * here deletes the business directory and keeps the common one.
     */
    private static List<CRNErrorConfigItem> defaultDelDirErrorsList = Arrays.asList(
            new CRNErrorConfigItem("1:0:unrecognized Unicode character", true, false),
            new CRNErrorConfigItem("1:1:unrecognized Unicode character", true, false),
            new CRNErrorConfigItem("Exception in HostFunction: Compiling JS failed", true, false),
            new CRNErrorConfigItem("Requiring unknown module", true, false)
    );

    /**
     * Matches by substring after lowercasing the whole URL, so key and value are case-insensitive.
     * For example "...?usePreloadV2=TRUE" gives true, "usePreloadV2=false" gives false, and a null
     * or empty URL gives false.
     */
    private static boolean enablePreloadV2(String urlStr) {
        // The cast unboxes proxyResult.result, so a supported proxy has to supply a non-null
        // Boolean or this line throws.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urlStr}, null, changeQuickRedirect, true, 24453, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return StringUtil.isNotEmpty(urlStr) && urlStr.toLowerCase().contains("usepreloadv2=true");
    }

    /**
     * One error-message substring plus which directories to delete when a load error contains it.
     * Instances come from the two built-in lists or from the parsed CRNDelDirErrorConfig.
     */
    @ProguardKeep
    public static class CRNErrorConfigItem {
        public String errMsg;
        public boolean deleteBu;
        public boolean deleteCommon;

        /**
         * An item built with this constructor deletes only the business directory unless its
         * fields are set later.
         */
        public CRNErrorConfigItem() {
            deleteBu = true;
            deleteCommon = false;
        }

        public CRNErrorConfigItem(String errMsg, boolean deleteBu, boolean deleteCommon) {
            this.errMsg = errMsg;
            this.deleteBu = deleteBu;
            this.deleteCommon = deleteCommon;
        }
    }

    /**
     * enable false makes deleteDirWhenError return null even for messages in the must-delete list.
     * A non-null delDirErrorsList replaces the default list entirely rather than adding to it, so
     * an empty list turns the defaults off.
     */
    @ProguardKeep
    public static class CRNErrorConfig {
        public boolean enable = true;
        public List<CRNErrorConfigItem> delDirErrorsList;
    }

    /**
     * Maps product name to page names, where "*" stands for all pages. enable true selects
     * blacklist mode (applies to everything not listed); enable false selects whitelist mode
     * (applies only to listed pages).
     */
    @ProguardKeep
    public static class CRNFixAndroidXViewConfig {

        public boolean enable = false;
        public Map<String, List<String>> blackList;
        public Map<String, List<String>> whiteList;
    }

    /**
     * quitList maps product name to page names, with "*" meaning every page of that product.
     */
    @ProguardKeep
    public static class CRNRestoreToQuitConfig {

        public Map<String, List<String>> quitList;
    }

    /**
     * enableUseCacheString selects between blacklist mode (all products except
     * cacheStringBlackList) and whitelist mode (only cacheStringWhiteList).
     * cacheResponseStringWhiteList is an exact-match list of response cache strings.
     */
    @ProguardKeep
    public static class CRNFixedConfig {

        public boolean enableUseCacheString = false;
        public List<String> cacheStringBlackList;
        public List<String> cacheStringWhiteList;
        public List<String> cacheResponseStringWhiteList;
    }

    @ProguardKeep
    public static class CRNBlockConfig {
        //启动时间超过 blockTime ms的阻塞进行上报
        public boolean enable = true;
        /**
         * 1 * 1000 = 1000 ms when the parsed config does not override it.
         */
        public long blockTime = 1 * 1000;
        /**
         * 3 * 1000 = 3000 ms default.
         */
        public long offsetTime = 3 * 1000;
    }


    /**
     * Drives three separate decisions: enable, usePreloadV2, whiteList and blackList for
     * isAllowPreloadV2 and isForceToUserCRNBaseActivity; renderable, rWhiteList and rBlackList for
     * isAllowPreRenderBiz; the disableFirstBatch fields for the cached-instance check. Each map
     * goes from product name to page names, and "*" matches any page.
     */
    @ProguardKeep
    public static class CRNPreRenderConfig {

        /**
         * In isAllowPreloadV2, false stops preload outright. In isForceToUserCRNBaseActivity, it
         * selects whitelist mode instead of blacklist mode.
         */
        public boolean enable = true;

        /**
         * true makes isAllowPreloadV2 allow every page except those in blackList; false allows
         * only pages in whiteList.
         */
        public boolean usePreloadV2 = false;

        public Map<String, List<String>> whiteList;

        public Map<String, List<String>> blackList;

        /**
         * When true, isForceToUserCRNBaseActivity forces the base activity whenever
         * tastePreInstanceAndCheckReRenderSupported answers false.
         */
        public boolean disableFirstBatchInstancePreRender = true;

        /**
         * 60 * 1000 = 60000 ms, the age within which a first-batch cached instance still counts as
         * recent.
         */
        public long disableFirstBatchInstancePreRenderTime = 60 * 1000;

        /**
         * Same role as usePreloadV2 but for isAllowPreRenderBiz: true means allowed unless listed
         * in rBlackList; false means allowed only if listed in rWhiteList.
         */
        public boolean renderable = false;

        public Map<String, List<String>> rWhiteList;

        public Map<String, List<String>> rBlackList;

    }

    /**
     * forceSetFont compares forceSetList and forceNotSetList against the exact device model
     * string, checking forceSetList first.
     */
    @ProguardKeep
    public static class CRNFontConfig {

        public boolean enable = true;

        public List<String> forceSetList;

        public List<String> forceNotSetList;
    }

    /**
     * allowUseDirectlyCallback uses blackList when enable is true and whiteList otherwise.
     * isServiceInUseDirectlyBlackList reads blackList regardless of enable.
     */
    @ProguardKeep
    public static class CRNQuickResponseConfig {

        public boolean enable = false;
        public List<String> blackList;

        public List<String> whiteList;

        public boolean enableBuffer = false;
        public List<String> bWhiteList;
        public List<String> bBlackList;
    }

    /**
     * In enableLoadResFromMemory, whiteList always wins and enable means all products except
     * blackList. In enableResCheck the roles are reversed: a product in resCheckBlackList gets
     * true, and with enableResCheck on, a product in resCheckWhiteList gets false.
     */
    @ProguardKeep
    public static class CRNResMemoryLoadConfig {

        public boolean enable = false;

        public boolean enableResCheck = false;

        public List<String> blackList;

        public List<String> whiteList;

        public List<String> resCheckBlackList;

        public List<String> resCheckWhiteList;
    }

    /**
     * ui config
     */
    static CRNUIConfig uiConfig;

    /**
     * Once init has stored a context config, this returns it. Otherwise a new anonymous fallback
     * is built on every call and never cached, so two calls return different objects.
     */
    public static CRNContextConfig getContextConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24468, new Class[0]);
        if (proxyResult.isSupported) {
            return (CRNContextConfig) proxyResult.result;
        }
        if (contextConfig == null) {
            // In the fallback, getApplication and getCurrentActivity delegate to
            // FoundationContextHolder. The collection getters return new empty mutable
            // collections. Everything else returns null, false or "" or does nothing, so callers
            // must handle null from getChannelInfo, getCRNActivityShadow, getCRNNetworkHook and
            // similar methods.
            return new CRNContextConfig() {
                // Each anonymous class carries its own field, which its instance methods pass
                // along with this to PatchProxy.proxy.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public NativeChannelModule.ChannelInfo getChannelInfo() {
                    return null;
                }

                @Override
                public Application getApplication() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24497, new Class[0]);
                    if (proxyResult.isSupported) {
                        return (Application) proxyResult.result;
                    } else {
                        return FoundationContextHolder.getApplication();
                    }
                }

                @Override
                public Activity getCurrentActivity() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24498, new Class[0]);
                    if (proxyResult.isSupported) {
                        return (Activity) proxyResult.result;
                    } else {
                        return FoundationContextHolder.getCurrentActivity();
                    }
                }

                @Override
                public Map<String, String> getDeviceInfo() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24499, new Class[0]);
                    if (proxyResult.isSupported) {
                        return (Map) proxyResult.result;
                    } else {
                        // A fresh empty map each time, so entries a caller adds are lost on the
                        // next call.
                        return new HashMap<String, String>();
                    }
                }

                @Override
                public String getSubEnv() {
                    // An empty sub-environment rather than null.
                    return "";
                }

                @Override
                public List<CRNPlugin> getExtCRNPlugins() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24500, new Class[0]);
                    if (proxyResult.isSupported) {
                        return (List) proxyResult.result;
                    } else {
                        return new ArrayList<CRNPlugin>();
                    }
                }

                @Override
                public List<NativeModule> getExtNativeModules(ReactApplicationContext reactContext) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 24501, new Class[]{ReactApplicationContext.class});
                    if (proxyResult.isSupported) {
                        return (List) proxyResult.result;
                    } else {
                        return new ArrayList<NativeModule>();
                    }
                }

                @Override
                public List<ReactPackage> getExtReactPackages() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24503, new Class[0]);
                    if (proxyResult.isSupported) {
                        return (List) proxyResult.result;
                    } else {
                        return new ArrayList<ReactPackage>();
                    }
                }

                @Override
                public List<ViewManager> getExtViewManagers(ReactApplicationContext reactContext) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 24502, new Class[]{ReactApplicationContext.class});
                    if (proxyResult.isSupported) {
                        return (List) proxyResult.result;
                    } else {
                        return new ArrayList<ViewManager>();
                    }
                }

                @Override
                public CRNActivityShadow getCRNActivityShadow() {
                    return null;
                }

                @Override
                public CRNFragmentShadow getCRNFragmentShadow() {
                    return null;
                }

                @Override
                public void sendLoadFailFeedback(String productName, String businessName, String mrnPageName, String msg, String contentJson) {

                }

                @Override
                public void logMarketPagePerformance(String ctripPageName, String ctripBusinessName, Map<String, String> timeInfo) {

                }

                @Override
                public boolean isMemberLogin() {
                    return false;
                }

                @Override
                public void checkToSetCookie() {

                }

                @Override
                public void uploadFiles(String filePath) {

                }

                @Override
                public boolean needHookResource() {
                    return false;
                }

                @Override
                public boolean hasResumedActivity() {
                    return false;
                }

                @Override
                public boolean isAutoTestConfig() {
                    return false;
                }

                @Override
                public void correctCurrentActivity(CtripBaseActivity baseActivity) {

                }

                @Override
                public String renderABType() {
                    return null;
                }

                @Override
                public NativeCRNHTTPClientModule.CRNNetworkHook getCRNNetworkHook() {
                    return null;
                }

                @Override
                public boolean disableDebugIconForAutoTest(Activity activity) {
                    return false;
                }

                @Override
                public boolean syncLoadScript() {
                    return false;
                }

                @Override
                public boolean ignoreSoLibLoadFailed() {
                    return false;
                }

                @Override
                public void registerBusinessTurboModule() {

                }

                @Override
                public CRNReactHostCacheManager.ReuseInstanceConfig getReuseInstanceConfig() {
                    return null;
                }

                // The fallback never reports ready. isAllowPreloadV2 also returns false before
                // init, because it checks the field and not this fallback.
                @Override
                public boolean isCRNConfigReady() {
                    return false;
                }

                @Override
                public Bundle getExtInitParams(String productName) {
                    return null;
                }

                @Override
                public boolean blockUBTLogByProductName(Map<String, ?> pageInfo) {
                    return false;
                }
            };
        }
        return contextConfig;
    }

    /**
     * Same pattern as getContextConfig: the stored router config, or a new no-op object per call
     * whose openUrl reports false and whose getPageManager returns null.
     */
    public static CRNRouterConfig getRouterConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24467, new Class[0]);
        if (proxyResult.isSupported) {
            return (CRNRouterConfig) proxyResult.result;
        }
        if (routerConfig == null) {
            return new CRNRouterConfig() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean openUrl(Context context, String urlStr, String logParamJson) {
                    return false;
                }

                @Override
                public void logCRNPage(String productName) {

                }

                @Override
                public void gotoHome(Activity currentActivity) {

                }

                @Override
                public IPageManager getPageManager() {
                    return null;
                }

                @Override
                public void handleCRNProfile(Activity activity) {

                }
            };
        }
        return routerConfig;
    }

    /**
     * Returns the stored UI config or a new no-op fallback. In the fallback every layout and
     * resource id is 0 and every text is null, so callers inflating or showing them need a guard.
     */
    public static CRNUIConfig getUiConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24466, new Class[0]);
        if (proxyResult.isSupported) {
            return (CRNUIConfig) proxyResult.result;
        }
        if (uiConfig == null) {
            return new CRNUIConfig() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onShowError(Context context) {

                }

                @Override
                public void showMaskView(Activity activity, NativeLoadingModule.ProgressParams params, NativeLoadingModule.OnMaskBackCallback callback) {

                }

                @Override
                public void hideMaskView(Activity activity, String moduleName, ReadableMap params, Callback callback) {

                }

                @Override
                public void clearMaskAndDialogs(Activity activity) {

                }

                @Override
                public void showIconView(Activity activity, String moduleName, ReadableMap params, Callback callback) {

                }

                @Override
                public void hideIconView(Activity activity, String moduleName, ReadableMap params, Callback callback) {

                }

                @Override
                public void showIconicLoadingV2(Activity activity, NativeLoadingModule.ProgressParams params, NativeLoadingModule.OnMaskBackCallback callback) {

                }

                @Override
                public void hideIconicLoadingV2(Activity activity, String moduleName, ReadableMap params, Callback callback) {

                }

                @Override
                public int getCRNActivityLayoutResId() {
                    return 0;
                }

                @Override
                public int getCRNFragmentLayoutResId() {
                    return 0;
                }

                @Override
                public int getCRNLoadingViewResId() {
                    return 0;
                }

                @Override
                public String getRetryText() {
                    return null;
                }

                @Override
                public String getLoadingText() {
                    return null;
                }

                @Override
                public String getLoadingFailedText() {
                    return null;
                }

                @Override
                public String getToastPermissionMsg() {
                    return null;
                }

                @Override
                public String getLoadingFailFeedbackText() {
                    return null;
                }

                @Override
                public String getCRNKeyboardInputFinishText() {
                    return null;
                }
            };
        }
        return uiConfig;
    }

    /**
     * Host-side services that CRN calls back into; the implementation is handed to init and kept
     * in contextConfig.
     */
    public interface CRNContextConfig {
        Application getApplication();

        NativeChannelModule.ChannelInfo getChannelInfo();

        /**
         * 获取 APP 的当前 subEnv
         * @return
         */
        String getSubEnv();

        Map<String, String> getDeviceInfo();

        /**
         * Extension points through which the host supplies extra plugins, native modules, React
         * packages and view managers. isAllowPreloadV2 treats a null getExtCRNPlugins result as
         * "not ready".
         */
        List<CRNPlugin> getExtCRNPlugins();
        List<NativeModule> getExtNativeModules(ReactApplicationContext context);
        List<ReactPackage> getExtReactPackages();
        List<ViewManager> getExtViewManagers(ReactApplicationContext reactContext);

        CRNActivityShadow getCRNActivityShadow();
        CRNFragmentShadow getCRNFragmentShadow();

        void sendLoadFailFeedback(String bundleFile, String businessName, String pageModuleName, String msg, String detailMaps);

        Activity getCurrentActivity();

        boolean isMemberLogin();

        void checkToSetCookie();

        boolean hasResumedActivity();

        void uploadFiles(String filePath);

        void logMarketPagePerformance(String crnPageName, String crnBusinessAlias, Map<String, String> performanceMap);

        boolean needHookResource();

        boolean isAutoTestConfig();

        void correctCurrentActivity(CtripBaseActivity baseActivity);

        String renderABType();

        NativeCRNHTTPClientModule.CRNNetworkHook getCRNNetworkHook();

        boolean disableDebugIconForAutoTest(Activity activity);

        boolean syncLoadScript();

        boolean ignoreSoLibLoadFailed();

        void registerBusinessTurboModule();

        CRNReactHostCacheManager.ReuseInstanceConfig getReuseInstanceConfig();

        /**
         * isAllowPreloadV2 returns false while this reports false, even when the preload config
         * allows the page.
         */
        boolean isCRNConfigReady();

        Bundle getExtInitParams(String productName);

        public boolean blockUBTLogByProductName(Map<String, ?> pageInfo);
    }

    /**
     * Host-supplied loading, mask, icon and error UI plus the resource ids and texts those views
     * use. The implementation is handed to init and kept in uiConfig.
     */
    public interface CRNUIConfig {
        void onShowError(Context context);

        /**
         * 显示加载蒙层
         *
         * @param activity 页面所属Activity
         * @param params   加载信息配置
         * @param callback 返回按钮回调
         */
        void showMaskView(Activity activity, NativeLoadingModule.ProgressParams params, NativeLoadingModule.OnMaskBackCallback callback);

        /**
         * 关闭加载蒙层
         *
         * @param activity   页面所属Activity
         * @param moduleName moduleName
         * @param params     props
         * @param callback   输出参数
         */
        void hideMaskView(Activity activity, String moduleName, ReadableMap params, Callback callback);

        /**
         * 清除页面蒙层以及所有window在window上的dialog
         *
         * @param activity
         */
        void clearMaskAndDialogs(Activity activity);

        void showIconView(Activity activity, String moduleName, ReadableMap params, Callback callback);

        void hideIconView(Activity activity, String moduleName, ReadableMap params, Callback callback);

        /**
         * CRN view加载蒙版V2
         *
         * @param activity 页面所属Activity
         * @param params   参数
         */
        void showIconicLoadingV2(Activity activity, NativeLoadingModule.ProgressParams params, NativeLoadingModule.OnMaskBackCallback callback);

        /**
         * CRN view隐藏蒙版V2
         *
         * @param activity   页面所属Activity
         * @param moduleName moduleName
         * @param params     参数
         * @param callback   输出参数
         */
        void hideIconicLoadingV2(Activity activity, String moduleName, ReadableMap params, Callback callback);


        /**
         * The fallback in getUiConfig returns 0 for all three resource ids.
         */
        int getCRNActivityLayoutResId();

        int getCRNFragmentLayoutResId();

        int getCRNLoadingViewResId();

        String getRetryText();

        String getLoadingText();

        String getLoadingFailedText();

        String getToastPermissionMsg();

        String getLoadingFailFeedbackText();

        /**
         * Read once, at the end of init, and handed to CRNResourceUriHelper; a later change in the
         * host value is not picked up unless init runs again.
         */
        String getCRNKeyboardInputFinishText();
    }


    /**
     * Host navigation hooks; the implementation is handed to init and kept in routerConfig.
     */
    public interface CRNRouterConfig {

        /**
         * The result reports whether the host handled the URL; the no-op fallback reports false.
         */
        boolean openUrl(Context context, String urlStr, String logParamJson);

        void logCRNPage(String productName);

        void gotoHome(Activity currentActivity);

        IPageManager getPageManager();

        void handleCRNProfile(Activity activity);
    }

    /**
     * 获取当前CRNURL 的页面名字
     * @param crnurl
     * @return
     */
    public static String getInitialPageName(CRNURL crnurl){
        // Returns the URL's initialPage query value, read with CRNURL.getQueryIgnoreCase. An
        // absent or empty value gives "defaultPage", and a null URL or empty urlStr gives null.
        // For example "...&initialPage=detail" gives "detail" and a URL without it gives
        // "defaultPage", so a list entry "defaultPage" matches such URLs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, null, changeQuickRedirect, true, 24471, new Class[]{CRNURL.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if(crnurl != null && !TextUtils.isEmpty(crnurl.urlStr)) {
            String initialPage = CRNURL.getQueryIgnoreCase("initialPage", crnurl.urlStr);
            String initialPageName = TextUtils.isEmpty(initialPage) ? "defaultPage" : initialPage;
            return initialPageName;
        }
        return null;
    }

    /**
     * An explicit preRenderDelayMS of 0 or more wins. A missing, malformed or negative value falls
     * back to a device-tier default: 250 ms on middle-end, 300 ms on low-end, 200 ms otherwise.
     * For example "=0" gives 0, "=-5" on a low-end device gives 300, and "=abc" on a high-end
     * device gives 200.
     */
    public static long getPreRenderDelayMS(String urlStr){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urlStr}, null, changeQuickRedirect, true, 24470, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        long delayMS = -1;
        if(!TextUtils.isEmpty(urlStr)) {
            String delayMSStr = CRNURL.getQueryIgnoreCase("preRenderDelayMS", urlStr);
            try{
                // Long.parseLong(null) throws NumberFormatException, so an absent parameter ends
                // in the empty catch just like a malformed one and leaves delayMS at -1.
                delayMS = Long.parseLong(delayMSStr);
            } catch (NumberFormatException e) {
            }
        }

        if (delayMS >= 0) {
            return delayMS;
        }
        // Any level other than MIDDLE_END or LOW_END, including HIGH_END, takes the 200 ms branch.
        DeviceUtil.DeviceTypeLevel deviceTypeLevel = DeviceUtil.getDeviceTypeLevel();
        return deviceTypeLevel == DeviceUtil.DeviceTypeLevel.MIDDLE_END ? 250 :
                deviceTypeLevel == DeviceUtil.DeviceTypeLevel.LOW_END ? 300 : 200;
    }

    /**
     * The order of the checks is significant. A null URL gives false. The URL flag gives true
     * before anything else. A missing or disabled preload config gives false. Any missing host
     * config, a null plugin list or a not-ready context gives false. Only then are the product and
     * page compared against blackList or whiteList. Any throwable along the way ends in the final
     * false.
     */
    public static boolean isAllowPreloadV2(CRNURL crnurl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, null, changeQuickRedirect, true, 24454, new Class[]{CRNURL.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if(crnurl == null) {
            return false;
        }

        // Because this is checked before every config gate, a URL carrying usePreloadV2=true
        // enables preload even when mCRNPreloadConfig is null or disabled and before init has run.
        if (enablePreloadV2(crnurl.urlStr)) {
            return true;
        }

        if(mCRNPreloadConfig == null) {
            return false;
        }

        if(!mCRNPreloadConfig.enable) {
            return false;
        }

        // This calls into the host's getExtCRNPlugins and isCRNConfigReady on every check, so
        // their cost and side effects repeat per call.
        if (uiConfig == null || routerConfig == null
                || contextConfig == null || contextConfig.getExtCRNPlugins() == null || !contextConfig.isCRNConfigReady()) {
            return false;
        }

        try {
            // Online HTTP URLs are keyed by module name and other URLs by product name. Both list
            // modes and isAllowPreRenderBiz use the same key, so list entries for web-hosted pages
            // must use the module name.
            String productName = CtripURLUtil.isOnlineHTTPURL(crnurl.urlStr) ? crnurl.getModuleName(): crnurl.getProductName();
            String pageName = getInitialPageName(crnurl);

            // Blacklist mode: the page is allowed unless the product's blackList entry holds "*"
            // or the page name. For example blackList {"p":["detail"]} with initialPage=list gives
            // true, and initialPage=detail gives false.
            if (mCRNPreloadConfig.usePreloadV2) {
                boolean result = true;
                Map<String, List<String>> whiteInfoMap = mCRNPreloadConfig.blackList;
                if (whiteInfoMap != null && whiteInfoMap.containsKey(productName)) {
                    List<String> pageList = mCRNPreloadConfig.blackList.get(productName);
                    if (pageList != null && (pageList.contains("*") || pageList.contains(pageName))) {
                        result = false;
                    }
                }

                return result;
            } else {
                // Whitelist mode: the page is allowed only when the product's whiteList entry
                // holds "*" or the page name. A product absent from the map falls through to
                // false.
                Map<String, List<String>> whiteInfoMap = mCRNPreloadConfig.whiteList;
                if (whiteInfoMap != null && whiteInfoMap.containsKey(productName)) {
                    List<String> pageList = mCRNPreloadConfig.whiteList.get(productName);
                    if (pageList != null) {
                        if (pageList.contains("*")) {
                            return true;
                        }

                        if(pageList.contains(pageName)) {
                            return true;
                        }
                    }
                }
            }

        }catch (Throwable throwable) {

        }
        return false;
    }

    /**
     * A true result means the page must use the base activity. True comes back when there is no
     * preload config, no URL, or a first-batch instance is blocked. After that, enable true forces
     * only the pages listed in blackList, and enable false forces everything except pages in
     * whiteList.
     */
    public static boolean isForceToUserCRNBaseActivity(CRNURL crnurl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, null, changeQuickRedirect, true, 24484, new Class[]{CRNURL.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (mCRNPreloadConfig == null) {
            return true;
        }

        if(crnurl == null || TextUtils.isEmpty(crnurl.urlStr)) {
            return true;
        }

        // disableFirstBatchInstancePreRender defaults to true, so unless the config turns it off,
        // every URL without a usable cached instance is forced here.
        if (mCRNPreloadConfig.disableFirstBatchInstancePreRender && !tastePreInstanceAndCheckReRenderSupported(crnurl)) {
            return true;
        }

        // Unlike isAllowPreloadV2, this always uses getProductName, even for online HTTP URLs.
        String productName = crnurl.getProductName();
        if (mCRNPreloadConfig.enable) {
            // With enable on, a null blackList or an empty product keeps the result true, and so
            // does a page covered by the product's list. Only a product with no list, or a page
            // outside its list, sets it to false. For example blackList {"p":["a"]} gives true for
            // page a and false for page b.
            boolean result = true;
            if (mCRNPreloadConfig.blackList != null && !TextUtils.isEmpty(productName)) {
                String pageName = getInitialPageName(crnurl);

                List<String> pageList = mCRNPreloadConfig.blackList.get(productName);
                if (pageList == null || (!pageList.contains("*") && !pageList.contains(pageName))) {
                    result = false;
                }
            }
            return result;
        } else {
            // With enable off and a whiteList present, listed pages are not forced and every other
            // page is. For example whiteList {"p":["*"]} gives false for every page of p and true
            // for any page of product q.
            if (mCRNPreloadConfig.whiteList != null && !TextUtils.isEmpty(productName)) {
                String pageName = getInitialPageName(crnurl);

                List<String> pageList = mCRNPreloadConfig.whiteList.get(productName);
                if (pageList != null && (pageList.contains("*") || pageList.contains(pageName))) {
                    return false;
                }
                return true;
            }
        }

        // Reached only with enable off and either a null whiteList or an empty product name.
        return false;

    }

    /**
     * Answers true when the config is null, or when any blackList entry contains businessName as a
     * substring. The test is case-sensitive and the reverse of allowUseDirectlyCallback's test.
     * For example entry "flight.search" with businessName "search" gives true. A null businessName
     * or a null entry throws inside the try and yields false.
     */
    public static boolean isServiceInUseDirectlyBlackList(String businessName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{businessName}, null, changeQuickRedirect, true, 24459, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if(crnQuickResponseConfig == null) {
            return true;
        }

        try{
            List<String> serviceList = crnQuickResponseConfig.blackList;
            if(serviceList != null) {
                for(String service: serviceList) {
                    if(service.contains(businessName)) {
                        return true;
                    }
                }
            }
        }catch(Throwable e) {

        }
        return false;
    }

    /**
     * Matching here is a case-insensitive substring test of the business name against each entry.
     * With enable on, the result is true unless some blackList entry matches. With enable off, it
     * is true only if some whiteList entry matches. For example enable true, blackList ["Hotel"],
     * "getHotelList" gives false. An empty name or a null config gives false.
     */
    public static boolean allowUseDirectlyCallback(String businessName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{businessName}, null, changeQuickRedirect, true, 24460, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (TextUtils.isEmpty(businessName)) {
            return false;
        }

        if(crnQuickResponseConfig == null) {
            return false;
        }

        try {
            // Lowercasing businessName here and each entry below makes the substring match
            // case-insensitive.
            businessName = businessName.toLowerCase();
            if(crnQuickResponseConfig.enable) {
                List<String> serviceList = crnQuickResponseConfig.blackList;
                if(serviceList != null) {
                    for(String service: serviceList) {
                        // Empty entries are skipped because "" is contained in every string and
                        // would match every business name.
                        if(TextUtils.isEmpty(service)) {
                            continue;
                        }

                        if(businessName.contains(service.toLowerCase())) {
                            return false;
                        }
                    }
                }
                return true;
            }

            List<String> serviceList = crnQuickResponseConfig.whiteList;
            if(serviceList != null) {
                for(String service: serviceList) {
                    if(TextUtils.isEmpty(service)) {
                        continue;
                    }
                    if(businessName.contains(service.toLowerCase())) {
                        return true;
                    }
                }
            }
        }catch (Throwable throwable) {

        }
        return false;
    }



    /**
     * Reads the CRNMapParser category on every call without caching; false when the category, its
     * JSON or the key is missing.
     */
    public static boolean mapParserEnable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24469, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean result = false;
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNMapParser");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                result = jsonObject.optBoolean("mapParserEnable");
            }
        }

        return result;
    }

    /**
     * A "test" value of true in CRNMapParser enables every non-empty product. Otherwise the
     * product must equal an entry of productNames exactly, including case.
     */
    public static boolean enableV3FromProduct(String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24473, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if(StringUtil.isEmpty(productName)) {
            return false;
        }

        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNMapParser");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                if(jsonObject.optBoolean("test")) {
                    return true;
                }

                JSONArray jsonArray = jsonObject.optJSONArray("productNames");
                if(jsonArray != null && jsonArray.length() > 0) {
                    for(int i = 0; i < jsonArray.length(); ++i) {
                        if(productName.equals(jsonArray.optString(i))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same CRNMapParser category as mapParserEnable, read fresh on each call; the "compare" key
     * defaults to false.
     */
    public static boolean enableMapperCompare() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24474, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean result = false;
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNMapParser");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                result = jsonObject.optBoolean("compare");
            }
        }

        return result;
    }

    /**
     * Empty products and devices below Android Q (API 29) get false whatever the lists say. After
     * that a whiteList match wins, and enable means every product except blackList entries. With
     * enable off and no whiteList match, or with no config, the answer is false. For example
     * enable false with whiteList ["p"] gives true only for p.
     */
    public static boolean enableLoadResFromMemory(String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24483, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }


        if(StringUtil.isEmpty(productName)) {
            return false;
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        // crnResMemoryLoadConfig is filled only once during init, so the lists used here are those
        // available at init time.
        if(crnResMemoryLoadConfig != null) {
            if(crnResMemoryLoadConfig.whiteList != null && crnResMemoryLoadConfig.whiteList.contains(productName)) {
                return true;
            }
            if(crnResMemoryLoadConfig.enable) {
                return !(crnResMemoryLoadConfig.blackList != null && crnResMemoryLoadConfig.blackList.contains(productName));
            }
        }
        return false;
    }

    /**
     * A product in resCheckBlackList gets true even when enableResCheck is off. With
     * enableResCheck on, every other product gets true unless it is in resCheckWhiteList. With the
     * flag off, it gets false.
     */
    public static boolean enableResCheck(String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24482, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if(StringUtil.isEmpty(productName)) {
            return false;
        }

        if(crnResMemoryLoadConfig != null) {
            if(crnResMemoryLoadConfig.resCheckBlackList != null && crnResMemoryLoadConfig.resCheckBlackList.contains(productName)) {
                return true;
            }

            if(crnResMemoryLoadConfig.enableResCheck) {
                return !(crnResMemoryLoadConfig.resCheckWhiteList != null && crnResMemoryLoadConfig.resCheckWhiteList.contains(productName));
            }
        }
        return false;
    }

    /**
     * With enableUseCacheString on, every product except cacheStringBlackList gets true and
     * cacheStringWhiteList is ignored. With it off, only whitelisted products get true. With no
     * list at all, or no config, the answer is false.
     */
    public static boolean enableUseCacheString(String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24456, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if(StringUtil.isEmpty(productName)) {
            return false;
        }

        if(crnFixedConfig != null) {
            if(crnFixedConfig.enableUseCacheString) {
                return !(crnFixedConfig.cacheStringBlackList != null && crnFixedConfig.cacheStringBlackList.contains(productName));
            } else if(crnFixedConfig.cacheStringWhiteList != null) {
                return crnFixedConfig.cacheStringWhiteList.contains(productName);
            }
        }
        return false;

    }

    /**
     * An exact, case-sensitive membership test in cacheResponseStringWhiteList. No enable flag
     * applies, so a missing list means false.
     */
    public static boolean allowFixedHttpCacheString(String cacheString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheString}, null, changeQuickRedirect, true, 24457, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if(StringUtil.isEmpty(cacheString)) {
            return false;
        }

        if(crnFixedConfig != null) {
            if(crnFixedConfig.cacheResponseStringWhiteList != null) {
                return crnFixedConfig.cacheResponseStringWhiteList.contains(cacheString);
            }
        }
        return false;

    }

    /**
     * Resolved once and then fixed. On the first call a present CRNFixed JSON sets the cache to
     * its enableFixedPreRender value, with a missing key giving false. When the category or its
     * JSON is unavailable, the cache becomes TRUE. Later arrival of the category does not change
     * the cached value.
     */
    public static boolean allowFixedPreRender() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24455, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if(enableFixedPreRender == null) {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                    .getMobileConfigModelByCategory("CRNFixed");
            if (configModel != null) {
                JSONObject jsonObject = configModel.configJSON();
                if (jsonObject != null) {
                    enableFixedPreRender = jsonObject.optBoolean("enableFixedPreRender", false);
                }
            }
        }

        // Reached with null only when no JSON was available, so the default for an unavailable
        // category is TRUE while an absent key inside a present JSON gave FALSE.
        if(enableFixedPreRender == null) {
            enableFixedPreRender = Boolean.TRUE;
        }
        return enableFixedPreRender;
    }

    /**
     * Oppo, Vivo and MIUI ROMs default to true and others to false. A device model in forceSetList
     * forces true and one in forceNotSetList forces false. forceSetList is checked first, so a
     * model in both lists gets true. Without a font config the ROM default stands.
     */
    public static boolean forceSetFont(CRNURL crnurl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, null, changeQuickRedirect, true, 24487, new Class[]{CRNURL.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean forceFont = false;
        if(RomUtil.isOppo() || RomUtil.isVivo() || RomUtil.isMiui()) {
            forceFont = true;
        }

        if(crnFontConfig == null) {
            return forceFont;
        }

        // Compared by exact string equality against the list entries.
        String phone = DeviceUtil.getDeviceModel();
        if(crnFontConfig.forceSetList != null && crnFontConfig.forceSetList.contains(phone)) {
            return true;
        }

        if(crnFontConfig.forceNotSetList != null && crnFontConfig.forceNotSetList.contains(phone)) {
            return false;
        }

        return forceFont;
    }

    /**
     * Uses the same product key and the same "*" or page-name matching as isAllowPreloadV2, but
     * with renderable, rBlackList and rWhiteList. It has no URL override and no host-config gates.
     * A null URL or config, or any throwable, gives false.
     */
    public static boolean isAllowPreRenderBiz(CRNURL crnurl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, null, changeQuickRedirect, true, 24458, new Class[]{CRNURL.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if(crnurl == null) {
            return false;
        }
        if(mCRNPreloadConfig == null) {
            return false;
        }

        try{
            String productName = CtripURLUtil.isOnlineHTTPURL(crnurl.urlStr) ? crnurl.getModuleName(): crnurl.getProductName();
            String pageName = getInitialPageName(crnurl);
            // Blacklist mode: allowed unless the product's rBlackList entry covers "*" or the
            // page.
            if(mCRNPreloadConfig.renderable) {
                boolean result = true;
                Map<String, List<String>> whiteInfoMap = mCRNPreloadConfig.rBlackList;
                if(whiteInfoMap != null && whiteInfoMap.containsKey(productName)) {
                    List<String> pageList = mCRNPreloadConfig.rBlackList.get(productName);
                    if(pageList != null && (pageList.contains("*") || pageList.contains(pageName))) {
                        result = false;
                    }
                }

                return result;
            } else {
                // Whitelist mode: allowed only when the product's rWhiteList entry covers "*" or
                // the page; a product absent from the map falls through to false.
                Map<String, List<String>> whiteInfoMap = mCRNPreloadConfig.rWhiteList;
                if(whiteInfoMap != null && whiteInfoMap.containsKey(productName)) {
                    List<String> pageList = mCRNPreloadConfig.rWhiteList.get(productName);
                    if(pageList != null) {
                        return pageList.contains("*") || pageList.contains(pageName);
                    }
                }
            }
        }catch (Throwable throwable) {

        }

        return false;
    }

    /**
     * Finds a cached ReactHost for the URL, trying MIXED first and then HERMES. No cached host
     * gives false. A host whose instanceID ends in "_1" or "_2" and whose common instance finished
     * loading within disableFirstBatchInstancePreRenderTime ms gives false. Everything else,
     * including a missing instance info or a zero load time, gives true.
     */
    private static boolean tastePreInstanceAndCheckReRenderSupported(CRNURL crnurl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, null, changeQuickRedirect, true, 24485, new Class[]{CRNURL.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        ReactHostImpl reactHost = CRNReactHostCacheManager.getInstanceIfExist(crnurl, JSExecutorType.MIXED, true);
        if(reactHost == null) {
            reactHost = CRNReactHostCacheManager.getInstanceIfExist(crnurl, JSExecutorType.HERMES, true);
        }

        if(reactHost == null) {
            return false;
        }

        if (reactHost.getCRNInstanceInfo() != null && reactHost.getCRNInstanceInfo().commonInstanceLoadFinishTime > 0) {
            // endsWith means IDs such as "x_12" also count as first batch, since they end in "_2".
            boolean firstBatchInstance = (reactHost.getCRNInstanceInfo().instanceID.endsWith("_1") || reactHost.getCRNInstanceInfo().instanceID.endsWith("_2"));
            // For example, with a window of 60000 ms and a load that finished 20000 ms ago, an ID
            // ending "_2" is recent and gives false, while a load 70000 ms ago gives true.
            // mCRNPreloadConfig must be non-null here; isForceToUserCRNBaseActivity checks that
            // before calling.
            boolean recentInstance = (System.currentTimeMillis() - reactHost.getCRNInstanceInfo().commonInstanceLoadFinishTime <= mCRNPreloadConfig.disableFirstBatchInstancePreRenderTime);
            if (firstBatchInstance && recentInstance) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a Pair (deleteBu, deleteCommon) from the first list item whose message is a
     * substring of errMsg, or null for "delete nothing". The must-delete list is checked first,
     * then either the remote list or the built-in defaults, never both. For example, a message
     * containing "rn_common/common_android.hbc: No such file or directory" gives (false, true).
     */
    public static Pair<Boolean, Boolean> deleteDirWhenError(String errMsg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errMsg}, null, changeQuickRedirect, true, 24486, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }

        if (TextUtils.isEmpty(errMsg)) {
            return null;
        }
        // A disabled remote config returns null before the must-delete list is consulted, so it
        // turns off every deletion.
        if (crnErrorConfig != null && !crnErrorConfig.enable) {
            return null;
        }
        for (CRNErrorConfigItem item:mustDelDirErrorsList) {
            if(item != null && errMsg != null && item.errMsg != null && errMsg.contains(item.errMsg)) {
                return new Pair<>(item.deleteBu, item.deleteCommon);
            }
        }

        // True whenever a remote list exists, even an empty one. In that case the default list is
        // skipped, so "Requiring unknown module" gives null instead of (true, false).
        boolean mustDelete = crnErrorConfig != null && crnErrorConfig.delDirErrorsList != null;

        if(mustDelete) {
            for (CRNErrorConfigItem item:crnErrorConfig.delDirErrorsList) {
                if(item != null && errMsg != null && item.errMsg != null && errMsg.contains(item.errMsg)) {
                    return new Pair<>(item.deleteBu, item.deleteCommon);
                }
            }
        } else {
            for (CRNErrorConfigItem item:defaultDelDirErrorsList) {
                if(item != null && errMsg != null && item.errMsg != null && errMsg.contains(item.errMsg)) {
                    return new Pair<>(item.deleteBu, item.deleteCommon);
                }
            }
        }

        return null;
    }

    /**
     * A "*" entry allows every page of the product, even when pageName is empty. Otherwise
     * pageName must be non-empty and listed exactly. An empty product, a missing config, or a
     * product absent from quitList gives false.
     */
    public static boolean allowCRNPageRestoreToQuit(String productName, String pageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName, pageName}, null, changeQuickRedirect, true, 24462, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if(TextUtils.isEmpty(productName)) {
            return false;
        }

        if(crnRestoreToQuitConfig == null || crnRestoreToQuitConfig.quitList == null) {
            return false;
        }
        try{

            if (crnRestoreToQuitConfig.quitList.containsKey(productName)) {
                List<String> pageList = crnRestoreToQuitConfig.quitList.get(productName);
                if (pageList != null) {
                    if (pageList.contains("*")) {
                        return true;
                    } else if(!TextUtils.isEmpty(pageName)) {
                        return pageList.contains(pageName);
                    }
                }
            }
        }catch(Throwable throwable) {

        }
        return false;
    }

    /**
     * Reads CRNLowEndRestore on each call. A missing category or JSON, enable false, or a product
     * in blackList gives false. Otherwise the result is true for any device tier other than
     * HIGH_END, so an unknown tier also counts as low-end.
     */
    public static boolean allowLowEndCRNPageRestoreToQuit(String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24461, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if(TextUtils.isEmpty(productName)) {
            return false;
        }

        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNLowEndRestore");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                if(!jsonObject.optBoolean("enable", false))  {
                    return false;
                }

                JSONArray jsonArray = jsonObject.optJSONArray("blackList");
                if (jsonArray != null) {
                    for(int i = 0; i < jsonArray.length(); ++i) {
                        if(productName.equals(jsonArray.optString(i))) {
                            return false;
                        }
                    }
                }
                return DeviceUtil.getDeviceTypeLevelV2() != DeviceUtil.DeviceTypeLevel.HIGH_END;
            }
        }

        return false;
    }

    /**
     * Defaults to true, and a blackList match is checked first and returns false. A whiteList
     * match returns true, the same value as the final fall-through, so only blacklisted products
     * and empty names get false.
     */
    public static boolean allowReloadStrategy(String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24476, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(productName)) {
            return false;
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNDeviceTypeStrategy");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                JSONArray blackArray = jsonObject.optJSONArray("blackList");
                if (blackArray != null && blackArray.length() > 0) {
                    for (int i = 0; i < blackArray.length(); i++) {
                        if (productName.equals(blackArray.optString(i))) {
                            return false;
                        }
                    }
                }

                JSONArray whiteArray = jsonObject.optJSONArray("whiteList");
                if (whiteArray != null && whiteArray.length() > 0) {
                    for (int i = 0; i < whiteArray.length(); i++) {
                        if (productName.equals(whiteArray.optString(i))) {
                            return true;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * true both when the key is absent and when the CRNConfig category is unavailable, so only an
     * explicit false turns it off.
     */
    public static boolean enableLocalFirst() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24480, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNConfig");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                return jsonObject.optBoolean("enableLocalFirst", true);
            }
        }
        return true;
    }

    /**
     * Reads the "reset" key of CRNDeviceTypeStrategy on each call; false when the category or key
     * is missing.
     */
    public static boolean reloadTimeEnable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24478, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean enable = false;
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNDeviceTypeStrategy");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                enable = jsonObject.optBoolean("reset", false);
            }
        }

        return enable;
    }

    /**
     * 1000 ms when the category is missing or its JSON lacks delayTime.
     */
    public static long postDelayTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24477, new Class[0]);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        long delayTime = 1000;
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNDeviceTypeStrategy");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                delayTime = jsonObject.optLong("delayTime", 1000);
            }
        }
        return delayTime;
    }

    /**
     * Returns 0 for no strategy, 1 for onlyLoad and 2 for compileMeanwhile. onlyLoad is tested
     * first, so a config with both keys true gives 1.
     */
    public static int deviceTypeStrategy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24475, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int type = 0;
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNDeviceTypeStrategy");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                if (jsonObject.optBoolean("onlyLoad")) {
                    type = 1;
                } else if (jsonObject.optBoolean("compileMeanwhile")){
                    type = 2;
                }
            }
        }
        return type;
    }

    /**
     * fetchBlackList is checked first and wins. Then enableFetch true enables every other product,
     * and otherwise only products in fetchWhiteList get true. All comparisons are exact string
     * equality against the CRNConfig category.
     */
    public static boolean enableFetchFromCache(String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24481, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (StringUtil.isEmpty(productName)) {
            return false;
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNConfig");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                JSONArray blackArray = jsonObject.optJSONArray("fetchBlackList");
                if (blackArray != null && blackArray.length() > 0) {
                    for (int i = 0; i < blackArray.length(); i++) {
                        if (productName.equals(blackArray.optString(i))) {
                            return false;
                        }
                    }
                }

                boolean enable = jsonObject.optBoolean("enableFetch", false);
                if (enable) {
                    return enable;
                }

                JSONArray whiteArray = jsonObject.optJSONArray("fetchWhiteList");
                if (whiteArray != null && whiteArray.length() > 0) {
                    for (int i = 0; i < whiteArray.length(); i++) {
                        if (productName.equals(whiteArray.optString(i))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same black-list, global-flag, white-list order as enableFetchFromCache, but using the
     * CRNFetchV3 category and its V3Enable key. productName must be non-null whenever either list
     * is non-empty, since equals is called on it.
     */
    public static boolean enableFetchV3(String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24479, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("CRNFetchV3");
        if (configModel != null) {
            JSONObject jsonObject = configModel.configJSON();
            if (jsonObject != null) {
                JSONArray blackArray = jsonObject.optJSONArray("fetchBlackList");
                if (blackArray != null && blackArray.length() > 0) {
                    for (int i = 0; i < blackArray.length(); i++) {
                        if (productName.equals(blackArray.optString(i))) {
                            return false;
                        }
                    }
                }

                boolean enable = jsonObject.optBoolean("V3Enable", false);
                if (enable) {
                    return enable;
                }

                JSONArray whiteArray = jsonObject.optJSONArray("fetchWhiteList");
                if (whiteArray != null && whiteArray.length() > 0) {
                    for (int i = 0; i < whiteArray.length(); i++) {
                        if (productName.equals(whiteArray.optString(i))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both product and page name must be non-empty, and the page name is "defaultPage" when the
     * URL has no initialPage. With enable on, every page applies except those the product's
     * blackList covers. With enable off, only pages covered by the product's whiteList apply, and
     * a null whiteList gives false.
     */
    public static boolean needFixAndroidXTopDisappear(CRNURL crnurl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, null, changeQuickRedirect, true, 24472, new Class[]{CRNURL.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if(crnurl == null || mCRNFixAndroidXViewConfig == null) {
            return false;
        }

        String productName = crnurl.getProductName();
        String pageName = getInitialPageName(crnurl);
        if(TextUtils.isEmpty(productName) || TextUtils.isEmpty(pageName)) {
            return false;
        }

        if(mCRNFixAndroidXViewConfig.enable) {
            boolean result = true;
            Map<String, List<String>> blackInfo = mCRNFixAndroidXViewConfig.blackList;
            if(blackInfo != null) {
                List<String> pageList = blackInfo.get(productName);
                if(pageList != null && (pageList.contains("*") || pageList.contains(pageName))) {
                    result = false;
                }
            }
            return result;
        } else {
            Map<String, List<String>> whiteInfoMap = mCRNFixAndroidXViewConfig.whiteList;
            if(whiteInfoMap == null) {
                return false;
            }

            List<String> pageList = whiteInfoMap.get(productName);
            return pageList != null && (pageList.contains("*") || pageList.contains(pageName));
        }
    }

    /**
     * Reads hideLowLoading from CRNConfig on the first call, with a missing key giving false. If
     * the category is unavailable the cache becomes FALSE. Either way the value never changes for
     * the rest of the process.
     */
    public static boolean needHideLowLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24463, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if(hideLowLoading == null) {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                    .getMobileConfigModelByCategory("CRNConfig");
            if (configModel != null) {
                JSONObject jsonObject = configModel.configJSON();
                if (jsonObject != null) {
                    hideLowLoading = jsonObject.optBoolean("hideLowLoading", false);
                }
            }
        }

        if(hideLowLoading == null) {
            hideLowLoading = Boolean.FALSE;
        }

        return hideLowLoading;
    }

    /**
     * Returns the cached value once a JSON has been read. When the CRNTest category is
     * unavailable, it returns 0 and leaves the sentinel in place, so the next call tries again. A
     * missing key caches 0 from optInt.
     */
    public static int reloadSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24465, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = 0;
        if(sReloadSwitch == -1) {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                    .getMobileConfigModelByCategory("CRNTest");
            if (configModel != null) {
                JSONObject jsonObject = configModel.configJSON();
                if (jsonObject != null) {
                    result = jsonObject.optInt("reloadSwitch");
                    sReloadSwitch = result;
                }
            }
        } else {
            result = sReloadSwitch;
        }

        return result;
    }
    /**
     * Same caching as reloadSwitch, for the reload_Android key of the CRNReloadSwitch category.
     */
    public static int crnReloadSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24464, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = 0;
        if(sCRNReloadSwitch == -1) {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                    .getMobileConfigModelByCategory("CRNReloadSwitch");
            if (configModel != null) {
                JSONObject jsonObject = configModel.configJSON();
                if (jsonObject != null) {
                    result = jsonObject.optInt("reload_Android");
                    sCRNReloadSwitch = result;
                }
            }
        } else {
            result = sCRNReloadSwitch;
        }

        return result;
    }

    /**
     * Must run before the getters return host objects and before isAllowPreloadV2 can pass. It
     * stores the three host configs first, then registers the hooks, starts the pre-render and
     * other async config fetches, loads CRNResMemoryLoadConfig synchronously, and finally pushes
     * the keyboard text. Any argument may be null: the getters then fall back, and the keyboard
     * text step is skipped when the UI config is null.
     */
    public static void init(CRNContextConfig newContextConfig, CRNUIConfig newUiConfig, CRNRouterConfig newRouterConfig) {
        if (PatchProxy.proxy(new Object[]{newContextConfig, newUiConfig, newRouterConfig}, null, changeQuickRedirect, true, 24451,
                new Class[]{CRNContextConfig.class, CRNUIConfig.class, CRNRouterConfig.class})
                .isSupported) {
            return;
        }
        uiConfig = newUiConfig;
        routerConfig = newRouterConfig;
        contextConfig = newContextConfig;

        // Image and resource fixing reads the target SDK from FoundationContextHolder's
        // application and delegates the fixed factor and MiSans font switches to CRNFixed, each
        // time the handler is asked.
        CRNResourceUriHelper.setmCRNFixedHandler(new CRNFixedHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int targetSdkVersion() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24490, new Class[0]);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                return FoundationContextHolder.getApplication().getApplicationInfo().targetSdkVersion;
            }

            @Override
            public double fixedFactor() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24489, new Class[0]);
                if (proxyResult.isSupported) {
                    return (Double) proxyResult.result;
                }
                return CRNFixed.getFixedFactor();
            }

            @Override
            public boolean enableFixedMiuiMiSansFont() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24488, new Class[0]);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return CRNFixed.enableFixedMiuiMiSansFont();
            }

            @Override
            public boolean enableNewFixedMiuiMiSansFont() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24491, new Class[0]);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return CRNFixed.enableNewFixedMiuiMiSansFont();
            }
        });

        // Both install callbacks ignore every package except business packages. On start they stop
        // any Hermes compile for the product. When done they install icon fonts and then decide
        // whether to start a forced Hermes compile, using marker and bundle files in the package
        // or compile directory.
        PackageInstallManager.addPackageInstallCallbackList(new PackageInstallManager.OnPackageInstallCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // True only for IDs starting with "rn_" (case-sensitive) that are not "rn_common" in
            // any case. For example "rn_hotel" gives true, "RN_COMMON" and "rn_common" give false,
            // and "RN_hotel" gives false.
            private boolean isNeededCRNBusiness(String pkgID) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pkgID}, this, changeQuickRedirect, false, 24504, new Class[]{String.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return TextUtils.isEmpty(pkgID) == false && pkgID.startsWith("rn_") && StringUtil.equalsIgnoreCase("rn_common", pkgID) == false;
            }

            @Override
            public void installNewPackagesStart(@NonNull String productName, @NonNull String packageInfoPath, String sourceFile) {
                if (PatchProxy.proxy(new Object[]{productName, packageInfoPath, sourceFile}, this, changeQuickRedirect, false, 24505, new Class[]{String.class, String.class, String.class}).isSupported) {
                    return;
                }

                LogUtil.d("installNewPackagesStart productName:" + productName + ", installTargetPath:" + packageInfoPath);

                if (!isNeededCRNBusiness(productName)) {
                    return;
                }

                // An empty path falls back to the product's hybrid module directory.
                if (TextUtils.isEmpty(packageInfoPath)) {
                    packageInfoPath = PackageUtil.getHybridModuleDirectoryPath(productName);
                }

                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                        .getMobileConfigModelByCategory("HermesAutoCompileConfig");
                if (configModel != null) {
                    JSONObject jsonObject = configModel.configJSON();
                    if (jsonObject != null) {
                        boolean enabelBakCompile = jsonObject.optBoolean("enabelBakCompile");
                        if(enabelBakCompile) {
                            packageInfoPath = CRNJSExecutorManager.INSTANCE().getCompilePath(productName);
                        }
                    }
                }

                CRNJSExecutorManager.INSTANCE().stopHermesCompile(productName, packageInfoPath, sourceFile);
            }

            @Override
            public void installNewPackagedDone(@NonNull String productName, @NonNull String packageInfoPath, String sourceFile) {
                if (PatchProxy.proxy(new Object[]{productName, packageInfoPath, sourceFile}, this, changeQuickRedirect, false, 24506, new Class[]{String.class, String.class, String.class}).isSupported) {
                    return;
                }

                LogUtil.d("installNewPackagedDone productName:" + productName + ", installTargetPath:" + packageInfoPath);

                if (!isNeededCRNBusiness(productName)) {
                    return;
                }

                if (TextUtils.isEmpty(packageInfoPath)) {
                    packageInfoPath = PackageUtil.getHybridModuleDirectoryPath(productName);
                }

                if (TextUtils.isEmpty(packageInfoPath)) {
                    return;
                }

                // Without this version file the install is treated as failed, and neither fonts
                // nor compile are handled.
                String productVersionFile = packageInfoPath + "/_xmcd_version.cfg";
                if (!FileUtil.isFileExist(productVersionFile)) {
                    LogUtil.e("[CRN Performance cancelHermesCompile] productName:" + productName + ", from:" + sourceFile + ", install failed NO _xmcd_version.cfg.");
                    return;
                }

                // Runs before the Hermes gate, so icon fonts are installed even for products whose
                // background compile is disabled.
                CRNBundleManager.getInstance().installIconFont(productName, packageInfoPath);

                if (!CRNJSExecutorManager.INSTANCE().hermesBakCompileEnableForProduct(productName)) {
                    LogUtil.e("[CRN Performance cancelHermesCompile] productName:" + productName + ", from:" + sourceFile);
                    return;
                }

                File file = null;

                boolean enabelBakCompile = false;
                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                        .getMobileConfigModelByCategory("HermesAutoCompileConfig");
                if (configModel != null) {
                    JSONObject jsonObject = configModel.configJSON();
                    if (jsonObject != null) {
                        enabelBakCompile = jsonObject.optBoolean("enabelBakCompile");
                        if (enabelBakCompile) {
                            packageInfoPath = CRNJSExecutorManager.INSTANCE().getCompilePath(productName);
                        }
                    }
                }
                // The marker is looked up in the directory that will be compiled: the install
                // path, or the compile path when bak compile is on.
                file = new File(packageInfoPath + "/_crn_config_v6");

                boolean isExist = file.exists();
                // A "-bak" path with bak compile off has its stale marker removed and is never
                // compiled.
                if (packageInfoPath.contains("-bak") && !enabelBakCompile) {
                    if (isExist) {
                        try {
                            file.delete();
                        } catch (Exception e) {

                        }
                    }
                    return;
                }

                // No marker yet: the allowed set is the config whiteList plus personally
                // recommended products plus business dependencies. With enable on, products
                // outside that set are skipped; with enable off, or with no config, compile
                // proceeds.
                if (!isExist) {
                    boolean enable = false;
                    Set<String> nameSet = new HashSet<String>();
                    if (configModel != null) {
                        JSONObject jsonObject = configModel.configJSON();
                        if (jsonObject != null) {
                            JSONArray whiteArray = jsonObject.optJSONArray("whiteList");
                            if (whiteArray != null && whiteArray.length() > 0) {
                                for (int i = 0; i < whiteArray.length(); i++) {
                                    nameSet.add(whiteArray.optString(i));
                                }
                            }
                            enable = jsonObject.optBoolean("enable");
                        }
                    }
                    Set<String> recommendSets = PackagePreLoadManager.getPersonRecommendProductNames();
                    if (recommendSets != null && recommendSets.size() > 0) {
                        nameSet.addAll(recommendSets);
                    }
                    Set<String> commonNames = PackageUtil.g_businessDepsSet();
                    if (commonNames != null && commonNames.size() > 0) {
                        nameSet.addAll(commonNames);
                    }
                    if (enable && !nameSet.contains(productName)) {
                        LogUtil.d("ReactNative", "Do not need to compile hbc.");
                        return;
                    }
                } else {
                    // The marker and a compiled bundle already exist: compile is skipped when the
                    // newly downloaded V6 package ID equals the ID already in use for the product.
                    if (FileUtil.isFileExist(packageInfoPath + "/rn_business.hbcbundle")) {
                        String newDownloadPkgID = RNUtils.getV6PackageID(productName);
                        String oldExistPkgID = PackageUtil.inUsePkgIdForProduct(productName);
                        if (!TextUtils.isEmpty(newDownloadPkgID) && newDownloadPkgID.equals(oldExistPkgID)) {
                            LogUtil.d("ReactNative", "The same version work has been compiled.");
                            return;
                        }
                    }
                }


                // Compilation needs the plain JS bundle as input; without it nothing is compiled
                // and an error is logged.
                if (FileUtil.isFileExist(packageInfoPath + "/rn_business.jsbundle")) {
                    CRNJSExecutorManager.INSTANCE().forceHermesCompile(productName, packageInfoPath, sourceFile);
                } else {
                    LogUtil.e("ReactNative", "Nothing was done after installNewPackagedDone.");
                }
            }
        });

        // Both providers describe only activities hosting a CRN business URL and return null for
        // other activities. The URL is cut to its first 128 characters, so a 300-character URL
        // contributes characters 0 to 127.
        CTUserPageFlow.INSTANCE().addPageFlowInfoProvider(new CTUserPageFlow.PageFlowInfoProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CTUserPageFlow.PageFlowExtInfo getPageExtInfo(Activity activity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 24508, new Class[]{Activity.class});
                if (proxyResult.isSupported) {
                    return (CTUserPageFlow.PageFlowExtInfo) proxyResult.result;
                }

                CRNURL businessURL = CRNContainerUtil.getBusinessCRNURL(activity);
                if (businessURL == null || TextUtils.isEmpty(businessURL.urlStr)) {
                    return null;
                }

                String urlStr = businessURL.urlStr;
                int maxLength = 128;
                if (urlStr.length() > maxLength) {
                    urlStr = urlStr.substring(0, maxLength);
                }

                CTUserPageFlow.PageFlowExtInfo pageFlowExtInfo = new CTUserPageFlow.PageFlowExtInfo();
                // Built from the already truncated URL, then shortened by CtripURLUtil.miniUrl.
                pageFlowExtInfo.url = CtripURLUtil.miniUrl(urlStr);
                pageFlowExtInfo.productName = businessURL.getProductName();
                pageFlowExtInfo.pageType = "CRN";
                // getCanonicalName returns null for anonymous and local classes, so className can
                // be null.
                pageFlowExtInfo.className = activity.getClass().getCanonicalName();


                WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(activity);
                if (watchEntry != null) {
                    pageFlowExtInfo.pageName = watchEntry.getPageName();
                }

                PackageModel packageModel = PackageUtil.getInUsePackageIfo(businessURL.getProductName());
                // An empty string, not null, when the product has no in-use package.
                pageFlowExtInfo.pkgId = (packageModel == null ? "" : packageModel.packageID);

                return pageFlowExtInfo;
            }

            @Override
            public String getPageInfo(Activity activity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 24507, new Class[]{Activity.class});
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }

                CRNURL businessURL = CRNContainerUtil.getBusinessCRNURL(activity);
                if (businessURL == null || TextUtils.isEmpty(businessURL.urlStr)) {
                    return null;
                }

                String urlStr = businessURL.urlStr;
                int maxLength = 128;
                if (urlStr.length() > maxLength) {
                    urlStr = urlStr.substring(0, maxLength);
                }

                // The format is the canonical class name, one space, then the truncated URL.
                String pageInfo = activity.getClass().getCanonicalName() + " " + urlStr;

                return pageInfo;
            }
        });


        // Routes CRN action logs to UBTLogUtil. logDevTrace and logMetrics both send through
        // UBTLogUtil.logDevTrace; only logNumberMetrics uses logMetric with the boxed value.
        CRNActionLogger.setCrnActionLoggerImpl(new CRNActionLogger.CRNActionLoggerImpl() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void logDevTrace(String tag, Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{tag, map}, this, changeQuickRedirect, false, 24510, new Class[]{String.class, Map.class}).isSupported) {
                    return;
                }

                UBTLogUtil.logDevTrace(tag, map);
            }

            @Override
            public void logMetrics(String name, Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{name, map}, this, changeQuickRedirect, false, 24509, new Class[]{String.class, Map.class}).isSupported) {
                    return;
                }

                UBTLogUtil.logDevTrace(name, map);
            }

            @Override
            public void logNumberMetrics(String key, double value, Map<String, Object> extraInfo) {
                // The double is boxed so it can sit in the Object[] handed to PatchProxy.proxy.
                if (PatchProxy.proxy(new Object[]{key, new Double(value), extraInfo}, this, changeQuickRedirect, false, 24511, new Class[]{String.class, double.class, Map.class}).isSupported) {
                    return;
                }

                UBTLogUtil.logMetric(key, Double.valueOf(value), extraInfo);
            }

            @Override
            public Map<String, String> getUBTPageInfo() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24512, new Class[0]);
                if (proxyResult.isSupported) {
                    return (Map<String, String>) proxyResult.result;
                }

                return UBTLogPrivateUtil.getCurrentPageInfo();
            }
        });

        // After a diff merge, if the merged path contains ".ttf" followed by the patch tag, the
        // font cache entry is dropped so the font is loaded again. The name runs up to the first
        // dot: with tag "_p", ".../iconfont.ttf_p" removes "iconfont", and "a.b.ttf_p" removes
        // "a".
        PackageDiffUtil.setMergeHook(new PackageDiffUtil.MergeHook() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void mergeFile(String filePath, String patchTag) {
                if (PatchProxy.proxy(new Object[]{filePath, patchTag}, this, changeQuickRedirect, false, 24513, new Class[]{String.class, String.class}).isSupported) {
                    return;
                }

                try {
                    if(filePath.contains(".ttf" + patchTag)) {
                        String fontName = new File(filePath).getName();
                        fontName = fontName.substring(0, fontName.indexOf("."));
                        ReactFontManager.getInstance().removeCache(fontName);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Starts the pre-render config fetch with forceRefresh true; the preload predicates see a
        // null config until its callback runs.
        requestNewCRNPreloadConfig(true);

        // The third argument sits in the same position that requestNewCRNPreloadConfig fills with
        // forceRefresh; the CRNBlockConfig, CRNLogAPI and CRNFixed fetches below use the overload
        // without it.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNFixAndroidXViewConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 24514, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                if (model != null) {
                    try {
                        String content = model.configContent;
                        if (content != null) {
                            // A parse failure lands in the empty catch and leaves the previous
                            // value in place, which is null if nothing was parsed before. The same
                            // holds for each callback below.
                            mCRNFixAndroidXViewConfig = JsonUtils.parse(content, CRNFixAndroidXViewConfig.class);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, true);

        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNSetFontConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 24515, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                if (model != null) {
                    try {
                        String content = model.configContent;
                        if (content != null) {
                            crnFontConfig = JsonUtils.parse(content, CRNFontConfig.class);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, true);

        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNDelDirErrorConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 24516, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                if (model != null) {
                    try {
                        String content = model.configContent;
                        if (content != null) {
                            crnErrorConfig = JsonUtils.parse(content, CRNErrorConfig.class);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, true);

        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNBlockConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(@Nullable CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 24517, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                if (model != null) {
                    try {
                        String content = model.configContent;
                        if (content != null) {
                            crnBlockConfig = JsonUtils.parse(content, CRNBlockConfig.class);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNLogAPI", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(@Nullable CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 24492, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                if (model != null) {
                    try {
                        String content = model.configContent;
                        if (content != null) {
                            // A plain substring test on the raw content: {"enable":true} gives
                            // true, and so does any content containing "true" anywhere, such as a
                            // value "untrue".
                            sNeedLogCRNAPI = content.contains("true");
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNQuickResponseConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 24493, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                if (model != null) {
                    try {
                        String content = model.configContent;
                        if (content != null) {
                            crnQuickResponseConfig = JsonUtils.parse(content, CRNQuickResponseConfig.class);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, true);

        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNRestoreToQuitConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 24494, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                if (model != null) {
                    try {
                        String content = model.configContent;
                        if (content != null) {
                            crnRestoreToQuitConfig = JsonUtils.parse(content, CRNRestoreToQuitConfig.class);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, true);

        // Read synchronously from whatever model the config manager already holds. A later update
        // of this category does not reach crnResMemoryLoadConfig.
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CRNResMemoryLoadConfig");
        if (configModel != null) {
            try {
                String content = configModel.configContent;
                if (content != null) {
                    crnResMemoryLoadConfig = JsonUtils.parse(content, CRNResMemoryLoadConfig.class);
                }
            } catch (Exception e) {

            }
        }

        // Updates crnFixedConfig only. enableFixedPreRender, cached by allowFixedPreRender from
        // the same category, is not reset here.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNFixed", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 24495, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                if (model != null) {
                    try {
                        String content = model.configContent;
                        if (content != null) {
                            crnFixedConfig = JsonUtils.parse(content, CRNFixedConfig.class);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        // Runs last, after the hooks are in place, and only when a UI config was supplied.
        if (uiConfig != null) {
            CRNResourceUriHelper.setKeyboardEditTextContent(uiConfig.getCRNKeyboardInputFinishText());
        }

    }

    private static void initTouchLogger() {
    }

    /**
     * Replaces mCRNPreloadConfig when the CRNPreRenderConfig model is delivered. Until then
     * readers keep seeing the old model, or null on first use. The boolean is packed as a byte
     * because PatchProxy takes its arguments as Objects.
     */
    public static void requestNewCRNPreloadConfig(boolean forceRefresh) {
        if (PatchProxy.proxy(new Object[]{forceRefresh ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 24452, new Class[]{boolean.class}).isSupported) {
            return;
        }
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNPreRenderConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 24496, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                if (model != null) {
                    try {
                        String content = model.configContent;
                        if (content != null) {
                            mCRNPreloadConfig = JsonUtils.parse(content, CRNPreRenderConfig.class);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, forceRefresh);
    }

    /**
     * false until the CRNLogAPI callback has run and found "true" in the content.
     */
    public static boolean needLogCRNAPI() {
        return sNeedLogCRNAPI;
    }

}
