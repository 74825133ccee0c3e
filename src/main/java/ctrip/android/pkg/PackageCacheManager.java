package ctrip.android.pkg;

import android.text.TextUtils;

import ctrip.android.pkg.util.PackageUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The package info of the modules' work dirs, kept in memory; a page refreshes its module's entry
 * before it loads (the work dir may have been replaced by an install).
 */
public class PackageCacheManager {
    /**
     * A ConcurrentHashMap holds neither null keys nor null values, hence the null checks on both
     * paths.
     */
    private static final Map<String, PackageModel> sCache = new ConcurrentHashMap<>();

    public static void updateCacheByModuleName(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        PackageModel model = PackageUtil.getInUsePackageIfo(moduleName);
        // With no package in use the entry is dropped, so a stale model is never returned.
        if (model == null) {
            sCache.remove(moduleName);
        } else {
            sCache.put(moduleName, model);
        }
    }

    public static PackageModel getCachedPackageModel(String moduleName) {
        // A null name answers null instead of reaching the map, which refuses null keys.
        return moduleName == null ? null : sCache.get(moduleName);
    }
}
