/*
 * Persists block records as JSON files ending in .block in a cache subdirectory named block,
 * preferring external cache storage and falling back to internal cache. saveBlock resolves the
 * directory, trims older files, then writes the record under a random UUID name. listAllBlockFiles
 * gathers block files from both locations. Trimming is keyed on file modification time, so the
 * oldest files are the ones dropped.
 */
package com.ctrip.apm.lib.core.block;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ctrip.apm.lib.Log4Apm;
import com.ctrip.apm.lib.util.FileIOUtils;
import com.ctrip.apm.lib.util.FileUtils;
import com.ctrip.apm.lib.util.GsonUtil;
import com.ctrip.apm.lib.util.StorageUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BlockStorage {
    private static final String blockFileSuffix = ".block";
    /**
     * Cap applied before each save: a directory holding more than this many block files loses its
     * oldest ones.
     */
    private static final int maxBlockFileCount = 10;

    private static void trimOldBlocks(File blockDir) {
        AppMethodBeat.i(30999);
        // Counts only names ending in the block suffix. Example: 13 files give removeCount 3.
        // Sorting ascending by lastModified puts the oldest three first, and the loop deletes
        // them, leaving 10 before saveBlock adds one more.
        List<File> allBlockFiles = Arrays.asList(blockDir.listFiles(blockFileFilter()));
        int removeCount = allBlockFiles.size() - maxBlockFileCount;
        if (removeCount > 0) {
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("all.count", allBlockFiles.size());
            infoMap.put("remove.count", removeCount);
            Log4Apm.trace("ibu.apm.block.storage.clear", infoMap);
            Collections.sort(allBlockFiles, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    AppMethodBeat.i(30989);
                    int ret = Long.compare(o1.lastModified(), o2.lastModified());
                    AppMethodBeat.o(30989);
                    return ret;
                }
            });
            for (int i = 0; i < removeCount; i++) {
                allBlockFiles.get(i).delete();
            }
        }
        AppMethodBeat.o(30999);
    }

    @Nullable
    private static File resolveBlockDir(Context context) {
        AppMethodBeat.i(30993);
        // Returns the external cache block directory when StorageUtil provides one, otherwise the
        // internal cache one. The result is null only when both lookups return null.
        File baseDir = StorageUtil.getExternalCacheFile(context, "block");
        if (baseDir == null) {
            baseDir = StorageUtil.getCacheFile(context, "block");
        }
        AppMethodBeat.o(30993);
        return baseDir;
    }

    /**
     * Builds a new filter on each call. It accepts any entry whose name ends in .block, whether or
     * not it is a regular file.
     */
    private static FileFilter blockFileFilter() {
        AppMethodBeat.i(30996);
        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                AppMethodBeat.i(30987);
                boolean ret = pathname.getName().endsWith(blockFileSuffix);
                AppMethodBeat.o(30987);
                return ret;
            }
        };
        AppMethodBeat.o(30996);
        return fileFilter;
    }

    private static List<File> listBlockFiles(File blockDir) {
        AppMethodBeat.i(30995);
        if (blockDir == null) {
            AppMethodBeat.o(30995);
            return null;
        }
        List<File> blockFiles = Arrays.asList(blockDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                AppMethodBeat.i(30986);
                boolean ret = pathname.getName().endsWith(blockFileSuffix);
                AppMethodBeat.o(30986);
                return ret;
            }
        }));
        AppMethodBeat.o(30995);
        return blockFiles;
    }

    /**
     * Adds the block files of the external cache directory first and those of the internal cache
     * directory second. A missing directory or a null listing adds nothing, so the result is never
     * null but may be empty.
     */
    public static List<File> listAllBlockFiles(Context context) {
        AppMethodBeat.i(31001);
        List<File> result = new ArrayList<>();
        File internal = StorageUtil.getExternalCacheFile(context, "block");
        if (internal != null) {
            File[] internalList = internal.listFiles(blockFileFilter());
            if (internalList != null) {
                result.addAll(Arrays.asList(internalList));
            }
        }
        File external = StorageUtil.getCacheFile(context, "block");
        if (external != null) {
            File[] externalList = external.listFiles(blockFileFilter());
            if (externalList != null) {
                result.addAll(Arrays.asList(externalList));
            }
        }
        AppMethodBeat.o(31001);
        return result;
    }

    @Nullable
    public static File saveBlock(Context context, BlockWithBaseInfo blockWithContext) {
        AppMethodBeat.i(31004);
        File blockDir = resolveBlockDir(context);
        if (blockDir == null) {
            AppMethodBeat.o(31004);
            return null;
        }
        // Trimming runs before the new file exists, so this call can never delete the record it is
        // about to write.
        trimOldBlocks(blockDir);
        File blockFile = new File(blockDir, UUID.randomUUID().toString() + blockFileSuffix);
        // The file path is only built above. Nothing is created on disk until the write below, so
        // returning here leaves no file behind.
        if (!StorageUtil.isUsableDir(blockDir)) {
            AppMethodBeat.o(31004);
            return null;
        }
        // A failed write deletes whatever file may have been created and returns null. A non-null
        // result therefore points to a file the writer reported as fully written.
        final boolean written = FileIOUtils.writeFileFromBytes(blockFile, GsonUtil.getGson().toJson(blockWithContext).getBytes(StandardCharsets.UTF_8), true);
        if (!written) {
            FileUtils.deleteFile(blockFile);
            AppMethodBeat.o(31004);
            return null;
        }
        AppMethodBeat.o(31004);
        return blockFile;
    }
}
