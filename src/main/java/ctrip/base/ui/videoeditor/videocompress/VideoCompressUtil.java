package ctrip.base.ui.videoeditor.videocompress;

import java.io.File;

/**
 * File helpers of the compression step.
 */
public class VideoCompressUtil {

    /** Deletes a file, or a folder with everything in it; a missing file is skipped. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first, because File.delete fails on a folder that is not empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null on an I/O error; the folder delete below then fails quietly.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
