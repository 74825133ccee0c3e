package ctrip.business.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * One opened SQLite database file of the app.
 */
public class DB {

    private SQLiteDatabase database;

    DB(Context context, String dbName) {
        // On failure database stays null and the error goes to the DbManage handler;
        // DbManage.getInstance then opens the file again on its next call.
        try {
            database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(dbName), null);
        } catch (Exception e) {
            DbManage.reportException(e, dbName);
        }
    }

    SQLiteDatabase getDatabase() {
        return database;
    }

    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        // Null after close, so DbManage.getInstance opens a new DB instead of returning this one.
        database = null;
    }
}
