package com.ctrip.ibu.localization.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;

/**
 * Removing translation databases (with their journal files) from the app's databases directory.
 */
public class FileUtils {

    /**
     * Deletes the database file before a newer copy replaces it.
     */
    public static boolean deleteOldDb(Context context, String dbName) {
        return deleteDatabaseFile(context, dbName);
    }

    /**
     * True when the file exists afterwards (created with its parent directories if missing).
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing directory of that name gives false.
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            // An I/O failure gives false instead of throwing.
            return false;
        }
    }

    public static boolean deleteDatabaseFile(Context context, String dbName) {
        File file = context.getDatabasePath(dbName);
        // A missing file gives false. So false does not tell a failed delete from nothing to
        // delete.
        if (file == null || !file.exists()) {
            return false;
        }
        // SQLiteDatabase.deleteDatabase also removes the journal, WAL and shm files of the
        // database.
        return SQLiteDatabase.deleteDatabase(file);
    }
}
