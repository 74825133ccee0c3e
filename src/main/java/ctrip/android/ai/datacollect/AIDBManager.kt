/*
 * Stores collected data in one SQLite database file, aiData.db, and answers SQL queries against
 * it: rows go into ai_origin_data, are read back as SourceData lists or as typed scalar and array
 * values, and are pruned by age. The single instance comes from a lazy companion property, and its
 * constructor opens the database at once. Most methods work on the shared db field and fall back
 * to -1, null or no action when it is null or closed. String columns named with the big_int_
 * prefix are turned into floats, and bigIntMap keeps their full text so resumeBigInt can return it
 * until clearCache runs. Every method first offers the call to PatchProxy and brackets its body
 * with AppMethodBeat calls.
 */
package ctrip.android.ai.datacollect

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabase.CursorFactory
import android.database.sqlite.SQLiteQuery
import android.util.ArrayMap

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.model.SourceData
import ctrip.android.ai.model.TableInfo
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil

import java.io.File

/**
 * The constructor is private, so the only instance comes from the companion's instance getter;
 * construction runs initDB right away, so the database opens on the first access to instance.
 */
class AIDBManager private constructor() {
    /**
     * Maps each float made by compressBigInt back to the full string it came from; queries fill
     * it, resumeBigInt reads it, and only clearCache empties it, so it grows across queries until
     * then.
     */
    private val bigIntMap: HashMap<Float, String> = HashMap()
    /**
     * Stays null if initDB fails before it gets the writable database; each use goes through db?.
     * and then falls back to -1, null, an empty list or no action.
     */
    private var db: SQLiteDatabase? = null
    /**
     * Set only inside initDB's try block; closeDB reads it directly, so closeDB needs initDB to
     * have got past the SQLHelper construction.
     */
    private lateinit var mSQLHelper: SQLHelper
    /**
     * Passed to rawQueryWithFactory so that querySourceData gets SourceDataCursor instances; with
     * null, SQLiteDatabase uses its default cursor and the is SourceDataCursor checks below yield
     * no data.
     */
    private var customFactory: CursorFactory? = null
    /**
     * Resolved from the app's database directory; it is only used to measure the file size for
     * traceDBInfo.
     */
    private var dbFile: File? = null

    init {
        initDB()
    }

