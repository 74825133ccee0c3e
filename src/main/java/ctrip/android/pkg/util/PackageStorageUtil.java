package ctrip.android.pkg.util;

import ctrip.foundation.storage.CTKVStorage;

/**
 * Records when the package list service last answered (ms), kept across runs.
 */
public class PackageStorageUtil {
    private static final String DOMAIN = "PackageStorage";
    private static final String KEY_LAST_RESPONSE = "lastResponseTime";

    public static void updateCachedResponse() {
        CTKVStorage.getInstance().setLong(DOMAIN, KEY_LAST_RESPONSE, System.currentTimeMillis());
    }

}
