package ctrip.foundation.filestorage.util;

import android.content.Context;

import ctrip.foundation.FoundationContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sizes of the app's own storage, for the disk traces: the bytes the app's data folder takes, and
 * the folders in it that are large.
 */
public class CTFileStorageTraceUtil {

    /** A folder of the app's data at or above this size (100 MB) counts as large. */
    public static final long LARGE_DIR_SIZE = 100L * 1024 * 1024;

    /**
     * The data folder is the parent of the files folder; null without a context.
     */
    private static File getDataDir() {
        Context context = FoundationContextHolder.getContext();
        if (context == null || context.getFilesDir() == null) {
            return null;
        }
        return context.getFilesDir().getParentFile();
    }

    /** Bytes used by the app's data folder, 0 when it can't be read. */
    public static long getTotal() {
        File dataDir = getDataDir();
        return dataDir == null ? 0L : sizeOf(dataDir);
    }

    /** Paths of the large folders directly under the app's data folder and its files folder. */
    public static List<String> getLargeDirs() {
        List<String> largeDirs = new ArrayList<>();
        File dataDir = getDataDir();
        if (dataDir == null) {
            return largeDirs;
        }
        collectLargeDirs(dataDir, largeDirs);
        // The files folder is scanned on its own, so large folders inside it are listed one by
        // one.
        collectLargeDirs(new File(dataDir, "files"), largeDirs);
        return largeDirs;
    }

    private static void collectLargeDirs(File parent, List<String> largeDirs) {
        File[] children = parent.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder named "files" is never listed itself, at either level; only its children
            // are.
            if (child.isDirectory() && !"files".equals(child.getName()) && sizeOf(child) >= LARGE_DIR_SIZE) {
                largeDirs.add(child.getAbsolutePath());
            }
        }
    }

    /**
     * Recursive. Folders that can't be listed count as 0. The limit is 100 × 1024 × 1024 =
     * 104,857,600 bytes.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
