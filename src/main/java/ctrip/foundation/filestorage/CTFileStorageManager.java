package ctrip.foundation.filestorage;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import ctrip.foundation.FoundationContextHolder;

/**
 * Where the app keeps its files, and whether a path is inside the app's private storage.
 */
public class CTFileStorageManager {
    private static final CTFileStorageManager INSTANCE = new CTFileStorageManager();

    public static CTFileStorageManager getInstance() {
        return INSTANCE;
    }

    /** The app's directory on external storage, or null when there is none. */
    public String getSDCardPath() {
        // Null also while no context has been set.
        Context context = FoundationContextHolder.getContext();
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }

    /** True when the path lies under the app's private data, cache or external files directory. */
    public boolean appPrivatePath(String path) {
        Context context = FoundationContextHolder.getContext();
        if (context == null || path == null || path.isEmpty()) {
            return false;
        }
        // Canonical form resolves ".." and links, so a path is judged by where it really leads.
        String target = canonical(new File(path));
        File[] roots = {context.getFilesDir(), context.getCacheDir(), context.getExternalFilesDir(null), context.getExternalCacheDir(),
                context.getFilesDir() != null ? context.getFilesDir().getParentFile() : null};
        for (File root : roots) {
            if (root != null) {
                String rootPath = canonical(root);
                // The separator stops root "/data/x/app" from matching "/data/x/apple".
                if (target.equals(rootPath) || target.startsWith(rootPath + File.separator)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            // Falls back to the absolute path, which keeps ".." segments unresolved.
            return file.getAbsolutePath();
        }
    }
}
