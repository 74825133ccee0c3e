/*
 * Decides whether a CRN product runs on the Hermes or the mixed JS executor, and drives background
 * Hermes bytecode compiles for product packages through HermesCompileV2. Settings come from three
 * places: a private SharedPreferences file read at construction, the remote HermesConfig and
 * CRNCacheConfig categories delivered to callbacks, and a local in-memory blacklist. hermesEnable
 * and hermesEnableForProduct combine these settings, and every executor and compile decision
 * passes through them. Executor choice looks at files in the product's module directory: a config
 * file plus an hbcbundle means Hermes, unless a plain jsbundle at least as large exists. Compiles
 * go from preHermesCompile or forceHermesCompile to forceHermesCompileV2, which clears the old
 * config file, records the request source in a static map and starts the task; on completion it
 * writes a new config file and logs metrics.
 */
package ctrip.android.reactnative.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.hermesv2.HermesCompileV2;
import ctrip.android.hermesv2.OnHermesCompileDoneCallback;
import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.pkg.util.PackageV3Config;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.crn.instance.JSExecutorType;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * One process-wide instance is reached through INSTANCE(). Most methods start with a PatchProxy
 * check whose supported result replaces the rest of the body.
 */
public class CRNJSExecutorManager {

    /**
     * Passed to every PatchProxy.proxy call in this class; the guard at the top of each method
     * consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Absolute path of the app-private hermescompile2 directory. It is set only when a context
     * exists and the directory is present, and stays null otherwise.
     */
    private String mCompileCacheRoot;
    /**
     * Both start false and are overwritten only when a HermesConfig callback parses a non-null
     * config, so they reset to false on every restart.
     */
    private boolean enableHermesRetry = false;
    private boolean mEnableCtripHermes = false;
    /**
     * Seeded from SharedPreferences in the constructor, with increment defaulting to false and
     * build cache to true. Both are written back whenever remote HermesConfig arrives, so the last
     * remote value becomes the starting value at the next launch.
     */
    private boolean enableIncrement;
    private boolean enableBuildCache;
    /**
     * Static map keyed by product name. forceHermesCompileV2 stores the Source of the latest
     * request here, and the done callback reads and removes it for the finish metric; a newer
     * request for the same product overwrites the entry.
     */
    private static Map<String, Source> compileSourceMap = new ConcurrentHashMap<>();
    /**
     * Records where a compile request came from. PackageInstall gets compile priority 3; any other
     * value, null included, gets 4.
     */
    public enum Source {
        BusinessLoad,
        PackageInstall,
        BusinessPreLoad;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    /**
     * Boxed so that null means not read yet. Once useHermesV2 fills it, the config is never read
     * again.
     */
    private Boolean parallelCompileEnable = null;
    private boolean enableCompilePool;
    private String mDeviceTypeLevel = "";

    /**
     * These compile tuning values are passed to runCompileTask and reported in metrics. The
     * defaults stay in force unless useHermesV2 has found a per-device-level object in
     * HermesConfig before a compile starts.
     */
    private int concurrentTaskCount = 2;
    private double threadScalingFactorA = 1.0;
    private int threadScalingFactorB = 2;
    /**
     * async and mExperimentGroup are also set only by useHermesV2 and are otherwise reported with
     * these defaults.
     */
    private boolean async = false;
    private String mExperimentGroup = "";

    /**
     * Holds products added by addLocalHermesBlackList, in memory only, so the list is lost on
     * restart. hermesEnableForProduct checks it, but hermesBakCompileEnableForProduct does not.
     */
    private Set<String> mLocalHermesBlackModule = new HashSet<>();

    /**
     * Keys are the product name joined directly to a package id, as
     * innerGetJSExecutorTypeForProduct builds them. A matching entry forces the mixed executor
     * whenever runnable JS source exists.
     */
    private Set<String> mReloadExectutorAllowSet;

    /**
     * Null until the HermesConfig callback parses content. While it is null, hermesEnable falls
     * back to true and the remote blacklists are skipped.
     */
    private HermesConfig hermesConfig;

    /**
     * Null until CRNCacheConfig arrives; isRemoveCachedInstance returns false while it is null.
     */
    private CachedConfig cachedConfig;

