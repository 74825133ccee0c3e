/*
 * Copies an input stream into a file in the app's database directory. copyToDatabaseFile resolves
 * the path with Context.getDatabasePath, leaves the byte copy to copyStream, and closes both
 * streams afterwards. It swallows every exception, so the caller gets no sign that the copy
 * failed.
 */
package com.ctrip.ibu.localization.util;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class LocalizationFileUtil {
    public static void copyToDatabaseFile(Context context, InputStream inputStream, String dbFileName) {
        AppMethodBeat.i(16974);OutputStream outputStream = null;
        try {
            File dbFile = context.getDatabasePath(dbFileName);
            // Opened without append, so any existing file of that name is overwritten.
            outputStream = new FileOutputStream(dbFile);

            copyStream(inputStream, outputStream);
        } catch (Exception e) {
            //do nothing
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                //do nothing
            }
            AppMethodBeat.o(16974);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1, then flushes. It closes neither
     * stream; closing is left to the caller.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws Exception {
        AppMethodBeat.i(16978);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, len);
        }

        outputStream.flush();
        AppMethodBeat.o(16978);
    }
}
