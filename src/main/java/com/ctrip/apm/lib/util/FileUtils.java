package com.ctrip.apm.lib.util;

import java.io.File;
import java.io.IOException;

/** File and folder checks of the APM storage. */
public class FileUtils {

    /** True when the file exists or was created, with its folders. */
    public static boolean ensureFileExists(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // A folder at that path counts as failure.
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !ensureDirExists(parent)) {
            return false;
        }
        try {
            // createNewFile is false when someone else made the file first; isFile still counts
            // that as success.
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** True when the folder exists or was created. */
    public static boolean ensureDirExists(File dir) {
        if (dir == null) {
            return false;
        }
        // mkdirs is false when the folder appeared meanwhile; isDirectory still counts that as
        // success.
        return dir.exists() ? dir.isDirectory() : (dir.mkdirs() || dir.isDirectory());
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            // A null or missing file counts as already deleted.
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children's results are ignored; any child left behind makes the folder's own
                    // delete fail, so false is returned.
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /** Deletes a single file; true when it is gone. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // A folder is never deleted here and gives false.
        return file.isFile() && file.delete();
    }
}
