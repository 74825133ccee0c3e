package com.ctrip.ibu.localization.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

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

    public static boolean deleteDatabaseFile(Context context, String dbName) {
        File file = context.getDatabasePath(dbName);
        if (file == null || !file.exists()) {
            return false;
        }
        return SQLiteDatabase.deleteDatabase(file);
    }
}
