package com.android.common.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes of cached files, as the settings page shows them (the image caches the CRN plugin reports).
 */
public class FileUtils {

    /** Bytes under {@code file}: the file's length, or the sum over a folder's content. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        // Null for an unreadable folder or an I/O error; such a folder counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** A byte count as text: "0K" for nothing, else B, KB, MB, GB or TB with two decimals. */
    public static String getFormatSize(double size) {
        if (size <= 0) {
            return "0K";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Capped at TB: 2^50 bytes gives "1024.00TB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Rounds the printed decimal: 1536 bytes -> 1.5 -> "1.50KB".
        return new BigDecimal(Double.toString(size)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
