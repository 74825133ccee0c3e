package com.ctrip.ubt.mobile.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** The UBT debug log file on external storage: <storage>/<folder>/<file>. */
public class TestLogFile {

    private static File file(String folder, String fileName) {
        return new File(new File(Environment.getExternalStorageDirectory(), folder), fileName);
    }

    /** Writes (or appends) the text; false when the file can't be written. */
    public static boolean writeToSDCardFile(String folder, String fileName, String content, boolean append) {
        File file = file(folder, fileName);
        File dir = file.getParentFile();
        // A folder that can't be made fails the write with false instead of throwing.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            // Null content writes nothing, but the file is still created, or emptied when not
            // appending.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The whole file as text; "" when it is missing or can't be read. */
    public static String readFile(String folder, String fileName) {
        File file = file(folder, fileName);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the length at open. A file that grows meanwhile is read only up to that
            // size.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                // Stops early if the file has shrunk. Only the bytes actually read are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
