package ctrip.foundation.filestorage.inner;

import android.content.Context;

import java.io.File;

import ctrip.foundation.FoundationContextHolder;

/**
 * Directories of the app's cache files, by kind: all under one parent in the app's external cache (the
 * internal cache when there is none), each made when missing.
 */
public class CTCacheStorageUtil {

    private static final String CACHE_PARENT_NAME = "ctrip_cache";
    private static final String VIDEO_EDITOR_NAME = "video_editor";
    private static final String FLIPPER_TMP_NAME = "flipper_file_storage_tmp";

    private static final CTCacheStorageUtil INSTANCE = new CTCacheStorageUtil();

    public static CTCacheStorageUtil getInstance() {
        return INSTANCE;
    }

    private CTCacheStorageUtil() {
    }

    /** The parent of all the app's cache directories. */
    public String getCacheParentPath() {
        // Needs the context to be set; there is no null check here.
        Context context = FoundationContextHolder.getContext();
        // External cache is null when that storage is unavailable.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        // The path is returned whether or not mkdirs succeeded, so callers may get a folder that
        // doesn't exist.
        return ensureDir(new File(root, CACHE_PARENT_NAME));
    }

    /** Cache of the video and image editors' downloaded resources. */
    public String getVideoEditorCachePath() {
        // The parent is resolved on every call, so this follows whichever storage is available
        // now.
        return ensureDir(new File(getCacheParentPath(), VIDEO_EDITOR_NAME));
    }

    /** Scratch files of the debug file-storage inspector. */
    public String getFlipperFileStoragePluginTmpCachePath() {
        return ensureDir(new File(getCacheParentPath(), FLIPPER_TMP_NAME));
    }

    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
