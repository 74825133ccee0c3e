package com.ctrip.ibu.localization.dbcore;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.greenrobot.greendao.database.Database;

/**
 * Convenience class for managing database creation and version management.
 * <p>
 * You create a subclass implementing {@link #onCreate}, {@link #onUpgrade} and optionally {@link #onOpen}, and this
 * class takes care of opening the database if it exists, creating it if it does not, and upgrading it as necessary.
 * Transactions are used to make sure the database is always in a sensible state.
 *
 */
public class IBUDatabaseOpenHelper extends SQLiteOpenHelper {
  private final Context context;
  private final String name;
  private final int version;

  /**
   * Create a helper object to create, open, and/or manage a database. This method always returns very quickly. The
   * database is not actually created or opened until one of {@link #getWritableDatabase} or {@link
   * #getReadableDatabase} is called.
   *
   * @param context to use to open or create the database
   * @param name    of the database file, or null for an in-memory database
   * @param version number of the database (starting at 1); if the database is older, {@link #onUpgrade} will be used
   *                to upgrade the database
   */
  public IBUDatabaseOpenHelper(Context context, String name, int version) {
    // A null factory selects the platform default cursor factory.
    this(context, name, null, version);
  }

  public Database getWritableDb() {
    AppMethodBeat.i(12478);
    // Each call builds a new wrapper. SQLiteOpenHelper keeps the open SQLiteDatabase, so these
    // wrappers share one connection.
    Database result = wrap(getWritableDatabase());
    AppMethodBeat.o(12478);
    return result;
  }

  public Database getReadableDb() {
    AppMethodBeat.i(12479);
    Database result = wrap(getReadableDatabase());
    AppMethodBeat.o(12479);
    return result;
  }

  /**
   * Subclasses override these Database overloads, and the defaults do nothing. The SQLiteDatabase
   * callbacks below wrap the handle and forward to them.
   */
  public void onCreate(Database db) {
  }

  public void onUpgrade(Database db, int oldVersion, int newVersion) {
  }

  public void onOpen(Database db) {
  }

  /**
   * Wraps the given SQLiteDatabase into a Database satisfying greenDAO. You may override this to return a custom
   * implementation.
   */
  protected Database wrap(SQLiteDatabase sqLiteDatabase) {
    AppMethodBeat.i(12480);
    // Callbacks and both getters all go through wrap. An override therefore changes the type seen
    // by subclasses and by getWritableDb and getReadableDb.
    Database result = new IBUStandardDatabase(sqLiteDatabase);
    AppMethodBeat.o(12480);
    return result;
  }

  /**
   * Create a helper object to create, open, and/or manage a database. This method always returns very quickly. The
   * database is not actually created or opened until one of {@link #getWritableDatabase} or {@link
   * #getReadableDatabase} is called.
   *
   * @param context to use to open or create the database
   * @param name    of the database file, or null for an in-memory database
   * @param factory to use for creating cursor objects, or null for the default
   * @param version number of the database (starting at 1); if the database is older, {@link #onUpgrade} will be used
   *                to upgrade the database
   */
  public IBUDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
    this.context = context;
    this.name = name;
    this.version = version;
  }

  /**
   * SQLiteOpenHelper calls this only when the file has no schema version yet. It runs inside that
   * helper's transaction, so a throw here leaves the version unset.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    AppMethodBeat.i(12481);
    onCreate(wrap(db));
    AppMethodBeat.o(12481);
  }

  /**
   * Called when the stored version is lower than the constructor version. A higher stored version
   * goes to onDowngrade, which is not overridden here.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    AppMethodBeat.i(12482);
    onUpgrade(wrap(db), oldVersion, newVersion);
    AppMethodBeat.o(12482);
  }

  /**
   * Runs on every open, after any create or upgrade has finished.
   */
  @Override
  public void onOpen(SQLiteDatabase db) {
    AppMethodBeat.i(12483);
    onOpen(wrap(db));
    AppMethodBeat.o(12483);
  }

  /**
   * Create a helper object to create, open, and/or manage a database. This method always returns very quickly. The
   * database is not actually created or opened until one of {@link #getWritableDatabase} or {@link
   * #getReadableDatabase} is called.
   * </p>
   * This class makes it easy for ContentProvider implementations to defer opening and upgrading the database until
   * first use, to avoid blocking application startup with long-running database upgrades.
   *
   * @param context      to use to open or create the database
   * @param name         of the database file, or null for an in-memory database
   * @param factory      to use for creating cursor objects, or null for the default
   * @param version      number of the database (starting at 1); if the database is older, {@link #onUpgrade} will be
   *                     used to upgrade the database
   * @param errorHandler the {@link DatabaseErrorHandler} to be used when sqlite reports database corruption, or null
   *                     to use the default error handler.
   */
  public IBUDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                               DatabaseErrorHandler errorHandler) {
    // errorHandler is used when SQLite reports corruption. Null keeps the platform default
    // handler.
    super(context, name, factory, version, errorHandler);
    this.context = context;
    this.name = name;
    this.version = version;
  }

}
