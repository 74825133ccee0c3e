/*
 * Opens the SQLite database that holds one table of collected log records, ai_origin_data, and
 * creates the table with its indexes on first open. CHECK constraints limit logOrigin to pv, trace
 * or custom and isLogin to 0 or 1, so inserts with other values fail. Upgrading to version 2 drops
 * the table and recreates it empty, which discards stored rows. Upgrades to any other version
 * leave the schema as it is.
 */
package ctrip.android.ai.datacollect

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SQLHelper(
    context: Context?,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    /**
     * Same as the primary constructor with no CursorFactory, so SQLite's default cursors are used.
     */
    constructor(context: Context?, name: String?, version: Int) : this(context, name, null, version)

    companion object {
        const val FRAMEWORK_TABLE_NAME = "ai_origin_data"


        fun checkSqliteVersionAndJsonSupport(db: SQLiteDatabase) {
            var cursor: Cursor? = null

            try {
                // 获取SQLite版本
                cursor = db.rawQuery("SELECT sqlite_version()", null)
                if (cursor.moveToFirst()) {
                    var version = cursor.getString(0)
                }
                cursor.close()

                // 获取编译选项以确认是否包含JSON1扩展
                cursor = db.rawQuery("PRAGMA compile_options", null)
                var foundJson1 = false
                while (cursor.moveToNext()) {
                    var option = cursor.getString(0)
                    if (option == "ENABLE_JSON1") {
                        foundJson1 = true
                    }
                }
            } finally {
                cursor?.close()
            }

        }
    }

    public override fun onCreate(db: SQLiteDatabase) {
        createFrameworkTable(db)
    }

    public override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        if (newVersion == 2) {
            db.execSQL("DROP TABLE IF EXISTS $FRAMEWORK_TABLE_NAME")
            createFrameworkTable(db)
        }
    }

    /**
     * Shared by onCreate and the version 2 upgrade; IF NOT EXISTS lets repeated calls pass without
     * error. AUTOINCREMENT keeps ids from being reused after deletes, and customData is the only
     * nullable column.
     */
    private fun createFrameworkTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $FRAMEWORK_TABLE_NAME (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "logOrigin TEXT NOT NULL CHECK(logOrigin IN ('pv', 'trace','custom'))," +
                    "logKey TEXT NOT NULL, " +
                    "isLogin INTEGER NOT NULL CHECK(isLogin IN (0, 1))," +
                    "ts INTEGER NOT NULL," +
                    "customData TEXT)"
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_ai_origin_data_ts ON $FRAMEWORK_TABLE_NAME(ts)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_ai_origin_data_log_origin ON $FRAMEWORK_TABLE_NAME(logOrigin)")
    }
}
