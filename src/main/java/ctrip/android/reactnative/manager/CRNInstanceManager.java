package ctrip.android.reactnative.manager;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.runtime.BindingsInstaller;
import com.facebook.react.runtime.JSRuntimeFactory;
import com.facebook.react.runtime.ReactHostDelegate;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.hermes.HermesInstance;

import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.util.PackageCacheUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.CRNURL;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.CRNPageInfo;
import ctrip.crn.instance.JSExecutorType;
import ctrip.crn.error.CRNUIWrongReportListener;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The instances (React hosts) of the CRN pages: it makes a host for a page, loads the page's business
 * bundle into it from the page's package, counts the pages that use each host and package, and sends the
 * device events of the containers to the pages. A business instance made ahead (preloadReactInstanceBusiness)
 * is handed to the first page of its package.
 */
public class CRNInstanceManager {
    private static final String TAG = "CRNInstanceManager";
    private static final String COMMON_PRODUCT = "rn_common";

    /** Whether the native libraries of the engine have been loaded. */
    public static boolean SO_LOADER_INITED = false;

    /** Business instances made ahead of their page, by package. */
    private static final Map<String, ReactHostImpl> sPreloadedInstances = new ConcurrentHashMap<>();
    /** The open pages, by package. */
    private static final Map<String, Integer> sOpenPages = new ConcurrentHashMap<>();
    /**
     * Hosts made here; each is taken out when this class destroys it.
     */
    private static final List<ReactHostImpl> sInstances = new CopyOnWriteArrayList<>();

