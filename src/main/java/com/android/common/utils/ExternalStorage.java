package com.android.common.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder on external storage (the internal cache when there is none).
 */
public class ExternalStorage {

    /**
     * Null for a null context or when neither folder is given.
     */
    public static File getExternalCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (dir != null && !dir.exists()) {
            // Its result is ignored, so the returned folder may still not exist.
            dir.mkdirs();
        }
        return dir;
    }

    /** the cache folder's absolute path, or "" */
    public static String getExternalCachePath(Context context) {
        File dir = getExternalCacheDir(context);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
