/*
 * Adapts an Android SQLiteDatabase to greenDAO's Database interface by forwarding each call to the
 * same delegate. rawQuery and both execSQL forms are bracketed by a DatabaseMonitor begin and end
 * call. Transactions, compiled statements, lock checks and close go straight through.
 * IBUDatabaseOpenHelper.wrap returns an instance of this class for every database it opens.
 */
package com.ctrip.ibu.localization.dbcore;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

public class IBUStandardDatabase extends StandardDatabase {

  /**
   * Same object handed to the superclass; every override here goes through this field.
   */
  private SQLiteDatabase database;

  public IBUStandardDatabase(SQLiteDatabase delegate) {
    super(delegate);
    database = delegate;
  }

  @Override
  public Cursor rawQuery(String sqlite, String[] args) {
    AppMethodBeat.i(12490);
    DatabaseMonitor monitor = DatabaseMonitor.createWithArgs(sqlite, args);
    monitor.begin();
    Cursor result = database.rawQuery(sqlite, args);
    // Runs once rawQuery returns the cursor, before its rows are read, and is skipped if rawQuery
    // throws.
    monitor.end();
    AppMethodBeat.o(12490);
    return result;
  }

  @Override
  public void execSQL(String sql) throws SQLException {
    AppMethodBeat.i(12491);
    // There are no bind arguments, so the monitor holds the SQL with null args.
    DatabaseMonitor monitor = DatabaseMonitor.createWithArgs(sql, null);
    monitor.begin();
    database.execSQL(sql);
    monitor.end();
    AppMethodBeat.o(12491);
  }

  @Override
  public void beginTransaction() {
    AppMethodBeat.i(12492);
    database.beginTransaction();
    AppMethodBeat.o(12492);
  }

  @Override
  public void endTransaction() {
    AppMethodBeat.i(12493);
    database.endTransaction();
    AppMethodBeat.o(12493);
  }

  @Override
  public boolean inTransaction() {
    AppMethodBeat.i(12494);
    boolean result = database.inTransaction();
    AppMethodBeat.o(12494);
    return result;
  }

  @Override
  public void setTransactionSuccessful() {
    AppMethodBeat.i(12495);
    database.setTransactionSuccessful();
    AppMethodBeat.o(12495);
  }

  @Override
  public void execSQL(String sql, Object[] bindArgs) throws SQLException {
    AppMethodBeat.i(12496);
    DatabaseMonitor monitor = DatabaseMonitor.createWithArgs(sql, bindArgs);
    monitor.begin();
    database.execSQL(sql, bindArgs);
    monitor.end();
    AppMethodBeat.o(12496);
  }

  @Override
  public DatabaseStatement compileStatement(String sql) {
    AppMethodBeat.i(12497);
    // Statements compiled here are not monitored, so their executions bypass DatabaseMonitor.
    DatabaseStatement statement = new StandardDatabaseStatement(database.compileStatement(sql));
    AppMethodBeat.o(12497);
    return statement;
  }

  @Override
  public boolean isDbLockedByCurrentThread() {
    AppMethodBeat.i(12498);
    boolean result = database.isDbLockedByCurrentThread();
    AppMethodBeat.o(12498);
    return result;
  }

  @Override
  public void close() {
    AppMethodBeat.i(12499);
    database.close();
    AppMethodBeat.o(12499);
  }

  @Override
  public SQLiteDatabase getSQLiteDatabase() {
    return database;
  }

  /**
   * Returns the same delegate as getSQLiteDatabase.
   */
  @Override
  public Object getRawDatabase() {
    return database;
  }
}
