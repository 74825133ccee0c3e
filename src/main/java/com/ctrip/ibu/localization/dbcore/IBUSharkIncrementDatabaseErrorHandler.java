/*
 * Recovers the English localization database when SQLite reports corruption on it, or when a
 * caller invokes handleCorruption directly. While holding the shared lock it resets the stored
 * increment version to 1, logs the corruption and removes the damaged files. It then transfers the
 * English database again at the latest increment version and logs the result. Exceptions inside
 * the lock are logged and not rethrown.
 */
package com.ctrip.ibu.localization.dbcore;

import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.shark.dbtrasfer.DBVersionConfig;
import com.ctrip.ibu.localization.shark.dbtrasfer.I18nDBTransfer;
import com.ctrip.ibu.localization.util.LogcatUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IBUSharkIncrementDatabaseErrorHandler implements DatabaseErrorHandler {

  private final Object lock;
  /**
   * Android's stock handler, which closes the given database and deletes its files. It is used
   * only when a live database object is passed in.
   */
  private DefaultDatabaseErrorHandler fallbackHandler = new DefaultDatabaseErrorHandler();

  public IBUSharkIncrementDatabaseErrorHandler(Object lock) {
    AppMethodBeat.i(12486);
    this.lock = lock;
    AppMethodBeat.o(12486);
  }

  @Override
  public void onCorruption(SQLiteDatabase sqLiteDatabase) {
    AppMethodBeat.i(12487);
    handleCorruption(sqLiteDatabase);
    AppMethodBeat.o(12487);
  }

  public void handleCorruption(SQLiteDatabase database) {
    AppMethodBeat.i(12488);
    synchronized (lock) {
      try {
        LogcatUtil.info("shark_log_db_error", "handle database error, re transfer db");
        Map<String, Object> data = new HashMap<>();
        //1.0是初始版本。先更新shark库版本，然后删除库，然后重新转库
        DBVersionConfig.setCurrentIncrementDBVersion(Shark.getContext(), 1);
        Shark.getConfiguration().getLogIntercepter().logEventData("key.database.corruption.error", data);
        // A null database, from a direct call, falls back to deleting the English database file by
        // its path.
        if (database != null) {
          fallbackHandler.onCorruption(database);
        } else {
          deleteDatabaseFile(Shark.getContext().getDatabasePath(DBHelper.getEnglishDbName()).toString());
        }
        //重新转库
        boolean result = I18nDBTransfer.transfer(Shark.getContext(), DBHelper.getEnglishDbName(),
                DBVersionConfig.getIncrementDbVersionConfig().getLatestVersion());
        LogcatUtil.debug("shark_log_db_error", "retry transfer shark after corrupted " + result);
        // This is logged under the success key whatever the boolean says, so the outcome must be
        // read from the result value in the map.
        data.put("result", result);
        Shark.getConfiguration().getLogIntercepter().logEventData("key.database.corruption.transfer.retry.success", data);
      } catch (Exception e) {
        LogcatUtil.logError("shark_log_db_error", e.getMessage(), e);
      }
    }
    AppMethodBeat.o(12488);
  }

  private void deleteDatabaseFile(String fileName) {
    AppMethodBeat.i(12489);
    if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().length() == 0) {
      AppMethodBeat.o(12489);
      return;
    }
    LogcatUtil.debug("shark_log_db_error", "deleting the database file: " + fileName);
    try {
      SQLiteDatabase.deleteDatabase(new File(fileName));
    } catch (Exception e) {
      /* log and ignore exception */
      LogcatUtil.logWarn("shark_log_db_error", "delete failed: " + e.getMessage());
    }
    AppMethodBeat.o(12489);
  }
}
