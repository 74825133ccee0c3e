/*
 * Reads whole files into byte arrays or strings and copies input streams into files, optionally
 * reporting progress to an OnProgressUpdateListener. readFileString builds on readFileBytes, which
 * returns null for a missing file or after an IOException that it prints and swallows.
 * writeStreamToFile instead lets read and write errors propagate, and once copying starts it
 * closes the stream it was given. In both directions progress is the running byte count divided by
 * the stream's available() value taken before the loop.
 */
package com.ctrip.ibu.localization.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class FileIOUtils {
    /**
     * 512 * 1024 = 524288 bytes, used both as the buffered stream size and as the size of each
     * read chunk.
     */
    private static int BUFFER_SIZE = 512 * 1024;

    public static byte[] readFileBytes(File source, OnProgressUpdateListener l) {
        AppMethodBeat.i(16957);
        // A missing file yields null without opening anything, the same result as a failed read,
        // so callers cannot tell the two apart.
        if (!source.exists()) {
            byte[] bs=null;AppMethodBeat.o(16957);
            return bs;
        }

        InputStream in = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            in = new BufferedInputStream(new FileInputStream(source), BUFFER_SIZE);
            byteArrayOutputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            if (l == null) {
                while ((length = in.read(buffer, 0, buffer.length)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, length);
                }
            } else {
                // e.g. with 1048576 available bytes, after two 262144-byte reads the listener gets
                // 524288 / 1048576.0 = 0.5; an empty file returns -1 at once, so no division
                // happens.
                double totalSize = in.available();
                int progressLength = 0;
                l.onProgress(0);
                while ((length = in.read(buffer, 0, buffer.length)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, length);
                    progressLength += length;
                    l.onProgress(progressLength / totalSize);
                }
            }

            // Returning here still runs the finally block, which closes both streams first.
            byte[] bs=byteArrayOutputStream.toByteArray();
            return bs;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(16957);
        }

        // Reached only after an IOException was caught and printed.
        byte[] bs=null;
        return bs;
    }

    public static String readFileString(File source, Charset charset) {
        AppMethodBeat.i(16950);
        byte[] bytes = readFileBytes(source, null);
        if (bytes == null) {
            AppMethodBeat.o(16950);
            return null;
        }

        String text=new String(bytes, charset);AppMethodBeat.o(16950);
        return text;
    }

    public static void writeStreamToFile(File dest, InputStream input, boolean append, OnProgressUpdateListener l) throws IOException {
        AppMethodBeat.i(16946);
        // A null input or a destination that cannot be created ends the call with only a logcat
        // line; nothing is thrown, and the input stream is left open in this case.
        if (input == null || !FileUtils.createOrExistsFile(dest)) {
            LogcatUtil.log("FileIOUtils", "create file <" + dest + "> failed.");
            AppMethodBeat.o(16946);
            return;
        }

        OutputStream out = null;
        try {
            // append true adds after the existing content; false truncates the file first.
            out = new BufferedOutputStream(new FileOutputStream(dest, append), BUFFER_SIZE);
            if (l == null) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int i;
                while ((i = input.read(buffer)) != -1) {
                    out.write(buffer, 0, i);
                }
            } else {
                // Because the division is done in double, a stream whose available() is 0 reports
                // Infinity instead of throwing.
                double totalSize = input.available();
                int progressLength = 0;
                l.onProgress(0);
                byte[] buffer = new byte[BUFFER_SIZE];
                int i;
                while ((i = input.read(buffer)) != -1) {
                    out.write(buffer, 0, i);
                    progressLength += i;
                    l.onProgress(progressLength / totalSize);
                }
            }
        } finally {
            // Closing runs even when a read or write throws; close errors are only printed, so any
            // IOException from the copy still reaches the caller.
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(16946);
        }
    }

    /**
     * Receives 0 before the first chunk and then the fraction copied so far after each chunk.
     */
    public interface OnProgressUpdateListener {
        void onProgress(double progress);
    }
}
