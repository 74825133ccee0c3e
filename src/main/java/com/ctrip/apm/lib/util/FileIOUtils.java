package com.ctrip.apm.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Whole-file reads and writes of the block files. */
public class FileIOUtils {

    /** The file's bytes, or null when it can't be read. */
    public static byte[] readFileToBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized to the length seen now; a file that grows meanwhile is read only up to that
            // size.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            // read() may return fewer bytes than asked, so loop until the buffer is full or the
            // stream ends.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            if (read == buffer.length) {
                return buffer;
            }
            // The file shrank while being read: only the bytes actually read are returned.
            byte[] shorter = new byte[read];
            System.arraycopy(buffer, 0, shorter, 0, read);
            return shorter;
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes (or appends) the bytes; false when the file can't be made or written. */
    public static boolean writeFileFromBytes(File file, byte[] bytes, boolean append) {
        // Parent folders are created first; null input returns false before the file is touched.
        if (file == null || bytes == null || !FileUtils.ensureFileExists(file)) {
            return false;
        }
        // With append false, existing content is truncated.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
