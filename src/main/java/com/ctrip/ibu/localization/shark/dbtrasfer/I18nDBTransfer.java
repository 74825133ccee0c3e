/*
 * Copies a bundled localization database from the app assets into the app's database directory
 * when the installed copy is missing or older than the requested version. transfer is the entry
 * point. It asks isShouldTransfer, which compares the version stored through DBVersionConfig with
 * the new one. If a copy is needed, it deletes the old file and calls transferDb, which copies the
 * asset through NIO channels and then records the new version. Each step reports event data to
 * Shark's log interceptor, and a SQLiteTransferException from any step becomes a false result.
 */
package com.ctrip.ibu.localization.shark.dbtrasfer;

import android.content.Context;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.dbcore.DBHelper;
import com.ctrip.ibu.localization.util.FileUtils;
import com.ctrip.ibu.localization.util.LocalizationFileUtil;
import com.ctrip.ibu.localization.util.LogcatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地化slo文件从assets转移到data/data/package_name/database下面
 */
public class I18nDBTransfer {

    /**
     * Returns true when the database file is absent or its stored version is below the requested
     * one. For example, stored 3.0 with version 4 gives true, stored 4.0 gives false, and stored
     * 5.0 gives false plus a downgrade warning.
     */
    private static boolean isShouldTransfer(Context context, String dbName, int version) throws SQLiteTransferException {
        //check internal database
        File database = context.getDatabasePath(dbName);
        // A file that exists but has no stored version reads as 0, so any positive version
        // replaces it.
        if (database != null && database.exists()) {
            //check db version
            float oldVersion = DBVersionConfig.getCurrentDBVersion(context, dbName);
            //analytics
            Map<String, Object> map = new HashMap<>();
            map.put("currentVersion", oldVersion);
            map.put("newVersionVersion", version);
            Shark.getConfiguration().getLogIntercepter().logEventData("i18n.db.transfer.check", map);

            if (oldVersion < version) {
                //do db upgrade
                return true;
            } else if (oldVersion > version) {
                //can not downgrade
                LogcatUtil.logWarn("shark_log_db_transfer", String.format("can not do downgrade for db: %s ,current version: %f , new version(from dbconfig): %d", dbName, oldVersion, version));
            }
            return false;
        } else {
            //db is not exists
            return true;
        }
    }

    /**
     * delete db and transfer db from asset
     */
    public static boolean transfer(Context context, String dbName, int newV) {
        // Stays false when no copy was needed, so the final event reports isUpdated only for a
        // real copy.
        boolean success = false;
        // Despite the name, this holds nanoseconds; the finally block divides by 1000 twice to get
        // milliseconds, so 2,500,000 ns becomes 2.
        long startMillis = System.nanoTime();
        Map<String, Object> analyticMap = new HashMap<>();
        try {

            if (isShouldTransfer(context, dbName, newV)) {
                //delete old db
                FileUtils.deleteOldDb(context, dbName);
                //transferDb from asset
                transferDb(context, dbName, newV);
                success = true;
                LogcatUtil.logInfo("shark_log_db_transfer", String.format("transferDb [%s] success", dbName));
                Map<String, Object> sucessMap = new HashMap<>();
                sucessMap.put("transfer.db.status", "success");
                Shark.getConfiguration().getLogIntercepter().logEventData("i18n.db.transfer.result", sucessMap);
            } else {
                success = false;
                LogcatUtil.logInfo("shark_log_db_transfer", String.format("no need to transferDb: [%s]", dbName));
            }
            // Returns true both after a copy and when none was needed; only a
            // SQLiteTransferException gives false.
            return true;
        } catch (SQLiteTransferException e) {
            Map<String, Object> failMap = new HashMap<>();
            //TODO 抽出常量
            failMap.put("transfer.db.status", "fail");
            failMap.put("error", e.getMessage());
            Shark.getConfiguration().getLogIntercepter().logEventData("i18n.db.transfer.result", failMap);
            //TODO analytics
            LogcatUtil.logError("shark_log_db_transfer", String.format("[Unexpected Error] checkShouldTransfer for db: [%s]", dbName), e);
            return false;
        } finally {
            //mills
            analyticMap.put("mills", (System.nanoTime() - startMillis) / 1000 / 1000);
            //isUpdated
            analyticMap.put("isUpdated", success);
            // Runs on every path, including failure, so each call emits exactly one migration
            // event with its elapsed time and update flag.
            Shark.getConfiguration().getLogIntercepter().logEventData("ibu.l10n.db.migration.result", analyticMap);
        }
    }

    /**
     * copy db from assets to the database path
     *
     * @param name the name of the database file.
     */
    private static void transferDb(Context context, String name, int newV) throws SQLiteTransferException {
        //TODO 校验version是否正常升级 analytics
        FileChannel channel = null;
        ReadableByteChannel src = null;

        // The directory must exist before FileOutputStream can create the file in it; if it cannot
        // be ensured, the copy is abandoned with an exception.
        if (!DBHelper.ensureDatabaseDir(context, name))
            throw new SQLiteTransferException("[Unexpected Error] transferDb ensureDatabaseDir failed");
        try {
            LogcatUtil.logInfo("shark_log_db_transfer", "assertPath:" + DbAssetHelper.getDbAssetsPath(name));

            File databaseFile = context.getDatabasePath(name);
            LogcatUtil.logInfo("shark_log_db_transfer", "databasePath:" + databaseFile.toString());
            // This stream is closed only through src, because closing the channel from
            // Channels.newChannel closes the stream it wraps.
            InputStream is = context.getAssets().open(DbAssetHelper.getDbAssetsPath(name));
            src = Channels.newChannel(is);

            // Opening the output stream creates or truncates the target, and transferFrom then
            // copies up to is.available() bytes starting at position 0.
            channel = new FileOutputStream(databaseFile).getChannel();
            channel.transferFrom(src, 0, is.available());
            //analytics
            Map<String, Object> map = new HashMap<>();
            map.put("size", databaseFile.length());
            Shark.getConfiguration().getLogIntercepter().logEventData("i18n.db.transfer", map);

            // The new version is stored only after the copy and logging finish, so a copy that
            // throws leaves the old stored version and the next check still sees an upgrade.
            LogcatUtil.logInfo("Localization_DB", String.format("output file size :%d", databaseFile.length()));
            //update version
            DBVersionConfig.setCurrentDBVersion(context, name, newV);
        } catch (Throwable e) {
            // fall back to copying the asset stream directly
            try {
                // Any failure in the channel copy, including a missing asset, falls back to
                // LocalizationFileUtil copying a freshly opened asset stream; only an IOException
                // here becomes a SQLiteTransferException.
                LocalizationFileUtil.copyToDatabaseFile(context,
                        context.getAssets().open(DbAssetHelper.getDbAssetsPath(name)),
                        name);
            } catch (IOException ioException) {
                throw new SQLiteTransferException("[Unexpected Error] transferDb io", ioException);
            }
            //TODO analytics

        } finally {
            // Close errors are logged and not rethrown, so they never replace the exception thrown
            // from the fallback.
            try {
                if (src != null)
                    src.close();
                if (channel != null)
                    channel.close();
            } catch (IOException e) {
                LogcatUtil.logError("shark_log_db_transfer", e.getMessage(), e);
                //TODO log exception and report
            }
        }
    }
}
