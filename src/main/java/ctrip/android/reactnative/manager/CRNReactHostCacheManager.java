/*
 * Keeps one static cache of React hosts for the whole process and decides which cached host a page
 * may reuse. Each new host is put at the front of mCachedInstanceList. A host may also be indexed
 * by product name in mCachedBuInstanceMap, which holds at most one host per product.
 * reuseInstanceList records which products are registered for preloading, and whether that entry
 * is shared. getInstanceIfExist looks in the per-product map first, then for an idle Dirty host
 * with the same URL, then, if asked, for any idle Ready host. The invalidation methods only flag
 * hosts as Error; performLRUCheck or deleteCachedInstance later removes them from both collections
 * and destroys them.
 */
package ctrip.android.reactnative.manager;

import android.text.TextUtils;

import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.utils.CRNLogUtil;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.JSExecutorType;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CRNReactHostCacheManager {
    /**
     * Threshold for performLRUCheck: the least recently used idle Dirty host is destroyed only
     * when three or more such hosts remain.
     */
    private static final int Max_Dirty_Instance_Count = 2;
    /**
     * When PatchProxy.proxy reports isSupported for this redirect, every method returns the
     * redirected result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @ProguardKeep
    public static class ReuseInstanceConfig {
        /**
         * Product names whose hosts may be reused through mCachedBuInstanceMap in
         * getInstanceIfExist.
         */
        public List<String> whiteListAndroid;
        /**
         * When true, getInstanceIfExist skips the per-product map entirely, leaving only the
         * same-URL scan and the shared Ready fallback.
         */
        public boolean disableReuseInstanceAndroid;

        public ReuseInstanceConfig() {
        }
    }

    @ProguardKeep
    public static class PreLoadBusinessDesc {
        /**
         * Built fresh by getPreLoadBusinessDesc from reuseInstanceList; isShared false lets
         * removePreLoadBusinessIfNeed drop the registration.
         */
        public String productName;
        public boolean isShared;

        public PreLoadBusinessDesc(String productName, boolean isShared) {
            this.productName = productName;
            this.isShared = isShared;
        }
    }

    /**
     * Copy-on-write, so loops iterate a snapshot and may remove entries mid-loop. New hosts go to
     * index 0, so scans meet the newest host first.
     */
    private static List<ReactHostImpl> mCachedInstanceList = new CopyOnWriteArrayList<ReactHostImpl>();
    private static Map<String, ReactHostImpl> mCachedBuInstanceMap = new ConcurrentHashMap<String, ReactHostImpl>();

    /**
     * Maps product name to isShared. The presence of a key alone is what marks a product as
     * preloaded.
     */
    private static Map<String, Boolean> reuseInstanceList = new HashMap<String, Boolean>();

    static void cachePreloadBuInstance(String productName, boolean isShared) {
        if (PatchProxy.proxy(new Object[]{productName, new Byte(isShared ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 24819, new Class[]{String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // Registering the same product again only overwrites its isShared flag.
        reuseInstanceList.put(productName, isShared);
    }

    /**
     * Case-insensitive match against each host's businessURL, ignoring instance state and
     * inUseCount; a null or empty URL gives false.
     */
    public static boolean hasInUseBridgeForURL(CRNURL url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 24822, new Class[]{CRNURL.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (url == null || StringUtil.isEmpty(url.urlStr)) {
            return false;
        }
        List<ReactHostImpl> list = mCachedInstanceList;
        String curUrl = url.urlStr;
        for (ReactHostImpl host : list) {
            if (host == null || host.getCRNInstanceInfo() == null || StringUtil.isEmpty(host.getCRNInstanceInfo().businessURL)) {
                continue;
            }
            if (curUrl.equalsIgnoreCase(host.getCRNInstanceInfo().businessURL)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only flags hosts; nothing is destroyed here. The next performLRUCheck deletes the flagged
     * hosts whose inUseCount is zero or less.
     */
    static void invalidAllInstance() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24821, new Class[0]).isSupported) {
            return;
        }

        List<ReactHostImpl> list = mCachedInstanceList;
        for (ReactHostImpl host : list) {
            if (host == null || host.getCRNInstanceInfo() == null) {
                continue;
            }
            host.getCRNInstanceInfo().instanceState = CRNInstanceState.Error;
        }

    }

    /**
     * 使传入instance的缓存失效，将状态置为error,在合适的时机回收
     */
    static void invalidateDirtyBridgeForURL(CRNURL baseUrl, String buCommonPkgId) {
        if (PatchProxy.proxy(new Object[]{baseUrl, buCommonPkgId}, null, changeQuickRedirect, true, 24826, new Class[]{CRNURL.class, String.class}).isSupported) {
            return;
        }
        // A null or empty URL or package id makes the call a no-op.
        if (baseUrl == null || TextUtils.isEmpty(baseUrl.getUrl()) || StringUtil.isEmpty(buCommonPkgId)) {
            return;
        }
        synchronized (mCachedInstanceList) {
            for (ReactHostImpl host : mCachedInstanceList) {
                if (host == null) {
                    continue;
                }
                CRNInstanceInfo instanceInfo = host.getCRNInstanceInfo();
                if (instanceInfo == null) {
                    continue;
                }
                // Only hosts whose inUseProductName matches the URL's product are considered.
                // Hermes hosts are always flagged. Other hosts are flagged only when their loaded
                // package id differs: in use "pkgA" against buCommonPkgId "pkgB" is flagged, while
                // "pkgA" against "PKGA" is left alone because the comparison ignores case.
                if (StringUtil.equalsIgnoreCase(baseUrl.getProductName(), instanceInfo.inUseProductName)) {
                    boolean isNeedReloadBridge = (instanceInfo.jsExecutorType == JSExecutorType.HERMES) || !StringUtil.equalsIgnoreCase(buCommonPkgId, instanceInfo.inUseProductPkgId);
                    if (isNeedReloadBridge) {
                        instanceInfo.instanceState = CRNInstanceState.Error;
                    }
                }
            }
        }
    }


    static void cacheReactInstanceIfNeed(ReactHostImpl cacheInstance) {
        if (PatchProxy.proxy(new Object[]{cacheInstance}, null, changeQuickRedirect, true, 24817, new Class[]{ReactHostImpl.class}).isSupported) {
            return;
        }
        if (null == cacheInstance) {
            return;
        }

        // Inserted once at the front. A preload host always takes its product's map slot. A
        // non-preload host only fills an empty slot, so the first one registered keeps the slot
        // until it is deleted.
        synchronized (CRNReactHostCacheManager.class) {
            if (!mCachedInstanceList.contains(cacheInstance)) {
                mCachedInstanceList.add(0, cacheInstance);
            }
            if (null != cacheInstance.getCRNInstanceInfo() && !TextUtils.isEmpty(cacheInstance.getCRNInstanceInfo().inUseProductName)) {
                String buName = cacheInstance.getCRNInstanceInfo().inUseProductName;
                if (cacheInstance.getCRNInstanceInfo().isBusinessPreload) {
                    mCachedBuInstanceMap.put(cacheInstance.getCRNInstanceInfo().inUseProductName, cacheInstance);
                } else if (!mCachedBuInstanceMap.containsKey(buName)) {
                    mCachedBuInstanceMap.put(cacheInstance.getCRNInstanceInfo().inUseProductName, cacheInstance);
                }
            }
        }

    }

    static boolean hasCachedBuInstance(String businessName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{businessName}, null, changeQuickRedirect, true, 24818, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks only for the key; the state of the stored host is not examined.
        return mCachedBuInstanceMap.containsKey(businessName);
    }

    static void deleteCachedInstance(ReactHostImpl reactNativeHost) {
        if (PatchProxy.proxy(new Object[]{reactNativeHost}, null, changeQuickRedirect, true, 24824, new Class[]{ReactHostImpl.class}).isSupported) {
            return;
        }
        // Removes the host from the list and destroys it, then drops every map key whose value is
        // the same object, compared by identity. A ConcurrentHashMap key-set iterator tolerates
        // removal during the loop.
        mCachedInstanceList.remove(reactNativeHost);
        releaseReactInstance(reactNativeHost);

        Set<String> productList = mCachedBuInstanceMap.keySet();
        Iterator<String> iterator = productList.iterator();
        while (iterator.hasNext()) {
            String product = iterator.next();
            if (mCachedBuInstanceMap.get(product) != null && mCachedBuInstanceMap.get(product) == reactNativeHost) {
                mCachedBuInstanceMap.remove(product);
            }
        }
    }

    static boolean isBuCommonInUse(String productName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24823, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when any cached host lists productName in its buCommonDependenciesList, whatever
        // that host's state.
        for (ReactHostImpl item : mCachedInstanceList) {
            if (item != null && item.getCRNInstanceInfo() != null && item.getCRNInstanceInfo().buCommonDependenciesList != null) {
                if (item.getCRNInstanceInfo().buCommonDependenciesList.contains(productName)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void performLRUCheck(ReactHostImpl currentReactHost, boolean isForceCleanMax) {
        if (PatchProxy.proxy(new Object[]{currentReactHost, new Byte(isForceCleanMax ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 24820, new Class[]{ReactHostImpl.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // A single pass decides eviction. It skips currentReactHost and drops null entries. It
        // deletes idle hosts that are Error, have been used 10 or more times, or are Dirty with a
        // product the executor manager wants removed. The remaining idle Dirty hosts are counted,
        // and the one with the lowest usedTimestamp is kept as lruInstance.
        int dirtyInstanceCount = 0;
        ReactHostImpl lruInstance = null;

        synchronized (CRNReactHostCacheManager.class) {
            List<ReactHostImpl> list = mCachedInstanceList;
            for (ReactHostImpl instance : list) {
                //不要删除将要复用的实例
                if (instance == currentReactHost) {
                    continue;
                }
                if (instance == null) {
                    mCachedInstanceList.remove(instance);
                    continue;
                }

                if (null != instance.getCRNInstanceInfo()) {
                    if (instance.getCRNInstanceInfo().instanceState == CRNInstanceState.Error && instance.getCRNInstanceInfo().inUseCount <= 0) {
                        deleteCachedInstance(instance);
                        continue;
                    }

                    // 10 is a fixed reuse limit; a busy host is kept whatever its count.
                    if (instance.getCRNInstanceInfo().usedCount >= 10 && instance.getCRNInstanceInfo().inUseCount <= 0) {
                        deleteCachedInstance(instance);
                        continue;
                    }

                    if (instance.getCRNInstanceInfo().inUseCount <= 0 && instance.getCRNInstanceInfo().instanceState == CRNInstanceState.Dirty) {
                        if (CRNJSExecutorManager.INSTANCE().isRemoveCachedInstance(instance.getCRNInstanceInfo().inUseProductName)) {
                            deleteCachedInstance(instance);
                            continue;
                        }
                        dirtyInstanceCount++;
                        // The lower usedTimestamp wins. With idle Dirty hosts at 100, 50 and 200,
                        // the one at 50 becomes lruInstance and the count is 3.
                        if (lruInstance == null || lruInstance.getCRNInstanceInfo().usedTimestamp > instance.getCRNInstanceInfo().usedTimestamp) {
                            lruInstance = instance;
                        }
                    }
                }
            }

            // With timestamps 100, 50 and 200, 3 > 2, so the host at 50 is destroyed.
            // isForceCleanMax evicts the oldest idle Dirty host even when it is the only one.
            if (isForceCleanMax || dirtyInstanceCount > Max_Dirty_Instance_Count) {
                deleteCachedInstance(lruInstance);

            }
        }

    }

    public static void releaseReactInstance(ReactHostImpl crnBridge) {
        if (PatchProxy.proxy(new Object[]{crnBridge}, null, changeQuickRedirect, true, 24825, new Class[]{ReactHostImpl.class}).isSupported) {
            return;
        }
        // Does not touch either cache collection; callers remove the host themselves.
        // deleteCachedInstance removes it before calling, so bridgeCount excludes it.
        if (null != crnBridge) {
            try {
                HashMap<String, Object> metricsExtValue = new HashMap<>();
                metricsExtValue.put("bridgeCount", mCachedInstanceList.size());
                CRNLogUtil.logCRNMetrics(crnBridge, null, "o_crn_bridge_destroy", 1, metricsExtValue);
                // Clearing collections and listeners sits in separate try blocks, so a missing
                // info object or collection cannot stop onHostDestroy and destroy from running.
                try {
                    crnBridge.getCRNInstanceInfo().executeSteps.clear();
                    crnBridge.getCRNInstanceInfo().extroInfo.clear();
                    crnBridge.getCRNInstanceInfo().buCommonDependenciesList.clear();
                } catch (Exception e) {
                }
                try {
                    crnBridge.getCRNInstanceInfo().errorReportListener = null;
                    crnBridge.getCRNInstanceInfo().loadReportListener = null;
                    crnBridge.getCRNInstanceInfo().uiWrongReportListener = null;
                    crnBridge.setReactContextLoadedListener(null);
                } catch (Exception e) {
                }
                crnBridge.onHostDestroy();
                crnBridge.destroy("release", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void removeCachedReactInstance(ReactHostImpl crnBridge) {
        if (PatchProxy.proxy(new Object[]{crnBridge}, null, changeQuickRedirect, true, 24814, new Class[]{ReactHostImpl.class}).isSupported) {
            return;
        }
        // Removes only the list entry. The host is not destroyed, and any mCachedBuInstanceMap
        // entry for it remains.
        mCachedInstanceList.remove(crnBridge);
    }

    public static ReactHostImpl getCacheCommonReactInstance(JSExecutorType executorType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{executorType}, null, changeQuickRedirect, true, 24813, new Class[]{JSExecutorType.class});
        if (result.isSupported) {
            return (ReactHostImpl) result.result;
        }
        // Returns the first Ready host with inUseCount zero in list order, newest first. It
        // overwrites that host's jsExecutorType with the requested type, or returns null when none
        // qualifies.
        for (ReactHostImpl host : mCachedInstanceList) {
            if (host == null) {
                continue;
            }
            CRNInstanceInfo instanceInfo = host.getCRNInstanceInfo();
            if (null != instanceInfo && instanceInfo.instanceState == CRNInstanceState.Ready && instanceInfo.inUseCount == 0) {
                instanceInfo.jsExecutorType = executorType;
                return host;
            }
        }
        return null;
    }

    public static int getCacheCommonReactInstanceCount(JSExecutorType executorType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{executorType}, null, changeQuickRedirect, true, 24815, new Class[]{JSExecutorType.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Apart from the proxy call, executorType plays no part in the count.
        return getCacheCommonReactInstanceCount();
    }

    /**
     * 获取缓存中处于Ready状态的ReactHost数量，并移除无效的缓存项
     */
    public static int getCacheCommonReactInstanceCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24816, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts Ready hosts even when they are in use. It also prunes null hosts and hosts
        // without instance info; the snapshot iterator allows this removal mid-loop.
        int count = 0;
        Iterator<ReactHostImpl> iterator = mCachedInstanceList.iterator();
        while (iterator.hasNext()) {
            ReactHostImpl host = iterator.next();
            if (host == null || host.getCRNInstanceInfo() == null) {
                mCachedInstanceList.remove(host);
                continue;
            }
            if (host.getCRNInstanceInfo().instanceState == CRNInstanceState.Ready) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * 获取可复用的 ReactHost 实例。
     * <p>
     * 注意：此调用会修改 ReactHost 的状态，但并不会增加 ReactHost 的引用计数。
     *
     * @param crnUrl                       目标页面的URL
     * @param criteriaJsExecutorType       需要和缓存实例的 jsExecutorType 一致才会复用 Dirty 实例
     * @param needEnableReuseInstanceCache 为 true 时若未找到实例则返回共享的 Ready 实例
     * @return {@link ReactHostImpl}
     */
    public static ReactHostImpl getInstanceIfExist(final CRNURL crnUrl, final JSExecutorType criteriaJsExecutorType, boolean needEnableReuseInstanceCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{crnUrl, criteriaJsExecutorType, new Byte(needEnableReuseInstanceCache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 24812, new Class[]{CRNURL.class, JSExecutorType.class, Boolean.TYPE});
        if (result.isSupported) {
            return (ReactHostImpl) result.result;
        }
        if (crnUrl == null) {
            return null;
        }

        ReactHostImpl currentInstance = null;
        boolean enableHighReuseInstanceCache = false;
        // When the URL ignores the cache, both lookups are skipped and only the shared Ready
        // fallback below can supply a host.
        if (!crnUrl.ignoreCache()) {
            String productName = crnUrl.getProductName();
            ReuseInstanceConfig buCommonConfig = CRNConfig.getContextConfig().getReuseInstanceConfig();
            // isDown stays null unless the config disables reuse, so the per-product path runs by
            // default.
            Boolean isDown = null;
            if (buCommonConfig != null && buCommonConfig.disableReuseInstanceAndroid) {
                isDown = false;
            }
            boolean isBuCacheHandled = false;
            if (isDown == null || isDown) {
                boolean isHitBuCommonList = (buCommonConfig == null || buCommonConfig.whiteListAndroid == null) ? false : buCommonConfig.whiteListAndroid.contains(productName);
                //实例预热
                boolean isPreloadRN = getPreLoadBusinessDesc(crnUrl) != null;
                // Any one of the four triggers (whitelist, preload registration, reuseInstance,
                // reuseInstanceWhenNotUsed) enables the per-product lookup.
                boolean isNeedBuCache = isHitBuCommonList || isPreloadRN || crnUrl.reuseInstance() || crnUrl.reuseInstanceWhenNotUsed();
                if (!crnUrl.ignoreReuseInstance() && isNeedBuCache && mCachedBuInstanceMap.containsKey(crnUrl.getProductName())) {
                    // Set as soon as the map has the key, even if the host is then rejected. In
                    // that case the same-URL scan is skipped and only the shared fallback remains.
                    isBuCacheHandled = true;
                    //展示bucommon模式的缓存仅支持一个
                    ReactHostImpl preloadInstance = mCachedBuInstanceMap.get(crnUrl.getProductName());
                    // A host that is in use but flagged Error is refused unless the URL explicitly
                    // asks for reuseInstance.
                    if (preloadInstance != null && !crnUrl.reuseInstance() && preloadInstance.getCRNInstanceInfo() != null && preloadInstance.getCRNInstanceInfo().inUseCount > 0 && preloadInstance.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) {
                        preloadInstance = null;
                    }
                    // reuseInstanceWhenNotUsed refuses any host already used at least once
                    // (usedCount greater than 0).
                    if (preloadInstance != null && crnUrl.reuseInstanceWhenNotUsed() && preloadInstance.getCRNInstanceInfo() != null && preloadInstance.getCRNInstanceInfo().usedCount > 0) {
                        preloadInstance = null;
                    }
                    currentInstance = preloadInstance;
                    enableHighReuseInstanceCache = currentInstance != null;
                    if (currentInstance != null && currentInstance.getCRNInstanceInfo() != null) {
                        // Rebinds the reused host to the new URL, so later URL lookups such as
                        // hasInUseBridgeForURL find it.
                        currentInstance.getCRNInstanceInfo().businessURL = crnUrl.urlStr;
                    }
                }
            }
            if (!isBuCacheHandled) {
                //未走bu实例复用时查找同URL的Dirty实例
                for (ReactHostImpl host : mCachedInstanceList) {
                    if (host == null) {
                        continue;
                    }
                    CRNInstanceInfo instanceInfo = host.getCRNInstanceInfo();
                    if (null == instanceInfo) {
                        continue;
                    }
                    if (StringUtil.equalsIgnoreCase(crnUrl.urlStr, instanceInfo.businessURL)) {
                        if (instanceInfo.inUseCount != 0) {
                            // 被其他 bridge 实例 in use 中
                            continue;
                        }
                        // A null criteriaJsExecutorType never matches, so no Dirty host is reused
                        // in that case.
                        if (instanceInfo.instanceState == CRNInstanceState.Dirty && criteriaJsExecutorType != null && criteriaJsExecutorType == instanceInfo.jsExecutorType) {
                            //首先匹配出相匹配的旧instance
                            currentInstance = host;
                        }
                    }
                }
            }
        }
        //未找到ReactHost实例且业务方未设置同bu名称过滤 返回共享实例
        if (needEnableReuseInstanceCache && currentInstance == null && !crnUrl.needForceLandscape()) {
            currentInstance = getCacheCommonReactInstance(criteriaJsExecutorType);
        }

        // The extraReuseInstance tag is set only for hosts taken from the per-product map.
        // Otherwise it is removed, so a tag left by an earlier reuse does not carry over.
        if (null != currentInstance && null != currentInstance.getCRNInstanceInfo() && currentInstance.getCRNInstanceInfo().extroInfo != null) {
            if (enableHighReuseInstanceCache) {
                currentInstance.getCRNInstanceInfo().extroInfo.put("extraReuseInstance", "true");
            } else {
                currentInstance.getCRNInstanceInfo().extroInfo.remove("extraReuseInstance");
            }
        }
        return currentInstance;
    }


    /**
     * 预加载的实例需要手动删除
     */
    public static void removePreLoadBusinessIfNeed(CRNURL crnUrl) {
        if (PatchProxy.proxy(new Object[]{crnUrl}, null, changeQuickRedirect, true, 24828, new Class[]{CRNURL.class}).isSupported) {
            return;
        }
        if (crnUrl == null || crnUrl.getProductName() == null) {
            return;
        }
        PreLoadBusinessDesc desc = getPreLoadBusinessDesc(crnUrl);
        if (desc == null) {
            return;
        }
        // Shared registrations stay in place, so later pages of that product are still treated as
        // preloaded.
        if (!desc.isShared) {
            reuseInstanceList.remove(crnUrl.getProductName());
        }
    }


    public static PreLoadBusinessDesc getPreLoadBusinessDesc(CRNURL crnUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{crnUrl}, null, changeQuickRedirect, true, 24827, new Class[]{CRNURL.class});
        if (result.isSupported) {
            return (PreLoadBusinessDesc) result.result;
        }
        if (crnUrl == null || crnUrl.getProductName() == null) {
            return null;
        }
        // Returns a new descriptor on each call, or null when the product is not registered.
        Boolean preload = reuseInstanceList.get(crnUrl.getProductName());
        if (preload == null) {
            return null;
        }
        PreLoadBusinessDesc desc = new PreLoadBusinessDesc(crnUrl.getProductName(), preload);
        return desc;
    }
}
