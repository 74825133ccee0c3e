package com.ctrip.android.asyncimageloader.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the image cache lives.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The given directory under external storage when it is mounted and can be made, else the
     * app's own cache directory.
     */
    public static File getOwnCacheDirectory(Context context, String cacheDir) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStorageDirectory(), cacheDir);
            // Keeps an existing directory or one just made; if mkdirs fails, the app cache is used
            // instead.
            if (!dir.exists() && !dir.mkdirs()) {
                dir = null;
            }
        }
        // Also falls back when storage isn't mounted or the directory isn't writable.
        if (dir == null || !dir.canWrite()) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /** The app's cache directory, for a loader configured without one. */
    public static File getCacheDirectory(Context context) {
        // Only the path is made here, not the directory; the subfolder keeps images apart from
        // other cache files.
        return new File(context.getCacheDir(), "uil-images");
    }
}