    fun closeDB() {
        // When a patch handles the call (isSupported), the patched result is returned and the body
        // is skipped; every method here starts with this check.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12289,
                        arrayOfNulls<Class<*>>(0)).isSupported) {
            return
        }
        // AppMethodBeat.i and o take the same id; each exit path below calls o before returning so
        // every i has a matching o.
        AppMethodBeat.i(10851)
        // Closing the helper closes its database, but db still refers to it, so the isOpen checks
        // elsewhere then return -1, null or nothing.
        mSQLHelper.close()
        AppMethodBeat.o(10851)
    }

    fun insert(values: ContentValues?): Long {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(values), this, changeQuickRedirect, false,
                12290, arrayOf<Class<*>?>(ContentValues::class.java))
        if (patchResult.isSupported) {
            return (patchResult.result as Long)
        }
        AppMethodBeat.i(10852)
        // SQLiteDatabase.insert gives the new row id, or -1 on error; the same -1 is returned for
        // a closed or null db, so -1 covers all three cases.
        db?.apply {
            if (!isOpen) {
                AppMethodBeat.o(10852)
                return -1
            }
            AppMethodBeat.o(10852)
            return insert("ai_origin_data", null, values)
        }
        AppMethodBeat.o(10852)
        return -1
    }

    fun querySourceData(sql: String?): MutableList<SourceData>? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sql), this, changeQuickRedirect, false,
                12295, arrayOf<Class<*>?>(String::class.java))
        if (patchResult.isSupported) {
            return (patchResult.result as MutableList<SourceData>?)
        }
        AppMethodBeat.i(10857)
        db?.apply {
            if (!isOpen) {
                AppMethodBeat.o(10857)
                return null
            }
            var list: MutableList<SourceData>? = null
            // The custom factory makes the cursor a SourceDataCursor, which builds the SourceData
            // list itself; use closes the cursor once the list is taken, and any other cursor type
            // leaves the result null.
            rawQueryWithFactory(customFactory, sql, null, null)?.use {
                val cursor = it
                list = (if (cursor is SourceDataCursor) cursor.getSourceData() else null)
            }
            AppMethodBeat.o(10857)
            return list
        }
        AppMethodBeat.o(10857)
        return null
    }

    fun querySourceData(sql: String?, callback: DBOperatorCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(sql, callback), this, changeQuickRedirect, false, 12294,
                        arrayOf<Class<*>?>(String::class.java, DBOperatorCallback::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(10856)
        db?.apply {
            if (!isOpen) {
                AppMethodBeat.o(10856)
                return
            }
            // The query and the callback both run on an AIDBThreadPool thread; when db is null or
            // closed at call time nothing is scheduled and the callback is not called.
            AIDBThreadPool.execute(object : Runnable {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun run() {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                                    12309, arrayOfNulls<Class<*>>(0)).isSupported) {
                        return
                    }
                    AppMethodBeat.i(10847)
                    db!!.rawQueryWithFactory(customFactory, sql, null, null).use {
                        // onResult is reached only when the factory produced a SourceDataCursor;
                        // use closes the cursor after the callback returns.
                        if (it is SourceDataCursor) {
                            callback.onResult(it.getSourceData())
                        }
                    }
                    AppMethodBeat.o(10847)
                }
            })
        }
        AppMethodBeat.o(10856)
    }

    fun queryCalculateResult(sql: String?, returnType: String?): Any {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sql, returnType), this, changeQuickRedirect,
                false, 12296, arrayOf<Class<*>?>(String::class.java, String::class.java))
        if (patchResult.isSupported) {
            return patchResult.result
        }
        AppMethodBeat.i(10858)
        // Delegates with rawData false, so returnType alone picks the type of the value read from
        // the first column.
        val queryCalculateResult = this.queryCalculateResult(sql, returnType, false)
        AppMethodBeat.o(10858)
        return queryCalculateResult
    }

    fun traceDBInfo(): MutableMap<String, Any> {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                12291, arrayOfNulls<Class<*>>(0))
        if (patchResult.isSupported) {
            return (patchResult.result as MutableMap<String, Any>)
        }
        AppMethodBeat.i(10853)
        // db_size is the file size in KB as a Double, 0.0 if the file is missing; table_info holds
        // one TableInfo per sqlite_sequence row.
        val dBFileKBytes = getDBFileKBytes()
        val allTableInfo = getAllTableInfo()
        val arrayMap: MutableMap<String, Any> = ArrayMap()
        arrayMap["db_size"] = dBFileKBytes
        arrayMap["table_info"] = allTableInfo
        AppMethodBeat.o(10853)
        return arrayMap
    }

    fun deleteData(outTime: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(outTime), this, changeQuickRedirect, false, 12304, arrayOf<Class<*>?>(
                        Long::class.javaPrimitiveType
                )).isSupported) {
            return
        }
        AppMethodBeat.i(10866)
        db?.apply {
            if (!isOpen) {
                AppMethodBeat.o(10866)
                return
            }
            // The transaction commits the delete only if execSQL finishes and
            // setTransactionSuccessful runs; on SQLException, endTransaction rolls it back.
            beginTransaction()
            try {
                // strftime('%s','now') is the current Unix time in seconds; with now at 1,000,000
                // and outTime 86,400, rows with ts below 913,600 are deleted.
                execSQL("DELETE FROM ai_origin_data WHERE ts < strftime('%s', 'now') - $outTime")
                setTransactionSuccessful()
            } catch (e: SQLException) {
            } finally {
                endTransaction()
            }
        }
        AppMethodBeat.o(10866)
    }

    fun queryCalculateResult(sql: String?, returnType: String?, rawData: Boolean): Any {
        // The Boolean is handed to PatchProxy as a Byte, 1 for true and 0 for false.
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sql, returnType,
                (if (rawData) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 12297, arrayOf<Class<*>?>(
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType
        ))
        if (patchResult.isSupported) {
            return patchResult.result
        }
        AppMethodBeat.i(10859)
        // Stays -1 for a null db, an empty result, a null first column in typed mode, or a null or
        // unmatched returnType.
        var queryCalculateResultOnInnerThread: Any = -1
        db?.apply {
            // Plain rawQuery, not the custom factory, so this cursor is never a SourceDataCursor;
            // moveToFirst puts it on row one before any read.
            rawQuery(sql, null)?.use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    // Raw mode ignores returnType: SELECT COUNT(*) has one column and yields a
                    // Long through getValueByActualType, while SELECT a, b yields the first row as
                    // a two-element array.
                    if (rawData) {
                        queryCalculateResultOnInnerThread =
                                if (cursor.columnCount == 1) {
                                    if (cursor.isNull(0)) {
                                        -1
                                    } else {
                                        getValueByActualType(cursor, 0)
                                    }
                                } else {
                                    dealWithSingleArray(cursor)
                                }
                    } else if (!cursor.isNull(0)) {
                        // returnType is matched ignoring case, and a null returnType matches
                        // nothing; array reads only the first row, and multiArray reads every row
                        // starting at the first.
                        when {
                            returnType.equals("float", ignoreCase = true) -> queryCalculateResultOnInnerThread =
                                    cursor.getFloat(0)
                            returnType.equals("int", ignoreCase = true) -> queryCalculateResultOnInnerThread =
                                    cursor.getInt(0)
                            returnType.equals("string", ignoreCase = true) -> queryCalculateResultOnInnerThread =
                                    cursor.getString(0)
                            returnType.equals("double", ignoreCase = true) -> queryCalculateResultOnInnerThread =
                                    cursor.getDouble(0)
                            returnType.equals("long", ignoreCase = true) -> queryCalculateResultOnInnerThread =
                                    cursor.getLong(0)
                            returnType.equals("short", ignoreCase = true) -> queryCalculateResultOnInnerThread =
                                    cursor.getShort(0)
                            returnType.equals("bytes", ignoreCase = true) -> queryCalculateResultOnInnerThread =
                                    cursor.getBlob(0)
                            returnType.equals("array", ignoreCase = true) -> queryCalculateResultOnInnerThread =
                                    dealWithSingleArray(cursor)
                            returnType.equals("multiArray", ignoreCase = true) -> queryCalculateResultOnInnerThread =
                                    dealWithMultiArray(cursor)
                            else -> {
                                queryCalculateResultOnInnerThread = -1
                            }
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(10859)
        return queryCalculateResultOnInnerThread
    }

    private fun getAllTableInfo(): MutableList<TableInfo?> {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                12292, arrayOfNulls<Class<*>>(0))
        if (patchResult.isSupported) {
            return (patchResult.result as MutableList<TableInfo?>)
        }
        AppMethodBeat.i(10854)
        val arrayList: MutableList<TableInfo?> = ArrayList()
        // sqlite_sequence only has rows for AUTOINCREMENT tables that have had inserts, so other
        // tables do not appear; with a null db the list is empty.
        db?.rawQuery("SELECT name, seq FROM sqlite_sequence", null)?.use {
            val cursor = it
            while (cursor.moveToNext()) {
                val tableInfo = TableInfo()
                tableInfo.tableName = cursor.getString(0)
                // seq is the largest rowid issued so far, and realCount is the live row count; for
                // example seq 500 with 120 rows left gives maxCount 500 and realCount 120.
                tableInfo.maxCount = cursor.getLong(1)
                val tableName: String = tableInfo.tableName!!
                tableInfo.realCount = getTableCount(tableName)
                arrayList.add(tableInfo)
            }
        }
        AppMethodBeat.o(10854)
        return arrayList
    }

    private fun getTableCount(tableName: String): Long {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tableName), this, changeQuickRedirect,
                false, 12293, arrayOf<Class<*>?>(String::class.java))
        if (patchResult.isSupported) {
            return (patchResult.result as Long)
        }
        AppMethodBeat.i(10855)
        db?.apply {
            if (!isOpen) {
                AppMethodBeat.o(10855)
                return -1
            }
            // The table name goes straight into the SQL text; the result is -1L unless exactly one
            // row comes back.
            var count = rawQuery("SELECT COUNT(*) FROM $tableName", null).use {
                val cursor = it
                if (cursor.count == 1 && cursor.moveToNext()) cursor.getLong(0) else -1L
            }
            AppMethodBeat.o(10855)
            return count
        }
        AppMethodBeat.o(10855)
        return -1
    }

    private fun initDB() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12287,
                        arrayOfNulls<Class<*>>(0)).isSupported) {
            return
        }
        AppMethodBeat.i(10849)
        try {
            // dbFile is set first, so getDBFileKBytes can still report the size if a later step
            // throws.
            dbFile = FoundationContextHolder.getApplication().getDatabasePath(AI_DB)
            mSQLHelper = SQLHelper(FoundationContextHolder.getApplication(), AI_DB, DB_VERSION)
            db = mSQLHelper.writableDatabase
            // Write-ahead logging lets queries on AIDBThreadPool read while other threads write.
            db!!.enableWriteAheadLogging()
            // Cap the journal file at 10 MB
            db!!.rawQuery("PRAGMA journal_size_limit=10485760", null)?.close()
            // Every rawQueryWithFactory call that passes this factory gets its cursors from here.
            customFactory = object : CursorFactory {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun newCursor(
                        db: SQLiteDatabase?,
                        masterQuery: SQLiteCursorDriver?,
                        editTable: String?,
                        query: SQLiteQuery?
                ): Cursor? {
                    val patchResult: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(db, masterQuery, editTable,
                                    query), this, changeQuickRedirect, false, 12308, arrayOf<Class<*>?>(
                            SQLiteDatabase::class.java, SQLiteCursorDriver::class.java,
                            String::class.java, SQLiteQuery::class.java
                    ))
                    if (patchResult.isSupported) {
                        return (patchResult.result as Cursor?)
                    }
                    AppMethodBeat.i(10846)
                    // A plain SQLiteCursor is built from the driver, table and query and wrapped
                    // in SourceDataCursor; the db argument is not used.
                    val sourceDataCursor = SourceDataCursor(SQLiteCursor(masterQuery, editTable, query))
                    AppMethodBeat.o(10846)
                    return sourceDataCursor
                }
            }
            // This runs last, after db is open, so CustomSQLFunctionHelper registers its functions
            // on this connection.
            registerScalarFunction()
        } catch (e: Exception) {
            // The failure is only logged; fields assigned before the throw keep their values, and
            // the rest stay null or unassigned.
            LogUtil.e("AIDBManager", "init db failed!", e)
        }
        AppMethodBeat.o(10849)
    }

    private fun registerScalarFunction() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12288,
                        arrayOfNulls<Class<*>>(0)).isSupported) {
            return
        }
        AppMethodBeat.i(10850)
        db?.apply {
            if (!isOpen) {
                AppMethodBeat.o(10850)
                return
            } else {
                CustomSQLFunctionHelper.registerFunction(this)
            }
        }
        AppMethodBeat.o(10850)
    }

    private fun getDBFileKBytes(): Double {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                12305, arrayOfNulls<Class<*>>(0))
        if (patchResult.isSupported) {
            return (patchResult.result as Double)
        }
        AppMethodBeat.i(10867)
        var length = 0.0
        dbFile?.apply {
            if (exists()) {
                // Bytes are divided by 1024.0; a 2,048,000-byte file gives 2000.0.
                length = this.length() / 1024.0
            }
        }
        AppMethodBeat.o(10867)
        return length
    }

    private fun getValueByActualType(cursor: Cursor, columnIndex: Int): Any {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cursor, columnIndex), this,
                changeQuickRedirect, false, 12298, arrayOf<Class<*>?>(
                Cursor::class.java, Int::class.javaPrimitiveType
        ))
        if (patchResult.isSupported) {
            return patchResult.result
        }
        AppMethodBeat.i(10860)
        var anyObj: Any = -1
        // Integers come back as Long and floats as Double, strings go through compressBigInt, and
        // SQL NULL gives -1.
        when (cursor.getType(columnIndex)) {
            Cursor.FIELD_TYPE_NULL -> anyObj = -1
            Cursor.FIELD_TYPE_INTEGER -> anyObj = cursor.getLong(columnIndex)
            Cursor.FIELD_TYPE_FLOAT -> anyObj = cursor.getDouble(columnIndex)
            Cursor.FIELD_TYPE_STRING -> anyObj = compressBigInt(cursor.getColumnName(columnIndex),
                    cursor.getString(columnIndex))
            Cursor.FIELD_TYPE_BLOB -> anyObj = cursor.getBlob(columnIndex)
        }
        AppMethodBeat.o(10860)
        return anyObj
    }

    private fun dealWithMultiArray(cursor: Cursor): Array<Array<Any?>> {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cursor), this, changeQuickRedirect, false,
                12299, arrayOf<Class<*>?>(Cursor::class.java))
        if (patchResult.isSupported) {
            return (patchResult.result as Array<Array<Any?>>)
        }
        AppMethodBeat.i(10861)
        // The caller must have the cursor on its first row, which queryCalculateResult does with
        // moveToFirst; that row is added, then each remaining row, so three rows give three
        // arrays.
        val arrayList = ArrayList<Array<Any?>>(cursor.count)
        arrayList.add(dealWithSingleArray(cursor))
        while (cursor.moveToNext()) {
            arrayList.add(dealWithSingleArray(cursor))
        }
        val rows = arrayList.toTypedArray()
        AppMethodBeat.o(10861)
        return rows
    }

    // Values of "big_int_" columns become a float (first character dropped); the original text is kept for resumeBigInt.
    private fun compressBigInt(columnName: String, stringValue: String): Any {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(columnName, stringValue), this,
                changeQuickRedirect, false, 12301, arrayOf<Class<*>?>(
                String::class.java, String::class.java
        ))
        if (patchResult.isSupported) {
            return patchResult.result
        }
        AppMethodBeat.i(10863)
        if (columnName.startsWith("big_int_")) {
            // A value like "x123456789" becomes 1.23456792E8, since a Float can't hold every
            // digit, which is why the text is stored; if the rest after the first character isn't
            // a number, toFloat throws NumberFormatException out of the query.
            val floatVal = stringValue.substring(1).toFloat()
            bigIntMap[floatVal] = stringValue
            AppMethodBeat.o(10863)
            return floatVal
        }
        AppMethodBeat.o(10863)
        return stringValue
    }

    private fun dealWithSingleArray(cursor: Cursor): Array<Any?> {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cursor), this, changeQuickRedirect, false,
                12300, arrayOf<Class<*>?>(Cursor::class.java))
        if (patchResult.isSupported) {
            return (patchResult.result as Array<Any?>)
        }
        AppMethodBeat.i(10862)
        val columnCount = cursor.columnCount
        val arrayList = ArrayList<Any?>()
        for (i in 0 until columnCount) {
            var columnValue: Any? = null
            // Codes 0 to 4 are Cursor.FIELD_TYPE_NULL, INTEGER, FLOAT, STRING and BLOB; here
            // integers are read as Int and floats as Float, unlike getValueByActualType, which
            // uses Long and Double.
            when (cursor.getType(i)) {
                0 -> {
                }
                1 -> columnValue = cursor.getInt(i)
                2 -> columnValue = cursor.getFloat(i)
                3 -> columnValue = compressBigInt(cursor.getColumnName(i), cursor.getString(i))
                4 -> columnValue = cursor.getBlob(i)
            }
            // Null columns are kept as null, so the result always has columnCount entries. For
            // example, a row (1, NULL, 3) becomes [1, null, 3].
            arrayList.add(columnValue)
        }
        val columnValues = arrayList.toTypedArray()
        AppMethodBeat.o(10862)
        return columnValues
    }

    fun resumeBigInt(smallValue: Float): String? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(smallValue), this, changeQuickRedirect,
                false, 12302, arrayOf<Class<*>?>(Float::class.java))
        if (patchResult.isSupported) {
            return (patchResult.result as String?)
        }
        AppMethodBeat.i(10864)
        var originalText: String? = null
        // The lookup needs the exact float that compressBigInt returned; an unknown value, or any
        // value after clearCache, gives null.
        if (bigIntMap.containsKey(smallValue)) {
            originalText = bigIntMap[smallValue]
        }
        AppMethodBeat.o(10864)
        return originalText
    }

    fun clearCache() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12303,
                        arrayOfNulls<Class<*>>(0)).isSupported) {
            return
        }
        AppMethodBeat.i(10865)
        // Drops every float-to-text mapping, so resumeBigInt returns null until later queries fill
        // the map again.
        bigIntMap.clear()
        AppMethodBeat.o(10865)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val AI_DB = "aiData.db"
        const val DB_VERSION = 2
        /**
         * Kotlin's lazy is synchronized by default, so threads racing on first access still build
         * only one AIDBManager.
         */
        private val lazyInstance = lazy { createInstance() }
        private const val SQL_TABLE = "sqlite_sequence"

        val instance: AIDBManager
            get() {
                val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect,
                        false, 12307, arrayOfNulls<Class<*>>(0))
                if (patchResult.isSupported) {
                    return patchResult.result as AIDBManager
                }
                AppMethodBeat.i(10845)
                // The first access runs the constructor, and so initDB, on the calling thread.
                val instance = lazyInstance.value
                AppMethodBeat.o(10845)
                return instance
            }

        private fun createInstance(): AIDBManager {
            val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect,
                    true, 12306, arrayOfNulls<Class<*>>(0))
            if (patchResult.isSupported) {
                return (patchResult.result as AIDBManager)
            }
            AppMethodBeat.i(10868)
            val aIDBManager = AIDBManager()
            AppMethodBeat.o(10868)
            return aIDBManager
        }
    }
}
