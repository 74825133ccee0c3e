package ctrip.android.pkg.util;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How each module's package was last unpacked ("7z" or "zip"), for the load traces.
 */
public class DecompressCacheUtil {
    private static final Map<String, String> sDecompressTypes = new ConcurrentHashMap<>();

    public static void recordModuleDecompressType(String moduleName, String type) {
        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(type)) {
            sDecompressTypes.put(moduleName, type);
        }
    }

    /** The way the module's package was unpacked, "unknown" when this run did not unpack it. */
    public static String getModuleDecompressType(String moduleName) {
        String type = moduleName == null ? null : sDecompressTypes.get(moduleName);
        return type == null ? "unknown" : type;
    }
}