    /**
     * initHermesBuildCacheRoot runs first because it does not touch hermesSP. The remote callbacks
     * write to hermesSP and read its values, so they are registered only after it is assigned.
     */
    public CRNJSExecutorManager(){
        initHermesBuildCacheRoot();

        mReloadExectutorAllowSet = new HashSet<>();

        // hermesSP is final and is assigned here, before either callback can write to it.
        hermesSP = FoundationContextHolder.getContext().getSharedPreferences("crn_hermes_config", Context.MODE_PRIVATE);
        enableIncrement = hermesSP.getBoolean("enableIncrement",false);
        enableBuildCache = hermesSP.getBoolean("enableBuildCache", true);
        // Each delivered HermesConfig overwrites the flags below. Only increment and build cache
        // are persisted; the other flags exist just for this process.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("HermesConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel) {
                if (PatchProxy.proxy(new Object[]{ctripMobileConfigModel}, this, changeQuickRedirect, false, 24787, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }

                // A parse failure is only logged, and the values already held stay in place.
                try {
                    if (ctripMobileConfigModel != null && ctripMobileConfigModel.configContent != null) {
                        hermesConfig = JsonUtils.parse(ctripMobileConfigModel.configContent, HermesConfig.class);
                        if (hermesConfig != null){
                            enableIncrement = hermesConfig.enableIncrement;
                            hermesSP.edit().putBoolean("enableIncrement",enableIncrement).apply();
                            enableBuildCache = hermesConfig.enableBuildCache;
                            hermesSP.edit().putBoolean("enableBuildCache", enableBuildCache).apply();
                            enableCompilePool = hermesConfig.useNewHermesCompiler;
                            enableHermesRetry = hermesConfig.enableHermesRetry;
                            mEnableCtripHermes = hermesConfig.enableCtripHermes;
                        }
                    }
                }catch (Exception e){
                    LogUtil.e("error when in getCtripMobileConfigModel HermesConfig");
                }
            }
        }, true);

        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CRNCacheConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel) {
                if (PatchProxy.proxy(new Object[]{ctripMobileConfigModel}, this, changeQuickRedirect, false, 24788, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }

                // The callback needs both parsed JSON and raw content. If either is missing, the
                // previous cachedConfig is kept.
                if (ctripMobileConfigModel != null && ctripMobileConfigModel.configJSON() != null && ctripMobileConfigModel.configContent != null){
                    cachedConfig = JsonUtils.parse(ctripMobileConfigModel.configContent, CachedConfig.class);
                }
            }
        }, true);

        // Posts getHermesCompileV2 to the UI thread, so the compiler is first requested there
        // rather than on whichever thread built this manager.
        initHermesService();

    }

    /**
     * Returns the single instance held by InstanceHolder. The JVM creates it on first access, and
     * the constructor's config reads happen at that moment.
     */
    public static CRNJSExecutorManager INSTANCE(){
        return InstanceHolder.instance;
    }

    public static class InstanceHolder{
        public static final CRNJSExecutorManager instance = new CRNJSExecutorManager();

        private InstanceHolder() {}
    }

    /**
     * Context.getDir creates the directory when it is missing, so the exists check normally
     * passes. Without a context, the root stays null.
     */
    private void initHermesBuildCacheRoot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24768, new Class[0]).isSupported) {
            return;
        }
        if(FoundationContextHolder.getContext() != null){
            File cacheDir = FoundationContextHolder.getContext().getDir("hermescompile2", Context.MODE_PRIVATE);
            if(cacheDir != null && cacheDir.exists()){
                mCompileCacheRoot = cacheDir.getAbsolutePath();
            }
        }
    }

    /**
     * Reads the remote flag on every call rather than caching it. Returns false when the category
     * or its JSON is unavailable.
     */
    public boolean useHermesLocalBlack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24766, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean result = false;
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("HermesConfig");
        if (mobileConfigModel != null) {
            JSONObject config = mobileConfigModel.configJSON();
            if (config != null) {
                result = config.optBoolean("useHermesLocalBlack", false);
            }
        }
        return result;
    }

    /**
     * Loads the parallel-compile and tuning settings once. If the config is absent on the first
     * call, the result is fixed to true and the tuning keeps its defaults for the life of the
     * instance.
     */
    public boolean useHermesV2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24767, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (parallelCompileEnable == null) {
            CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("HermesConfig");
            if (mobileConfigModel != null) {
                JSONObject config = mobileConfigModel.configJSON();
                if (config != null) {
                    parallelCompileEnable = config.optBoolean("parallelCompileEnable", false);
                    async = config.optBoolean("async", false);
                    mExperimentGroup = config.optString("ExperimentGroup");
                    // The level's enum name is used as a key, so a level named X reads
                    // config.X.concurrentTaskCount. Missing keys fall back to 2, 1.0 and 2, and a
                    // missing object leaves the current values unchanged.
                    mDeviceTypeLevel = DeviceUtil.getDeviceTypeLevelV2().name();
                    JSONObject jsonObject = config.optJSONObject(mDeviceTypeLevel);
                    if (jsonObject != null) {
                        concurrentTaskCount = jsonObject.optInt("concurrentTaskCount", 2);
                        threadScalingFactorA = jsonObject.optDouble("threadScalingFactorA", 1f);
                        threadScalingFactorB = jsonObject.optInt("threadScalingFactorB", 2);
                    }
                }
            }
        }
        if (parallelCompileEnable == null) {
            parallelCompileEnable = true;
        }
        return parallelCompileEnable;
    }

    private void initHermesService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24763, new Class[0]).isSupported) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24789, new Class[0]).isSupported) {
                    return;
                }
                getHermesCompileV2();
            }
        });
    }

    /**
     * Checks run in this order: the global switch, the reload allow list, the per-product switch,
     * then the compiled files on disk. The first check that decides the outcome returns.
     */
    private JSExecutorType innerGetJSExecutorTypeForProduct(CRNURL crnurl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, this, changeQuickRedirect, false, 24771, new Class[]{CRNURL.class});
        if(proxyResult.isSupported){
            return (JSExecutorType) proxyResult.result;
        }
        if(!hermesEnable()){
            return JSExecutorType.MIXED;
        }
        // Paths are built by plain concatenation, so the module directory path has to end with a
        // separator for these file names to land inside it.
        String hybridModuleDirectoryPath = PackageUtil.getHybridModuleDirectoryPath(crnurl.getProductName());
        String crnConfigPath = hybridModuleDirectoryPath + "_crn_config_v6";
        String businessJsFilePathForProduct = hybridModuleDirectoryPath + "js-modules";
        String jsBundlePath = hybridModuleDirectoryPath + "rn_business.js";
        String jsbundlePath = hybridModuleDirectoryPath + "rn_business.jsbundle";
        String hbcbundlePath = hybridModuleDirectoryPath + "rn_business.hbcbundle";
        String productName = crnurl.getProductName();
        PackageModel packageModel = PackageUtil.getInUsePackageIfo(productName);
        String packageId = "";
        if (packageModel != null) {
            packageId = packageModel.packageID;
        }
        boolean hasJsbundle = FileUtil.isFileExist(jsbundlePath);
        // The key joins product and package id with no separator; for example, product p1 and
        // package 42 give p142, which is the form putReloadExecutorPackageId must be given. The
        // entry forces MIXED only when a jsbundle, rn_business.js or js-modules exists.
        if(!TextUtils.isEmpty(productName) && !TextUtils.isEmpty(packageId)
                    && mReloadExectutorAllowSet.contains(productName+packageId) && (hasJsbundle || FileUtil.isFileExist(jsBundlePath) || FileUtil.isFileExist(businessJsFilePathForProduct))){
                return JSExecutorType.MIXED;
        }

        if(!hermesEnableForProduct(crnurl.getProductName())){
            return JSExecutorType.MIXED;
        }
        // Hermes needs both the config file and the hbcbundle; if either is missing, the result is
        // MIXED.
        if(FileUtil.isFileExist(crnConfigPath) && FileUtil.isFileExist(hbcbundlePath)){
            File jsBundleFile = new File(jsbundlePath);
            File hbrBundleFile = new File(hbcbundlePath);
            // When a plain jsbundle exists and the hbcbundle is not larger, MIXED wins. An 800 KB
            // hbcbundle beside a 1000 KB jsbundle gives MIXED, while a 1200 KB one gives HERMES;
            // with no jsbundle, the size test is skipped.
            if(hasJsbundle && hbrBundleFile.length() <= jsBundleFile.length()){
                return JSExecutorType.MIXED;
            }
            return JSExecutorType.HERMES;
        }else{
            return JSExecutorType.MIXED;
        }
    }

    /**
     * Public entry that only adds its own PatchProxy guard before delegating.
     */
    public JSExecutorType getJSExecutorTypeForProduct(CRNURL crnurl){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, this, changeQuickRedirect, false, 24770, new Class[]{CRNURL.class});
        if(proxyResult.isSupported){
            return (JSExecutorType) proxyResult.result;
        }

        return innerGetJSExecutorTypeForProduct(crnurl);
    }

    /**
     * Ignores product lists and files; only the global switch from hermesEnable decides.
     */
    public JSExecutorType getSuggestJSExecutor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24772, new Class[0]);
        if (proxyResult.isSupported) {
            return (JSExecutorType) proxyResult.result;
        }

        return hermesEnable() ? JSExecutorType.HERMES : JSExecutorType.MIXED;
    }

    public boolean enableHermesRetry() {
        return enableHermesRetry;
    }

    public boolean isEnableCtripHermes() {
        return mEnableCtripHermes;
    }

    private boolean needHermesCompile(String sourceHermesPath, String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceHermesPath, productName}, this, changeQuickRedirect, false, 24765, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // a compile is needed when the package at the path differs from the V6 package in use
        File sourcePackageDir = new File(sourceHermesPath);
        if (sourcePackageDir.exists()) {
            PackageModel packageModel = PackageUtil.getPackageInfoFormPath(sourceHermesPath);
            if (packageModel == null) {
                return false;
            }
            String packageId = packageModel.getPkgId();
            if (StringUtil.isEmpty(packageId)) {
                return false;
            }
            // A readable, non-empty id that differs from the id RNUtils reports for the V6 package
            // means a compile is needed. A missing directory, unreadable package info or empty id
            // all give false.
            String platformPackageId = RNUtils.getV6PackageID(productName);
            if (!packageId.equals(platformPackageId)) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * Returns true only when the cache config has loaded, disableCached is set and the product is
     * not whitelisted. A null whitelist means every product is removed.
     */
    public boolean isRemoveCachedInstance(String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 24785, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (cachedConfig == null) {
            return false;
        }
        if (!cachedConfig.disableCached) {
            return false;
        }
        if (cachedConfig.cachedWhiteList != null && cachedConfig.cachedWhiteList.contains(productName)) {
            return false;
        }
        return true;
    }

    /**
     * Checks the global switch, then the local in-memory blacklist, then the remote blacklist; any
     * hit returns false.
     */
    public boolean hermesEnableForProduct(String productName){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 24775, new Class[]{String.class});
        if(proxyResult.isSupported){
           return (Boolean) proxyResult.result;

        }
        if(!hermesEnable()){
            return false;
        }
        if (mLocalHermesBlackModule != null && mLocalHermesBlackModule.size() > 0){
            if (mLocalHermesBlackModule.contains(productName)) {
                return false;
            }
        }

        if(hermesConfig != null && hermesConfig.blackList != null){
            if(hermesConfig.blackList.contains(productName)){
                return false;
            }
        }
        return true;

    }

    /**
     * Applies the same global switch and remote blackList as hermesEnableForProduct, plus
     * bakCompileBlackList. The local blacklist is not consulted, so a product blocked only locally
     * still returns true here.
     */
    public boolean hermesBakCompileEnableForProduct(String productName){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 24776, new Class[]{String.class});
        if(proxyResult.isSupported){
           return (Boolean) proxyResult.result;
        }

        if(!hermesEnable()){
            return false;
        }
        if(hermesConfig != null && hermesConfig.blackList != null){
            if(hermesConfig.blackList.contains(productName)){
                return false;
            }
        }

        if(hermesConfig != null && hermesConfig.bakCompileBlackList != null){
            if(hermesConfig.bakCompileBlackList.contains(productName)){
                return false;
            }
        }
        return true;

    }

    /**
     * The argument serves as the product name for both the path lookup and the V6 id comparison.
     * The live module path is preferred when its package id differs from the V6 id, then the
     * to-be-renamed backup path; when neither differs, the live path is returned.
     */
    public String getCompilePath(String packageId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageId}, this, changeQuickRedirect, false, 24764, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String sourcePath = PackageUtil.getHybridModuleDirectoryPath(packageId);
        String backupPath = PackageUtil.toBeRenamedBackPathForPackage(packageId);
        if (needHermesCompile(sourcePath, packageId)) {
            return sourcePath;
        }
        if (needHermesCompile(backupPath, packageId)) {
            return backupPath;
        }
        return sourcePath;
    }


    /**
     * The stored key takes precedence over remote config in hermesEnable and persists across
     * launches. Nothing here removes it, so remote enable is no longer consulted afterwards.
     */
    public void enableHermesForTest(boolean enable){
        if(PatchProxy.proxy(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 24777, new Class[]{boolean.class}).isSupported){
            return;
        }

        hermesSP.edit().putBoolean("enable",enable).apply();
    }

    /**
     * Skips empty names and paths. It compiles only when needCompileHermesHBC reports the config
     * file or hbcbundle missing, so a product with both files present is not compiled again here,
     * even if its package changed.
     */
    public void preHermesCompile(String name, String from, Source source) {
        if (PatchProxy.proxy(new Object[]{name, from, source}, this, changeQuickRedirect, false, 24778, new Class[]{String.class, String.class, Source.class}).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        String compilePath = PackageUtil.getHybridModuleDirectoryPath(name);
        if (TextUtils.isEmpty(compilePath)) {
            return;
        }
        if (needCompileHermesHBC(name, compilePath)) {
            forceHermesCompile(name, compilePath, from, source);
        }
    }



    public boolean enableIncrement() {
        return this.enableIncrement;
    }



    /**
     * Returns true when the product is Hermes-enabled and either file is absent under compilePath.
     * The file names are appended directly to compilePath, with no separator added.
     */
    private boolean needCompileHermesHBC(String productName, String compilePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName, compilePath}, this, changeQuickRedirect, false, 24784, new Class[]{String.class, String.class});
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }

        if(!hermesEnableForProduct(productName)){
            return false;
        }
        if (!TextUtils.isEmpty(compilePath)) {
            String configPath = compilePath + "_crn_config_v6";
            String bundleHBCPath = compilePath + "rn_business.hbcbundle";
            return !FileUtil.isFileExist(configPath) || !FileUtil.isFileExist(bundleHBCPath);
        }
        return false;
    }

    /**
     * Precedence: a stored enable flag from enableHermesForTest comes first, then the remote
     * enable field, then true when no remote config has arrived.
     */
    public boolean hermesEnable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24773, new Class[0]);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }

        if(hermesSP.contains("enable")){
            return hermesSP.getBoolean("enable", true);
        }
        if(hermesConfig == null){
            return true;
        }
        return hermesConfig.enable;
    }

    private final SharedPreferences hermesSP;

    /**
     * Every compile, stop and callback call goes through this accessor, which asks
     * HermesCompileV2.getInstance with the application context.
     */
    private HermesCompileV2 getHermesCompileV2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24769, new Class[0]);
        if(proxyResult.isSupported){
            return (HermesCompileV2) proxyResult.result;
        }

        return HermesCompileV2.getInstance(FoundationContextHolder.getContext());
    }

    /**
     * The three-argument form treats the request as a package install, which gets priority 3.
     */
    public void forceHermesCompile(String productName, String compilePath, String from) {
        if(PatchProxy.proxy(new Object[]{productName, compilePath, from}, this, changeQuickRedirect, false, 24780, new Class[]{String.class, String.class, String.class}).isSupported){
            return;
        }

        forceHermesCompile(productName, compilePath, from, Source.PackageInstall);
    }

    /**
     * Synchronized on the manager. Empty ids are ignored, and an id already present is not added
     * again.
     */
    public synchronized void putReloadExecutorPackageId(String packageId){
        if(PatchProxy.proxy(new Object[]{packageId}, this, changeQuickRedirect, false, 24786, new Class[]{String.class}).isSupported){
            return;
        }

        if(TextUtils.isEmpty(packageId)){
            return;
        }
        if(mReloadExectutorAllowSet.contains(packageId)){
            return;
        }

        mReloadExectutorAllowSet.add(packageId);
    }

    /**
     * Returns V4 when PackageV3Config enables V4 compile, else V3. The done callback stores this
     * in the config file and reports it in the finish metric.
     */
    public static String getHermesVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24781, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (PackageV3Config.enableV4Compile()) {
            return "V4";
        }
        return "V3";
    }

    /**
     * The fields match the two keys, pkgId and version, that the done callback writes into
     * _crn_config_v6.
     */
    @ProguardKeep
    public static class CRNConfigV6 {
        public String pkgId;
        public String version;
    }


    /**
     * Four-argument public entry; every compile request in this class ends in
     * forceHermesCompileV2.
     */
    public void forceHermesCompile(String productName, String compilePath, String from, Source source) {
        if(PatchProxy.proxy(new Object[]{productName, compilePath, from, source}, this, changeQuickRedirect, false, 24783, new Class[]{String.class, String.class, String.class, Source.class}).isSupported){
            return;
        }

        forceHermesCompileV2(productName, compilePath, from, source);
    }

    private void forceHermesCompileV2(final String productName, final String compilePath, final String from, final Source source) {
        if(PatchProxy.proxy(new Object[]{productName, compilePath, from, source}, this, changeQuickRedirect, false, 24782, new Class[]{String.class, String.class, String.class, Source.class}).isSupported){
            return;
        }

        // PackageInstall requests get priority 3; everything else gets 4, including a null source.
        int priority = source == Source.PackageInstall ? 3 : 4;
        // The package id comes from the package at compilePath. When that path has no readable
        // package info, the product's in-use package id is used instead.
        PackageModel packageModel = PackageUtil.getPackageInfoFormPath(compilePath);

        String inUsePackageId = "";
        if (packageModel != null) {
            inUsePackageId = packageModel.getPkgId();
        } else {
            inUsePackageId = PackageUtil.inUsePkgIdForProduct(productName);
        }
        final String packageId = inUsePackageId;
        // compilePath must contain the product name as a substring; for example, product abc with
        // path /x/abc/ passes. The busy check runs only when these conditions hold, so the
        // compiler is not queried for rejected requests.
        boolean needCompile = !TextUtils.isEmpty(productName)
                && !TextUtils.isEmpty(compilePath)
                && compilePath.contains(productName)
                && hermesEnableForProduct(productName);
        boolean isCompiling = needCompile && getHermesCompileV2().isBusinessCompiling(productName, compilePath, packageId);
        // Rejected or already-running requests are logged and counted under
        // o_crn_hermes_compile_cancel, with isCompiling telling the two cases apart. No task
        // starts.
        if (!needCompile || isCompiling) {
            LogUtil.e("[CRN Performance Cancel V2]" + productName + ", packageId:" + packageId + ", targetPath:" + compilePath);
            Map<String, Object> tags = new HashMap<>();
            tags.put("from", from);
            tags.put("packageId", packageId);
            tags.put("productName", productName);
            tags.put("inUsePkgIdFromFile", packageId);
            tags.put("inputCompilePath", compilePath);
            tags.put("isCompiling", String.valueOf(isCompiling));
            tags.put("enableIncrement", String.valueOf(enableIncrement));
            UBTLogUtil.logMetric("o_crn_hermes_compile_cancel", 1, tags);
            return;
        }
        // Debug output on the compiler follows the XLG logging switch. It is only ever turned on
        // here, never off.
        if (LogUtil.xlgEnabled()) getHermesCompileV2().setDebugAble(true);

        // The callback captures priority and compilePath from this request. It reads
        // mDeviceTypeLevel and the tuning fields as they are when it runs, not as they were when
        // the task started.
        getHermesCompileV2().setHermesCompileDoneCallback(new OnHermesCompileDoneCallback() {
            @Override
            public void onHermesCompileDone(String productName, String targetPath, String packageId, long waitTime, long costTime, int errorCode, long bundleSize, int priority, boolean incremental, boolean result, String errMessage, String startVersion) {
                if (PatchProxy.proxy(new Object[]{productName, targetPath, packageId, waitTime, costTime, errorCode, bundleSize, priority, incremental ? (byte) 1 : (byte) 0, result ? (byte) 1 : (byte) 0, errMessage, startVersion}, this, changeQuickRedirect, false, 24790, new Class[]{String.class, String.class, String.class, long.class, long.class, int.class, long.class, int.class, boolean.class, boolean.class, String.class, String.class}).isSupported) {
                    return;
                }
                String pkgVersion = getBasePackageVersion(targetPath);
                LogUtil.e("[CRN Performance onHermesCompileDone V2]" + productName + ", packageId:" + packageId + ", targetPath:" + targetPath + ", compileResult:" + errMessage + ", costTime:" + costTime + ", incremetal:" + incremental + ", pkgVersion:" + pkgVersion);
                Map<String, Object> hermesCompileInfo = new HashMap<>();
                // On success, the old config file is replaced by one holding this package id and
                // the Hermes version, written in the map's toString form.
                // innerGetJSExecutorTypeForProduct and needCompileHermesHBC require a config file
                // before treating the product as compiled.
                if (result) {
                    String bakCrnConfigPath = targetPath + "/_crn_config_v6";
                    if (FileUtil.isFileExistPlus(bakCrnConfigPath)) {
                        FileUtil.delFile(bakCrnConfigPath);
                    }
                    Map<String, String> configMap = new HashMap<>();
                    configMap.put("pkgId", packageId);
                    configMap.put("version", getHermesVersion());
                    FileUtil.writeToFile(configMap.toString(), bakCrnConfigPath);

                    String hermesBitBundlePath = targetPath + "/rn_business.hbcbundle";
                    File file = new File(hermesBitBundlePath);
                    if (file.exists() && file.length() > 0) {
                        // Size is reported in whole KB; for example, a 2,560,000-byte bundle logs
                        // 2500. An empty or missing file adds no hermesSize.
                        hermesCompileInfo.put("hermesSize", file.length() / 1024);
                    }
                }
                hermesCompileInfo.put("productName", productName);
                hermesCompileInfo.put("parallelcompile", "1");
                hermesCompileInfo.put("targetPath", targetPath);
                hermesCompileInfo.put("packageId", packageId);
                hermesCompileInfo.put("DeviceTypeLevel", mDeviceTypeLevel);
                hermesCompileInfo.put("concurrentTaskCount", concurrentTaskCount);
                hermesCompileInfo.put("threadScalingFactorA", threadScalingFactorA);
                hermesCompileInfo.put("threadScalingFactorB", threadScalingFactorB);
                hermesCompileInfo.put("ExperimentGroup", mExperimentGroup);
                hermesCompileInfo.put("async", async ? "1" : "0");
                hermesCompileInfo.put("priority", priority);

                // Total time is the sum of queue and compile time; a wait of 120 and a cost of 800
                // log 920.
                hermesCompileInfo.put("totalTime", waitTime + costTime);
                hermesCompileInfo.put("costTime", costTime);
                hermesCompileInfo.put("queueTime", waitTime);
                hermesCompileInfo.put("result", result ? "true" : "false");
                hermesCompileInfo.put("incremental", String.valueOf(incremental));
                hermesCompileInfo.put("_crn_pkg_version", pkgVersion);
                hermesCompileInfo.put("version", startVersion);
                hermesCompileInfo.put("HermesVersion", getHermesVersion());
                // String concatenation turns a null message into the text null.
                hermesCompileInfo.put("err_code", "" + errMessage);
                hermesCompileInfo.put("hermesV4ABTestGroup", PackageV3Config.hermesABTestGroup());
                hermesCompileInfo.put("inUsePkgIdFromFile", PackageUtil.inUsePkgIdForProduct(productName));
                // Reads and then removes this product's source so it is reported once. A later
                // finish for the same product without a new request logs no source.
                if (compileSourceMap.containsKey(productName)) {
                    Source sourceType = compileSourceMap.get(productName);
                    hermesCompileInfo.put("source", sourceType.name());
                    compileSourceMap.remove(productName);
                }
                hermesCompileInfo.put("inputCompilePath", compilePath);
                UBTLogUtil.logMetric("o_crn_hermes_compile_finish", 1, hermesCompileInfo);
            }

            @Override
            public void onLowMemory() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24791, new Class[0]).isSupported) {
                    return;
                }
                // Low-memory notices from the compiler are only counted; nothing here acts on
                // running tasks.
                Map<String, Object> tags = new HashMap<>();
                tags.put("status", "onLowMemory");
                UBTLogUtil.logMetric("o_crn_hermes_compile_status", 1, tags);
            }
        });

        // The old source is dropped and the config file deleted before the task starts. Checks
        // that require the config file therefore see no finished output until the done callback
        // writes a new one.
        compileSourceMap.remove(productName);
        final String bakCrnConfigPath = compilePath + "/_crn_config_v6";
        if (FileUtil.isFileExistPlus(bakCrnConfigPath)) {
            FileUtil.delFile(bakCrnConfigPath);
        }


        // Recorded just before starting the task, so the done callback can attach the source to
        // the finish metric.
        compileSourceMap.put(productName, source);
        // Passes the increment, tuning, async and V4 flags as they stand now. Values loaded later
        // by useHermesV2 do not affect this task.
        getHermesCompileV2().runCompileTask(productName, compilePath, packageId, priority, enableIncrement, concurrentTaskCount, threadScalingFactorA, threadScalingFactorB, async, PackageV3Config.enableV4Compile());
        LogUtil.e("[CRN Performance runCompileTask V2]" + productName + ", packageId:" + packageId + ", targetPath:" + compilePath);
        Map<String, Object> tags = new HashMap<>();
        tags.put("from", from);
        tags.put("packageId", packageId);
        tags.put("productName", productName);
        tags.put("inUsePkgIdFromFile", packageId);
        tags.put("inputCompilePath", compilePath);
        if (source != null) {
            tags.put("source", source.name());
        }
        tags.put("isCompiling", String.valueOf(isCompiling));
        UBTLogUtil.logMetric("o_crn_hermes_compile_start", 1, tags);
    }


    /**
     * Returns v5 regardless of path; the done callback reports the result as _crn_pkg_version.
     */
    public String getBasePackageVersion(String path) {
        return "v5";
    }

    /**
     * Empty names are ignored. An entry lasts only for this process and, through
     * hermesEnableForProduct, blocks both Hermes executor choice and new compiles.
     */
    public void addLocalHermesBlackList(String productName) {
        if(PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 24774, new Class[]{String.class}).isSupported){
            return;
        }

        if (StringUtil.isNotEmpty(productName)) {
            mLocalHermesBlackModule.add(productName);
        }
    }

    /**
     * Applies the same name and path checks as forceHermesCompileV2 before asking the compiler to
     * stop the task and its process.
     */
    public void stopHermesCompile(String productName, String compilePath, String from) {
        if(PatchProxy.proxy(new Object[]{productName, compilePath, from}, this, changeQuickRedirect, false, 24779, new Class[]{String.class, String.class, String.class}).isSupported){
            return;
        }

        if(TextUtils.isEmpty(productName) || TextUtils.isEmpty(compilePath) || !compilePath.contains(productName)){
            return;
        }
        getHermesCompileV2().stopCompileTaskAndProcess(productName, compilePath);
    }

    /**
     * Parsed from HermesConfig content. blackList affects executor choice and compiles, while
     * bakCompileBlackList is read only by hermesBakCompileEnableForProduct.
     */
    @ProguardKeep
    public static class HermesConfig {
        public boolean enable = true;
        public boolean enableBundle;
        public boolean enableMixedMode;
        public boolean enableIncrement;
        public boolean enableHermesRetry;
        public boolean enableBuildCache;
        public boolean enableFake;
        public boolean enableCtripHermes;
        public boolean useNewHermesCompiler;
        public List<String> bakCompileBlackList;
        public List<String> blackList;
    }

    /**
     * Read by isRemoveCachedInstance: disableCached turns removal on, and cachedWhiteList exempts
     * the products it lists.
     */
    @ProguardKeep
    public static class CachedConfig {
        public boolean disableCached = true;
        public List<String> cachedWhiteList;
    }


}