    /** Sends a device event to the page(s) of the host; false when the host has no context to take it. */
    public static boolean emitDeviceEventMessage(ReactHostImpl reactHost, String eventName, WritableMap params) {
        // A host without CRN instance info gets no events.
        if (reactHost == null || reactHost.getCRNInstanceInfo() == null) {
            return false;
        }
        try {
            ReactContext context = reactHost.getCurrentReactContext();
            if (context == null) {
                return false;
            }
            context.emitDeviceEvent(eventName, params);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "emitDeviceEventMessage " + eventName, e);
            return false;
        }
    }

    /** A host whose business bundle is loaded and whose context runs. */
    public static boolean isReactInstanceReady(ReactHostImpl reactHost) {
        if (reactHost == null || reactHost.getCurrentReactContext() == null) {
            return false;
        }
        CRNInstanceInfo info = reactHost.getCRNInstanceInfo();
        // Dirty counts as ready, as Ready does; Loading and Error don't.
        return info != null && (info.instanceState == CRNInstanceState.Ready || info.instanceState == CRNInstanceState.Dirty);
    }

    /** Tells the page that its container waited for the instance since createViewTime. */
    public static void emitReactInstanceReadyMessage(ReactHostImpl reactHost, long createViewTime) {
        WritableMap params = Arguments.createMap();
        // Milliseconds since createViewTime.
        params.putDouble("time", System.currentTimeMillis() - createViewTime);
        emitDeviceEventMessage(reactHost, "CRNInstanceReady", params);
    }

    /** Tells the page the window size it is shown in. */
    public static void emitDimensionChangeMessage(DisplayMetrics displayMetrics, ReactHostImpl reactHost) {
        if (displayMetrics == null) {
            return;
        }
        WritableMap window = Arguments.createMap();
        // Sizes in dp: 1080 px at density 3 gives 360. fontScale is scaledDensity over density,
        // e.g. 3.45 / 3 = 1.15.
        window.putDouble("width", displayMetrics.widthPixels / displayMetrics.density);
        window.putDouble("height", displayMetrics.heightPixels / displayMetrics.density);
        window.putDouble("scale", displayMetrics.density);
        window.putDouble("fontScale", displayMetrics.scaledDensity / displayMetrics.density);
        WritableMap params = Arguments.createMap();
        params.putMap("window", window);
        emitDeviceEventMessage(reactHost, "didUpdateDimensions", params);
    }

    /** One more page holds the host. */
    public static void increaseReactInstanceRetainCount(ReactHostImpl reactHost) {
        if (reactHost != null && reactHost.getCRNInstanceInfo() != null) {
            CRNInstanceInfo info = reactHost.getCRNInstanceInfo();
            // inUseCount is the number of pages holding the host now and falls again in
            // exitCRNPage; usedCount only grows.
            info.inUseCount++;
            info.usedCount++;
            info.usedTimestamp = System.currentTimeMillis();
        }
    }

    /** A page of the URL's package opens on the host: the package is in use until the page exits. */
    public static void enterCRNPage(ReactHostImpl reactHost, CRNURL crnurl) {
        if (crnurl == null || TextUtils.isEmpty(crnurl.getProductName())) {
            return;
        }
        String product = crnurl.getProductName();
        synchronized (sOpenPages) {
            Integer count = sOpenPages.get(product);
            sOpenPages.put(product, count == null ? 1 : count + 1);
        }
        // Kept in step with sOpenPages; exitCRNPage lowers both.
        PackageCacheUtil.increaseProductUsedCount(product);
        if (reactHost != null && reactHost.getCRNInstanceInfo() != null) {
            reactHost.getCRNInstanceInfo().enterViewTime = System.currentTimeMillis();
        }
    }

    /**
     * A page of the URL's package exits: the host is released by it (destroyed when no page holds it,
     * or at once with forceDestroy); the package is free again once its last page has gone.
     */
    public static void exitCRNPage(ReactHostImpl reactHost, CRNURL crnurl, boolean realEnteredPage, boolean forceDestroy) {
        // Only a page for which enterCRNPage ran gives its count back, so the counts stay paired.
        if (realEnteredPage && crnurl != null && !TextUtils.isEmpty(crnurl.getProductName())) {
            String product = crnurl.getProductName();
            synchronized (sOpenPages) {
                Integer count = sOpenPages.get(product);
                // Removed instead of kept at zero, which hasCRNPage and isProductInUse rely on.
                if (count != null && count > 1) {
                    sOpenPages.put(product, count - 1);
                } else {
                    sOpenPages.remove(product);
                }
            }
            PackageCacheUtil.decreaseProductUsedCount(product);
            // Undoes addIgnoreInstallWorkDirectlyForProduct of packagesReady and preparePackages,
            // but only after the package's last page has gone.
            if (!hasCRNPage(crnurl)) {
                PackageInstallManager.removeIgnoreInstallWorkDirectlyForProduct(product);
            }
        }
        if (reactHost == null) {
            return;
        }
        CRNInstanceInfo info = reactHost.getCRNInstanceInfo();
        // Held at zero, so an extra exit can't make it negative.
        if (info != null && info.inUseCount > 0) {
            info.inUseCount--;
        }
        // A host without info is destroyed at once. It leaves sInstances and sPreloadedInstances
        // before destroy, so no later page is handed a destroyed host.
        if (forceDestroy || info == null || info.inUseCount <= 0) {
            sInstances.remove(reactHost);
            // Removing from a ConcurrentHashMap while walking its entries is allowed.
            for (Map.Entry<String, ReactHostImpl> entry : sPreloadedInstances.entrySet()) {
                if (entry.getValue() == reactHost) {
                    sPreloadedInstances.remove(entry.getKey());
                }
            }
            reactHost.destroy("exitCRNPage", null);
        }
    }

    /** Whether a page of the URL's package is open; with no URL, whether any CRN page is. */
    public static boolean hasCRNPage(CRNURL crnurl) {
        if (crnurl == null) {
            return !sOpenPages.isEmpty();
        }
        return !TextUtils.isEmpty(crnurl.getProductName()) && sOpenPages.containsKey(crnurl.getProductName());
    }

    /** Whether a page uses the package. */
    public static boolean isProductInUse(String productName) {
        return !TextUtils.isEmpty(productName) && (sOpenPages.containsKey(productName) || PackageCacheUtil.isProductInUse(productName));
    }

    /**
     * Installs the packages the URL's page depends on that have no work dir yet; true when all of them
     * are in place afterwards.
     */
    public static boolean installDependencyPackagesIfNeed(CRNURL crnurl) {
        // No dependency list means nothing to install: true.
        if (crnurl == null || crnurl.getDependencyPackagesList() == null) {
            return true;
        }
        boolean ready = true;
        // Every dependency is tried, even after one has failed. The work dir is checked again
        // after the install, so a failed install gives false.
        for (String dep : crnurl.getDependencyPackagesList()) {
            if (!PackageUtil.isExistWorkDirForProduct(dep)) {
                PackageInstallManager.installPackageForProduct(dep);
            }
            ready = ready && PackageUtil.isExistWorkDirForProduct(dep);
        }
        return ready;
    }

    /** Installs the common bundle's package when it is missing (or, with force, when a newer one waits). */
    public static void checkAndInstallCommonJS(boolean force) {
        // With force the package is installed even when its work dir exists.
        if (force || !PackageUtil.isExistWorkDirForProduct(COMMON_PRODUCT)) {
            PackageInstallManager.installPackageForProduct(COMMON_PRODUCT);
        }
    }

    /** Installs the common package off the main thread at start, so the first page finds it. */
    public static void preLoadCRNCommon() {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                checkAndInstallCommonJS(false);
            }
        });
    }

    /** Installs the newest common package, then runs next on the main thread. */
    public static void fetchAndReplacePerformRNCommon(final Runnable next) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                checkAndInstallCommonJS(true);
                // next runs on the main thread whether or not the install succeeded.
                if (next != null) {
                    ThreadUtils.runOnUiThread(next);
                }
            }
        });
    }

    /**
     * Makes the business instance of the URL's page ahead of it (on a worker thread), so the page opens
     * at once; nothing is made when the package is not installed and can't be.
     */
    public static void preloadReactInstanceBusiness(final CRNURL crnurl) {
        // Online pages, and URLs without a product, are never preloaded.
        if (crnurl == null || TextUtils.isEmpty(crnurl.getProductName()) || crnurl.getRnSourceType() == CRNURL.SourceType.Online) {
            return;
        }
        final String product = crnurl.getProductName();
        // An early exit only. Two calls racing past it are settled by the check on the main thread
        // below.
        if (sPreloadedInstances.containsKey(product)) {
            return;
        }
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Packages are installed on the worker; nothing is made when that fails.
                if (!preparePackages(crnurl)) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again, since another preload may have filled the slot after the
                        // first check.
                        if (sPreloadedInstances.containsKey(product)) {
                            return;
                        }
                        // Preloads always use JSC and a placeholder page info; getReactInstance
                        // puts in the real page info.
                        ReactHostImpl host = createReactHost(crnurl, CRNPageInfo.newCRNPageInfo("preload"), JSExecutorType.JSC, null);
                        if (loadBusiness(host, crnurl) == 0) {
                            // Kept only when the bundle loaded. Otherwise the host leaves
                            // sInstances and is destroyed.
                            host.getCRNInstanceInfo().isBusinessPreload = true;
                            sPreloadedInstances.put(product, host);
                        } else {
                            sInstances.remove(host);
                            host.destroy("preload failed", null);
                        }
                    }
                });
            }
        });
    }

    /** Drops the business instance made ahead for the URL's package unless it runs the package id given. */
    public static void invalidateDirtyBridgeForURL(CRNURL crnurl, String pkgId) {
        if (crnurl == null) {
            return;
        }
        ReactHostImpl host = sPreloadedInstances.get(crnurl.getProductName());
        if (host == null) {
            return;
        }
        CRNInstanceInfo info = host.getCRNInstanceInfo();
        // Kept only when pkgId is non-empty and equals the package id the host was made with. An
        // empty pkgId always drops it.
        if (info == null || TextUtils.isEmpty(pkgId) || !pkgId.equals(info.inUseProductPkgId)) {
            sPreloadedInstances.remove(crnurl.getProductName());
            sInstances.remove(host);
            host.destroy("invalidateDirtyBridge", null);
        }
    }

    /**
     * A business bundle broke the instance: the package's work dir is deleted, so the next page of it
     * installs the package anew.
     */
    public static void deleteBusinessWorkDirWhenFatalError(String reason, String productName, ReactHostImpl reactHost) {
        // The common package is never deleted here.
        if (TextUtils.isEmpty(productName) || COMMON_PRODUCT.equals(productName)) {
            return;
        }
        LogUtil.e(TAG, "delete work dir of " + productName + ": " + reason);
        if (reactHost != null && reactHost.getCRNInstanceInfo() != null) {
            // The instance is marked Error even when the dir stays.
            reactHost.getCRNInstanceInfo().instanceState = CRNInstanceState.Error;
        }
        // Deleted only when no page uses the package, whether open here or counted by
        // PackageCacheUtil.
        if (!isProductInUse(productName)) {
            FileUtil.delDir(PackageUtil.getHybridModuleDirectoryPath(productName));
            PackageInstallManager.updateDownloadHistory(productName);
        }
    }

    /**
     * The instance of a page: the one made ahead for its package when there is one, else a new host that
     * loads the page's business bundle. The callback hears the outcome later on the main thread. The host
     * is returned at once when the packages were in place; when they must be installed first (off the
     * main thread) null is returned and the callback gets the host.
     */
    public static ReactHostImpl getReactInstance(final CRNURL crnurl, CRNPageInfo pageInfo, JSExecutorType jsExecutorType,
                                                 boolean forceNew, boolean isPreRender, final ReactInstanceLoadedCallback callback,
                                                 CRNUIWrongReportListener wrongReportListener) {
        if (crnurl == null) {
            // No URL: the callback gets null and -1.
            notifyLoaded(callback, null, -1);
            return null;
        }
        // Taken out of the map whatever its state, so a preloaded host serves one page at most.
        // forceNew leaves it in place.
        ReactHostImpl preloaded = forceNew ? null : sPreloadedInstances.remove(crnurl.getProductName());
        // Only a Ready one is used; a Dirty one isn't taken here.
        if (preloaded != null && preloaded.getCRNInstanceInfo() != null
                && preloaded.getCRNInstanceInfo().instanceState == CRNInstanceState.Ready) {
            // The placeholder page info of the preload is replaced by this page's.
            preloaded.getCRNInstanceInfo().crnPageInfo = pageInfo;
            preloaded.getCRNInstanceInfo().uiWrongReportListener = wrongReportListener;
            // The callback still fires, posted, after the host has been returned.
            notifyLoaded(callback, preloaded, 0);
            return preloaded;
        }
        // Fast path: the host is made and the bundle loaded on the calling thread.
        if (packagesReady(crnurl)) {
            ReactHostImpl host = createReactHost(crnurl, pageInfo, jsExecutorType, wrongReportListener);
            notifyLoaded(callback, host, loadBusiness(host, crnurl));
            return host;
        }
        final CRNPageInfo finalPageInfo = pageInfo;
        final JSExecutorType finalExecutorType = jsExecutorType;
        final CRNUIWrongReportListener finalWrongReportListener = wrongReportListener;
        // Slow path: packages are installed on a worker, then the host is made in a post, and only
        // the callback gets it.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                final boolean prepared = preparePackages(crnurl);
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ReactHostImpl host = createReactHost(crnurl, finalPageInfo, finalExecutorType, finalWrongReportListener);
                        // Even then a host is made, marked Error, and handed to the callback with
                        // -2.
                        if (!prepared) {
                            host.getCRNInstanceInfo().instanceState = CRNInstanceState.Error;
                            host.getCRNInstanceInfo().mLoadInstanceErrorMessage = "package of " + crnurl.getProductName() + " is not installed";
                            notifyLoaded(callback, host, -2);
                            return;
                        }
                        notifyLoaded(callback, host, loadBusiness(host, crnurl));
                    }
                });
            }
        });
        return null;
    }

    /** The page's packages are installed and none waits to replace them: the instance can be made at once. */
    private static boolean packagesReady(CRNURL crnurl) {
        // Online and sdcard pages need no installed package.
        if (crnurl.getRnSourceType() != CRNURL.SourceType.Package) {
            return true;
        }
        String product = crnurl.getProductName();
        // A missing work dir, a work bak dir of the product, or no common package sends the page
        // down the slow path.
        if (!PackageUtil.isExistWorkDirForProduct(product) || PackageUtil.isExistWorkBakDirForProduct(product)
                || !PackageUtil.isExistWorkDirForProduct(COMMON_PRODUCT)) {
            return false;
        }
        if (crnurl.getDependencyPackagesList() != null) {
            for (String dep : crnurl.getDependencyPackagesList()) {
                if (!PackageUtil.isExistWorkDirForProduct(dep)) {
                    return false;
                }
            }
        }
        // A side effect of a true result, undone by exitCRNPage once the package's last page has
        // gone.
        PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(product);
        return true;
    }

    private static void notifyLoaded(final ReactInstanceLoadedCallback callback, final ReactHostImpl host, final int ret) {
        if (callback == null) {
            return;
        }
        // Always posted, never called inline.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                callback.onReactInstanceLoaded(host, ret);
            }
        });
    }

    /** The common package and the page's package (with its dependencies) installed; online pages need none. */
    private static boolean preparePackages(CRNURL crnurl) {
        if (crnurl.getRnSourceType() != CRNURL.SourceType.Package) {
            return true;
        }
        String product = crnurl.getProductName();
        // Installed when the work dir is missing or a work bak dir waits.
        if (!PackageUtil.isExistWorkDirForProduct(product) || PackageUtil.isExistWorkBakDirForProduct(product)) {
            PackageInstallManager.installPackageForProduct(product);
        }
        // Still missing after the install: the page can't open.
        if (!PackageUtil.isExistWorkDirForProduct(product)) {
            return false;
        }
        PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(product);
        checkAndInstallCommonJS(false);
        // Once the product is in place, its dependencies decide the result.
        return installDependencyPackagesIfNeed(crnurl);
    }

    private static ReactHostImpl createReactHost(final CRNURL crnurl, CRNPageInfo pageInfo, final JSExecutorType executorType,
                                                 CRNUIWrongReportListener wrongReportListener) {
        CRNInstanceInfo info = new CRNInstanceInfo();
        info.instanceID = UUID.randomUUID().toString();
        info.isUnbundle = crnurl.isUnbundleURL();
        // A null executor type means JSC.
        info.jsExecutorType = executorType == null ? JSExecutorType.JSC : executorType;
        info.originalInstanceStatus = info.instanceState = CRNInstanceState.Loading;
        info.businessURL = crnurl.urlStr;
        info.inUseProductName = crnurl.getProductName();
        // The package ids at creation. invalidateDirtyBridgeForURL compares against
        // inUseProductPkgId.
        info.inUseProductPkgId = PackageUtil.inUsePkgIdForProduct(crnurl.getProductName());
        info.inUseCommonPkgId = PackageUtil.inUsePkgIdForProduct(COMMON_PRODUCT);
        info.instanceUnionID = crnurl.getInstanceUnionID();
        info.crnPageInfo = pageInfo;
        info.uiWrongReportListener = wrongReportListener;
        info.commonInstanceLoadStatTime = System.currentTimeMillis();
        info.needReportUsage = true;
        ReactHostDelegate delegate = new ReactHostDelegate() {
            @Override
            public String getJsMainModulePath() {
                return crnurl.getModuleName();
            }

            @Override
            public JSBundleLoader getJsBundleLoader() {
                // The host starts from the common bundle. The page's business bundle is loaded
                // into it afterwards by loadBusiness.
                return JSBundleLoader.createFileLoader(CRNURL.COMMON_BUNDLE_PATH, crnurl.getUrl(), false);
            }

            @Override
            public BindingsInstaller getBindingsInstaller() {
                return null;
            }

            @Override
            public List<ReactPackage> getReactPackages() {
                // A fresh package list for each call; null gives an empty one.
                List<ReactPackage> packages = CRNProvider.provideReactPackages();
                return packages == null ? new ArrayList<ReactPackage>() : packages;
            }

            @Override
            public JSRuntimeFactory getJsRuntimeFactory() {
                return new HermesInstance();
            }

            @Override
            public ReactPackageTurboModuleManagerDelegate.Builder getTurboModuleManagerDelegateBuilder() {
                return null;
            }

            @Override
            public void handleInstanceException(Exception error) {
                LogUtil.e(TAG, "instance exception of " + crnurl.getProductName(), error);
            }

            @Override
            public ReactNativeConfig getReactNativeConfig() {
                return ReactNativeConfig.DEFAULT_CONFIG;
            }
        };
        // Made on the application context, not on a page activity.
        ReactHostImpl host = new ReactHostImpl(FoundationContextHolder.getApplication(), delegate, new ComponentFactory(), false, false, null);
        host.setCRNInstanceInfo(info);
        host.setModulePath(CRNURL.correctRNBusinessPath(info.jsExecutorType, crnurl.getUrl()));
        // The product comes first, e.g. "rn_x,a,b". It is empty, and the step is skipped, when the
        // URL has no dependencies.
        String deps = crnurl.getDependencyPackagesStr(true);
        if (!TextUtils.isEmpty(deps)) {
            host.setupBusinessDependencyStr(deps);
            info.buCommonDependenciesList.addAll(crnurl.getDependencyPackagesList());
        }
        host.start();
        info.commonInstanceLoadFinishTime = System.currentTimeMillis();
        sInstances.add(host);
        return host;
    }

    /** Loads the page's business bundle into the host: 0 when loaded, else the engine's error code. */
    private static int loadBusiness(ReactHostImpl host, CRNURL crnurl) {
        CRNInstanceInfo info = host.getCRNInstanceInfo();
        boolean useHermes = info.jsExecutorType == JSExecutorType.HERMES;
        // 0 and 1 both count as loaded. Any other code from a Hermes load gets one retry as plain
        // JS; if that loads, the executor type becomes MIXED.
        int ret = host.loadBusinessScript(crnurl.getUnbundleWorkPath(), crnurl.getProductName(), info.inUseProductPkgId, useHermes);
        if (ret != 0 && ret != 1 && useHermes) {
            ret = host.loadBusinessScript(crnurl.getUnbundleWorkPath(), crnurl.getProductName(), info.inUseProductPkgId, false);
            if (ret == 0 || ret == 1) {
                info.jsExecutorType = JSExecutorType.MIXED;
            }
        }
        // Both success codes are reported to the caller as 0.
        if (ret == 0 || ret == 1) {
            info.instanceState = CRNInstanceState.Ready;
            info.commonInstanceReadyTime = System.currentTimeMillis();
            return 0;
        }
        // The failing code is kept in mLoadInstanceErrorMessage and returned as it is.
        info.instanceState = CRNInstanceState.Error;
        info.mLoadInstanceErrorMessage = "Fail to loadBundleScript (" + crnurl.getProductName() + "), errorCode:" + ret;
        return ret;
    }
}
