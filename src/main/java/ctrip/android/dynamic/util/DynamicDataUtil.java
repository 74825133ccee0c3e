package ctrip.android.dynamic.util;

import android.text.TextUtils;

import ctrip.foundation.storage.CTKVStorage;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What is known of each dynamic SDK: the version that last loaded successfully (kept across launches,
 * so its unpacked folder is loaded again) and whether it is loaded in this process.
 */
public class DynamicDataUtil {
    private static final String DOMAIN = "dynamic_load_sdk";
    /**
     * In memory only, so it is empty at each launch. Concurrent because loads may finish on
     * different threads.
     */
    private static final Set<String> loadedSdks = ConcurrentHashMap.newKeySet();

    /** The version that last loaded successfully, null when none did. */
    public static String getSdkLoadSuccessVersion(String sdkName) {
        if (TextUtils.isEmpty(sdkName)) {
            return null;
        }
        // The "" default becomes null, so callers test one value.
        String version = CTKVStorage.getInstance().getString(DOMAIN, sdkName, "");
        return TextUtils.isEmpty(version) ? null : version;
    }

    /** Loaded in this process. */
    public static boolean isLoadSuccess(String sdkName) {
        return !TextUtils.isEmpty(sdkName) && loadedSdks.contains(sdkName);
    }

    public static void loadSuccess(String sdkName, String abiName, String version) {
        if (TextUtils.isEmpty(sdkName)) {
            return;
        }
        // Marked loaded even when version is empty; then the stored version stays as it was.
        loadedSdks.add(sdkName);
        if (!TextUtils.isEmpty(version)) {
            CTKVStorage.getInstance().setString(DOMAIN, sdkName, version);
        }
        DynamicLog.INSTANCE.i("loadSuccess " + sdkName + " " + abiName + " " + version);
    }

    /** The SDK is not loaded, and its recorded version no longer counts (its folder is deleted). */
    public static void loadFailed(String sdkName, String abiName) {
        if (TextUtils.isEmpty(sdkName)) {
            return;
        }
        loadedSdks.remove(sdkName);
        // With the key gone, getSdkLoadSuccessVersion returns null.
        CTKVStorage.getInstance().remove(DOMAIN, sdkName);
        DynamicLog.INSTANCE.i("loadFailed " + sdkName + " " + abiName);
    }
}
