package ctrip.business.orm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's SQLite databases by type: each type is configured with its file name (under the
 * app's databases folder) and opened on first use.
 */
public class DbManage {

    public enum DBType {
        DB_Common, DB_Common_Package
    }

    /** Told of database errors, with the file name of the database. */
    public interface DBExceptionHandler {
        void onException(Exception e, String dbName);
    }

    private static Context context;
    private static final Map<DBType, String> dbNames = new HashMap<>();
    private static final Map<DBType, DB> openDbs = new HashMap<>();
    private static DBExceptionHandler exceptionHandler;

    public static void setContext(Context ctx) {
        // Keeps only the application context, so this static field never holds an activity.
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static synchronized void configDB(DBType type, String dbFileName) {
        if (type != null && dbFileName != null) {
            // A later call for the same type replaces the name; a database already open keeps its
            // file until closeDB.
            dbNames.put(type, dbFileName);
        }
    }

    public static void setDbExceptionHandler(DBExceptionHandler handler) {
        exceptionHandler = handler;
    }

    static void reportException(Exception e, String dbName) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e, dbName);
        }
    }

    /** The database of the type, opened when needed; null when the type is not configured. */
    public static synchronized DB getInstance(Context ctx, DBType type) {
        DB db = openDbs.get(type);
        // A DB whose open failed or was closed has a null database and is opened again below.
        if (db != null && db.getDatabase() != null) {
            return db;
        }
        String name = dbNames.get(type);
        // A context passed in wins; the one from setContext is only the fallback.
        Context useContext = ctx != null ? ctx : context;
        if (name == null || useContext == null) {
            return null;
        }
        db = new DB(useContext, name);
        openDbs.put(type, db);
        return db;
    }

    public static synchronized void closeDB(DBType type) {
        // Removed before closing, so the next getInstance opens a new DB.
        DB db = openDbs.remove(type);
        if (db != null) {
            db.close();
        }
    }
}
