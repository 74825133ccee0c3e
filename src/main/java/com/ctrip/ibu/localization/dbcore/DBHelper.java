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
        // The prefix, then the value of r(), then .db. It is read on each call, so the name
        // follows the current configuration.
        String result = ENGLISH_DB_PREFIX + Shark.getConfiguration().r() + ".db";
        AppMethodBeat.o(12464);
        return result;
    }

    public static String getBaseDbName() {
        AppMethodBeat.i(12466);
        String result = BASE_DB_PREFIX + Shark.getConfiguration().r() + ".db";
        AppMethodBeat.o(12466);
        return result;
    }

    public static String getDbConfigPath() {
        AppMethodBeat.i(12469);
        // A relative path under the storage directory, e.g. storage/db_config<r>.json, where <r>
        // is the r() value.
        String result = STORAGE_DIR + "/" + DB_CONFIG_NAME + Shark.getConfiguration().r() + ".json";
        AppMethodBeat.o(12469);
        return result;
    }

    public static String getBaseDbArchiveName() {
        AppMethodBeat.i(12468);
        // The same name as getBaseDbName with .ctz appended.
        String result = BASE_DB_PREFIX + Shark.getConfiguration().r() + ".db.ctz";
        AppMethodBeat.o(12468);
        return result;
    }

    public static String getStorageDir() {
        return STORAGE_DIR;
    }

    public static boolean databaseExists(Context context, String name) {
        AppMethodBeat.i(12463);
        // getDatabasePath only builds a path. The file may not exist yet.
        File dbFile = context.getDatabasePath(name);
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
        // True when the directory already existed or was just created. False only if mkdirs
        // failed.
        boolean result = parent.exists() || parent.mkdirs();
        AppMethodBeat.o(12462);
        return result;
    }

    @Nullable
    public static String toDbFileName(String originCode) {
        AppMethodBeat.i(12470);
        if (TextUtils.isEmpty(originCode)) {
            AppMethodBeat.o(12470);
            return null;
        }
        // Underscores become hyphens, so en_US gives en-US.db. Null or empty input returns null
        // above.
        String result = originCode.replace("_", "-") + ".db";
        AppMethodBeat.o(12470);
        return result;
    }
}
