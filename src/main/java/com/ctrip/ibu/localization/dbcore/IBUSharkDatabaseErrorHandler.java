/*
 * Rebuilds a corrupted localization database named by the caller. Under the lock given at
 * construction, it resets that database's stored version to 1.0, logs a corruption event and
 * deletes the database file with its side files. It then transfers the database again at the
 * latest increment version and logs the transfer's result. Any exception in that sequence is
 * logged and swallowed, so callers get no failure signal beyond the logs.
 */
package com.ctrip.ibu.localization.dbcore;

import android.database.sqlite.SQLiteDatabase;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.shark.dbtrasfer.DBVersionConfig;
import com.ctrip.ibu.localization.shark.dbtrasfer.I18nDBTransfer;
import com.ctrip.ibu.localization.util.LogcatUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IBUSharkDatabaseErrorHandler {

  /**
   * Callers that hand the same object to several handlers get at most one recovery at a time
   * across them.
   */
  private final Object lock;

  public IBUSharkDatabaseErrorHandler(Object lock) {
    this.lock = lock;
  }

  public void handleCorruption(String dbName) {
    AppMethodBeat.i(12484);
    synchronized (lock) {
      try {
        LogcatUtil.info("shark_log_db_error", "handle database error, re transfer db");
        Map<String, Object> data = new HashMap<>();
        DBVersionConfig.setCurrentDBVersion(Shark.getContext(), dbName, 1.0F);
        Shark.getConfiguration().getLogIntercepter().logEventData("key.database.corruption.error", data);
        // The path is resolved through the databases directory, so dbName must be a bare file
        // name.
        deleteDatabaseFile(Shark.getContext().getDatabasePath(dbName).toString());
        boolean result = I18nDBTransfer.transfer(Shark.getContext(), dbName,
                DBVersionConfig.getIncrementDbVersionConfig().getLatestVersion());
        LogcatUtil.debug("shark_log_db_error", "retry transfer shark after corrupted " + result);
        // The map was sent empty with the corruption event. It now carries the result and is
        // logged under the success key even when the transfer returned false.
        data.put("result", result);
        Shark.getConfiguration().getLogIntercepter().logEventData("key.database.corruption.transfer.retry.success", data);
      } catch (Exception e) {
        LogcatUtil.logError("shark_log_db_error", e.getMessage(), e);
      }
    }
    AppMethodBeat.o(12484);
  }

  private void deleteDatabaseFile(String fileName) {
    AppMethodBeat.i(12485);
    // Skips in-memory and blank names, since there is no file to delete; the :memory: check
    // ignores case.
    if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().length() == 0) {
      AppMethodBeat.o(12485);
      return;
    }
    LogcatUtil.debug("shark_log_db_error", "deleting the database file: " + fileName);
    try {
      SQLiteDatabase.deleteDatabase(new File(fileName));
    } catch (Exception e) {
      /* log and ignore exception */
      LogcatUtil.logWarn("shark_log_db_error", "delete failed: " + e.getMessage());
    }
    AppMethodBeat.o(12485);
  }
}
