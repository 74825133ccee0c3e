/*
 * Keeps the product codes that have used a pure HBC package, loaded lazily from CTKVStorage and
 * written back when a new code is added. Both public methods ignore empty codes and load the set
 * before using it.
 */
package ctrip.android.pkg.util;

import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.StringUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 记录使用过纯HBC包的模块，并持久化到CTKVStorage
 *
 */
public class PackageHBCHistory {

    private static final String DOMAIN = "PackageHBCHistory";
    private static final String KEY_PURE_HBC_MODULES = "pure_hbc_modules";
    private static volatile boolean sInitFlag = false;
    private static final Set<String> sHistorySet = new CopyOnWriteArraySet<>();

    public static boolean hadUsedPureHBC(String productCode) {
        if (StringUtil.isEmpty(productCode)) {
            return false;
        }
        initIfNeeded();
        return sHistorySet.contains(productCode);
    }

    /**
     * Double-checked locking on the volatile flag loads the stored set once. The flag is set even
     * when nothing is stored, so later calls skip storage.
     */
    private static void initIfNeeded() {
        if (sInitFlag) {
            return;
        }
        synchronized (PackageHBCHistory.class) {
            if (sInitFlag) {
                return;
            }
            Set<String> modules = CTKVStorage.getInstance().getStringSet(DOMAIN, KEY_PURE_HBC_MODULES, null);
            if (modules != null && !modules.isEmpty()) {
                sHistorySet.addAll(modules);
            }
            sInitFlag = true;
        }
    }

    public static void recordPureHBCUsage(String productCode) {
        if (StringUtil.isEmpty(productCode)) {
            return;
        }
        initIfNeeded();
        // Storage is written only when add reports a new code, so recording the same code again
        // causes no write.
        boolean changed = sHistorySet.add(productCode);
        if (changed) {
            CTKVStorage.getInstance().setStringSet(DOMAIN, KEY_PURE_HBC_MODULES, sHistorySet);
        }
    }
}
