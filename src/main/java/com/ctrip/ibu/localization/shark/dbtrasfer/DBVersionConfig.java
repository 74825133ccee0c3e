/*
 * Tracks the version numbers of the localization databases. It reads the bundled version from a
 * JSON config asset. It stores the installed version of each database in the private
 * "ctrip.store.main" shared preferences, under the key "shark_db_version_" plus a database name.
 * The helper pairs build that name with an increment, locale-diff, download or version-increment
 * prefix, then hand it to the float getter and setter. The base database is different: its version
 * is stored as a string under the base name.
 */
package com.ctrip.ibu.localization.shark.dbtrasfer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.dbcore.DBHelper;
import com.ctrip.ibu.localization.util.LocalizationJsonUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;

public class DBVersionConfig implements Serializable {

    /**
     * Filled by Gson from the "db_version" JSON field; it stays 0 when the asset cannot be opened
     * or read.
     */
    @SerializedName("db_version")
    @Expose
    private int dbVersion;

    public int getLatestVersion() {
        return dbVersion;
    }

    /**
     * Opens the config asset named by DBHelper, decodes it as UTF-8 and parses it into this class.
     * An IOException returns a fresh instance, so callers get version 0 instead of an exception.
     */
    @SuppressLint("infer")
    public static DBVersionConfig getIncrementDbVersionConfig() {
        BufferedReader reader = null;
        InputStream is = null;

        try {
            is = Shark.getContext().getAssets().open(DBHelper.getDbConfigAssetName());
            reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            DBVersionConfig versionConfig = LocalizationJsonUtil.parseReaderType(reader, DBVersionConfig.class);
            return versionConfig;
        } catch (IOException e) {
            return new DBVersionConfig();
        } finally {
            // Both the stream and the reader are closed and any close error is swallowed, so
            // cleanup cannot replace the returned result.
            try {
                if (is != null)
                    is.close();
                if (reader != null)
                    reader.close();
            } catch (Exception ignored) {
            }
        }
    }

    //key: store current dbversion
    public static synchronized void setCurrentDBVersion(Context context, String dbName, float version) {
        // Every database shares this one private preferences file, and the key suffix selects the
        // database; for example, dbName "x" gives the key "shark_db_version_x".
        SharedPreferences sharedPreferences = context.getSharedPreferences("ctrip.store.main", Context.MODE_PRIVATE);
        // apply() makes the value visible in memory at once but writes it to disk asynchronously.
        sharedPreferences.edit().putFloat("shark_db_version_" + dbName, version).apply();
    }

    public static synchronized String getBaseDBVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ctrip.store.main", Context.MODE_PRIVATE);
        // Returns an empty string when no base version has been stored yet.
        return sharedPreferences.getString("shark_db_version_" + DBHelper.getBaseDbName(), "");
    }

    public static void setBaseDBVersion(Context context, String version) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ctrip.store.main", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("shark_db_version_" + DBHelper.getBaseDbName(), version).apply();
    }

    public static synchronized float getCurrentDBVersion(Context context, String dbName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ctrip.store.main", Context.MODE_PRIVATE);
        // Defaults to 0 when the key is missing, so a database never recorded compares as older
        // than any positive version.
        return sharedPreferences.getFloat("shark_db_version_" + dbName, 0);
    }

    public static void setCurrentIncrementDBVersion(Context context, int version) {
        // The int version is widened to float for storage.
        setCurrentDBVersion(context, DBHelper.getIncrementDbName(), version);
    }

    public static void setCurrentLocaleDiffDBVersion(Context context, String localeCode, float version) {
        // The prefix keeps each locale's diff version separate; for example, locale "en_US" is
        // stored under "shark_db_version_locale_diff_en_US".
        setCurrentDBVersion(context, "locale_diff_" + localeCode, version);
    }

    public static float getCurrentLocaleDiffDBVersion(Context context, String localeCode) {
        return getCurrentDBVersion(context, "locale_diff_" + localeCode);
    }

    public static float getCurrentIncrementDBVersion(Context context) {
        return getCurrentDBVersion(context, DBHelper.getIncrementDbName());
    }

    public static void setCurrentDownloadDBVersion(Context context, String dbName, float version) {
        // The name passes through DBHelper.getDbName before it becomes the key, so reads and
        // writes must pass the same input name to meet.
        setCurrentDBVersion(context, DBHelper.getDbName(dbName), version);
    }

    public static float getCurrentDownloadDBVersion(Context context, String dbName) {
        return getCurrentDBVersion(context, DBHelper.getDbName(dbName));
    }

    /**
     * Increment的version
     */
    public static void setCurrentVersionIncrementDBVersion(Context context, String version, float dataVersion) {
        // Keyed by the version string, so each version keeps its own data version.
        setCurrentDBVersion(context, "version_increment_" + version, dataVersion);
    }

    public static float getCurrentVersionIncrementDBVersion(Context context, String version) {
        return getCurrentDBVersion(context, "version_increment_" + version);
    }
}
