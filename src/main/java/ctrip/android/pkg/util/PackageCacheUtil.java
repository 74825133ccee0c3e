package ctrip.android.pkg.util;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the pages that use each package (product), so an install does not replace a work dir a page
 * is reading from. A page may name its package or give its URL (the package is then the module of the
 * URL under the webapp dir).
 */
public class PackageCacheUtil {
    private static final Map<String, AtomicInteger> sUsedCounts = new ConcurrentHashMap<>();

    private static String productOf(String productOrUrl) {
        if (TextUtils.isEmpty(productOrUrl)) {
            return null;
        }
        if (productOrUrl.indexOf('/') < 0) {
            return productOrUrl;
        }
        String module = PackageUtil.getHybridModuleNameByURL(productOrUrl);
        return TextUtils.isEmpty(module) ? null : module;
    }

    public static void increaseProductUsedCount(String productOrUrl) {
        String product = productOf(productOrUrl);
        if (product == null) {
            return;
        }
        AtomicInteger count = sUsedCounts.get(product);
        if (count == null) {
            sUsedCounts.putIfAbsent(product, new AtomicInteger());
            count = sUsedCounts.get(product);
        }
        count.incrementAndGet();
    }

    public static void decreaseProductUsedCount(String productOrUrl) {
        String product = productOf(productOrUrl);
        if (product == null) {
            return;
        }
        AtomicInteger count = sUsedCounts.get(product);
        if (count != null && count.decrementAndGet() <= 0) {
            sUsedCounts.remove(product);
        }
    }

    public static boolean isProductInUse(String productOrUrl) {
        String product = productOf(productOrUrl);
        if (product == null) {
            return false;
        }
        AtomicInteger count = sUsedCounts.get(product);
        return count != null && count.get() > 0;
    }
}
