/*
 * Produces the file names and asset paths of the localization databases, and checks or creates
 * their folder under the app's databases directory. The English and base database names and the
 * config path append the environment suffix from Shark's configuration, read fresh on every call.
 * So with a suffix S the base database is ctripbase + S + .db. The other getters return fixed
 * names or forward to another getter, so several names resolve to the same file. All members are
 * static and keep no state.
 */
package com.ctrip.ibu.localization.dbcore;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ctrip.ibu.localization.Shark;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class DBHelper {

    private static final String I18N_DB_NAME = "i18n-db";
    private static final String FULL_DB_NAME = "ctripfull";
    private static final String BASE_DB_PREFIX = "ctripbase";
    private static final String ENGLISH_DB_PREFIX = "ctripenglish";
    private static final String ORIGIN_DB_NAME = "origin";
    private static final String DB_CONFIG_NAME = "db_config";
    private static final String STORAGE_DIR = "storage";
    private static final String SITE_DB_NAME = "site.db";

    public static String getI18nDbName() {
        return I18N_DB_NAME;
    }

    public static String getFullDbName() {
        return FULL_DB_NAME + ".db";
    }

    public static String getOriginDbName() {
        return ORIGIN_DB_NAME + ".db";
    }

    public static String getEnglishDbName() {
        AppMethodBeat.i(12464);
        // getIncrementDbName returns this same value, so both names follow the same environment
        // suffix.
        String result = ENGLISH_DB_PREFIX + Shark.getConfiguration().getNameSuffixForEnv() + ".db";
        AppMethodBeat.o(12464);
        return result;
    }

    public static String getBaseDbName() {
        AppMethodBeat.i(12466);
        String result = BASE_DB_PREFIX + Shark.getConfiguration().getNameSuffixForEnv() + ".db";
        AppMethodBeat.o(12466);
        return result;
    }

    public static String getDbConfigPath() {
        AppMethodBeat.i(12469);
        // Relative path: with suffix S it is storage/db_config + S + .json. getDbConfigAssetName
        // returns this same string.
        String result = STORAGE_DIR + "/" + DB_CONFIG_NAME + Shark.getConfiguration().getNameSuffixForEnv() + ".json";
        AppMethodBeat.o(12469);
        return result;
    }

    public static String getBaseDbArchiveName() {
        AppMethodBeat.i(12468);
        // Same as getBaseDbName with .ctz appended after .db.
        String result = BASE_DB_PREFIX + Shark.getConfiguration().getNameSuffixForEnv() + ".db.ctz";
        AppMethodBeat.o(12468);
        return result;
    }

    /**
     * The assets directory the bundled databases and their config ship in.
     */
    public static String getDbAssetsDir() {
        return STORAGE_DIR;
    }

    public static String getAssetsDir() {
        return getDbAssetsDir();
    }

    /**
     * The bundled full database, copied from assets into the databases directory at start.
     */
    public static String getAssetDbName() {
        return getFullDbName();
    }

    public static String getMainDbName() {
        return getFullDbName();
    }

    /**
     * The writable database the increment translations go to (the English database, rebuilt from
     * assets when it is corrupted).
     */
    public static String getIncrementDbName() {
        return getEnglishDbName();
    }

    public static String getDbConfigAssetName() {
        return getDbConfigPath();
    }

    /**
     * The database of one site's locales and currencies.
     */
    public static String getSiteDbName() {
        return SITE_DB_NAME;
    }

    /**
     * The downloaded translation database of a locale, e.g. en-US.db.
     */
    public static String getDbName(String locale) {
        return toDbFileName(locale);
    }

    public static String getStorageDir() {
        return STORAGE_DIR;
    }

    public static boolean databaseExists(Context context, String name) {
        AppMethodBeat.i(12463);
        File dbFile = context.getDatabasePath(name);
        // True only when the databases directory already holds a file of that name. No file is
        // created here.
        boolean result = dbFile != null && dbFile.exists();
        AppMethodBeat.o(12463);
        return result;
    }

    /**
     * 确保数据库目录一定存在
     */
    public static boolean ensureDatabaseDir(Context context, String name) {
        AppMethodBeat.i(12462);
        File parent = context.getDatabasePath(name).getParentFile();
        // mkdirs runs only when the parent is missing, so an existing directory yields true
        // without touching disk. False means creation failed.
        boolean result = parent.exists() || parent.mkdirs();
        AppMethodBeat.o(12462);
        return result;
    }

    @Nullable
    public static String toDbFileName(String originCode) {
        AppMethodBeat.i(12470);
        // Null or empty codes give null instead of a bare .db, so getDbName can return null too.
        if (TextUtils.isEmpty(originCode)) {
            AppMethodBeat.o(12470);
            return null;
        }
        // Only underscores change and case is kept: en_US becomes en-US.db, and en-US stays
        // en-US.db.
        String result = originCode.replace("_", "-") + ".db";
        AppMethodBeat.o(12470);
        return result;
    }
}
