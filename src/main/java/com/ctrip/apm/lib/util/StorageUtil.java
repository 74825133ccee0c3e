/*
 * Resolves a named file in the app's internal or external cache directory and returns it only if
 * it passes a usability check, otherwise null. Both file getters build the File and delegate to
 * isUsableFile, which requires FileUtils.ensureFileExists to report true and the file to be
 * writable; isUsableDir applies the same test to a directory.
 */
package com.ctrip.apm.lib.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class StorageUtil {
    public static File getCacheFile(Context context, String fileName) {
        AppMethodBeat.i(31506);
        File f = context.getCacheDir();
        // getCacheDir can return null, and the caller then gets null instead of a file with no
        // parent.
        if (f == null) {
            AppMethodBeat.o(31506);
            return null;
        }
        File file = new File(f, fileName);
        if (!isUsableFile(file)) {
            AppMethodBeat.o(31506);
            return null;
        }
        AppMethodBeat.o(31506);
        return file;
    }

    public static boolean isUsableFile(File file) {
        AppMethodBeat.i(31508);
        // canWrite is checked only after ensureFileExists reports true.
        boolean usable = (FileUtils.ensureFileExists(file) && file.canWrite());
        AppMethodBeat.o(31508);
        return usable;
    }

    public static File getExternalCacheFile(Context context, String fileName) {
        AppMethodBeat.i(31504);
        // The external directory is used only when storage is mounted and WRITE_EXTERNAL_STORAGE
        // is granted; otherwise null is returned without touching it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File f = context.getExternalCacheDir();
            if (f == null) {
                AppMethodBeat.o(31504);
                return null;
            }
            File file = new File(f, fileName);
            if (!isUsableFile(file)) {
                AppMethodBeat.o(31504);
                return null;
            }
            AppMethodBeat.o(31504);
            return file;
        }
        AppMethodBeat.o(31504);
        return null;
    }

    public static boolean isUsableDir(File dir) {
        AppMethodBeat.i(31511);
        boolean usable = (FileUtils.ensureDirExists(dir) && dir.canWrite());
        AppMethodBeat.o(31511);
        return usable;
    }
}
