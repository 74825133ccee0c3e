package ctrip.foundation.filestorage.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the storage module.
 */
public class FileStorageUtil {

    /** Appends the bytes to the end of the file (created if missing); false when writing failed. */
    public static boolean appendByteArrayToFile(byte[] data, File file) {
        // Null input returns false without touching the file.
        if (data == null || file == null) {
            return false;
        }
        // A missing parent folder makes the open throw, which gives false.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
