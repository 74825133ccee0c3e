/*
 * Hands out greenDAO sessions over several SQLite files. Each session is kept in its own static
 * field and is created on first request inside a synchronized block on a lock used only for that
 * field. The base, alt and locale getters open their files read-only, and a failed open returns
 * null. The error-handler and increment getters open writable files with CREATE_IF_NECESSARY,
 * create any missing tables and, after a failure, call a corruption handler and retry once.
 * clearSessions and clearLocaleSession null cached fields so that the next getter call opens a
 * fresh session.
 */
package com.ctrip.ibu.localization.site.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.dbcore.DBHelper;
import com.ctrip.ibu.localization.dbcore.IBUSharkDatabaseErrorHandler;
import com.ctrip.ibu.localization.dbcore.IBUSharkIncrementDatabaseErrorHandler;
import com.ctrip.ibu.localization.shark.dao.shark.SharkDaoMaster;
import com.ctrip.ibu.localization.shark.dao.shark.SharkDaoSession;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.util.LogcatUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Lazily opens and caches the database sessions, each one guarded by its own lock.
 */
public class SessionManager {

    /**
     * Each lock below guards one cached field. incrementLock and errorHandlerLock are also passed
     * to the error handler built alongside their session.
     */
    private static final Object incrementLock = new Object();
	private static final Object sharkLock = new Object();
	private static final Object localeLock = new Object();
	private static final Object siteLock = new Object();
	private static final Object altLock = new Object();
	private static final Object errorHandlerLock = new Object();

    /**
     * Holds the session returned by getIncrementSession; getSharkSession caches its session in
     * sharkSessionCache instead.
     */
    private static SharkDaoSession sharkSession;
    private static SharkDaoSession sharkSessionCache;
	private static SharkDaoSession localeSession;
	private static SiteDaoSession siteSession;
	private static SharkDaoSession altSession;
	private static SharkDaoSession errorHandlerSession;
	/**
	 * The locale string that localeSession was opened for. getLocaleSession compares it
	 * case-insensitively, and clearLocaleSession leaves it unchanged.
	 */
	private static String currentLocale;

	/**
	 * A caller that synchronizes on this object blocks getLocaleSession and clearLocaleSession
	 * until it releases the lock.
	 */
	public static Object getLocaleLock() {
		return localeLock;
	}

    @Nullable
    public static SharkDaoSession getSharkSession(Context applicationContext) {
        synchronized (sharkLock) {
			// The existence check runs on every call, so when it fails this returns null even if
			// sharkSessionCache already holds a session.
			if (!DBHelper.databaseExists(applicationContext, DBHelper.getBaseDbName())) {
				return null;
			}

			// A failed open leaves the field null, so the next call tries again instead of caching
			// the failure.
			if (sharkSessionCache == null) {
				sharkSessionCache = openSharkSession(applicationContext, DBHelper.getBaseDbName(), false);
			}
            return sharkSessionCache;
        }
    }

    /**
     * Never creates the file. Any exception is swallowed and turned into null, so every caller of
     * this must handle null.
     */
    private static SharkDaoSession openSharkSession(Context applicationContext, String dbName, boolean writable) {
		SharkDaoSession sharkDaoSession;
		try {
			// OPEN_READWRITE is 0, so writable=true adds no flag and only the read-only case adds
			// OPEN_READONLY.
			SQLiteDatabase instance = SQLiteDatabase.openDatabase(applicationContext.getDatabasePath(dbName).toString(),
					null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | (writable ? 0 : SQLiteDatabase.OPEN_READONLY));
			SharkDaoMaster sharkDaoMaster = new SharkDaoMaster(instance);
			// IdentityScopeType.None gives DAOs with no identity scope, so entities are not cached
			// by key.
			sharkDaoSession = sharkDaoMaster.newSession(IdentityScopeType.None);
			LogcatUtil.info("shark_log_db_obtain", String.format("get writable database %s success", dbName));
		} catch (Exception e) {
			return null;
		}
		return sharkDaoSession;
	}

	/**
	 * Reopens the session whenever the current locale has changed since it was last opened.
	 */
	@Nullable
	public static SharkDaoSession getLocaleSession(Context applicationContext) {
		synchronized (localeLock) {

			// This local shadows the static field, which the code below reaches as
			// SessionManager.currentLocale.
			String currentLocale = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
			// Example: with the field at "en-US" and the manager returning "EN-us", the cached
			// session is reused, while "ja-JP" forces a reopen. A null field makes
			// equalsIgnoreCase false, so the first call always opens.
			if (localeSession == null || !currentLocale.equalsIgnoreCase(SessionManager.currentLocale)) {
				try {
					// If the new locale's file is missing, this returns null even though a session
					// for the previous locale may still be cached.
					if (!DBHelper.databaseExists(applicationContext, DBHelper.toDbFileName(currentLocale))) {
						return null;
					}
					SQLiteDatabase instance = SQLiteDatabase.openDatabase(applicationContext.getDatabasePath(DBHelper.toDbFileName(currentLocale)).toString(),
							null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS, new DefaultDatabaseErrorHandler());
					SharkDaoMaster sharkDaoMaster = new SharkDaoMaster(instance);
					localeSession = sharkDaoMaster.newSession(IdentityScopeType.None);
					// The field is updated only after a successful open, so a failure keeps the
					// old locale and the next call retries.
					SessionManager.currentLocale = currentLocale;
					LogcatUtil.info("shark_log_db_obtain", String.format("get writable database %s success", DBHelper.toDbFileName(currentLocale)));
				} catch (Exception e) {
					// The error is reported through the configured log interceptor and then
					// swallowed. The method returns the previous localeSession, which may be null
					// or belong to the old locale.
					Map<String, Object> tags = new HashMap<>();
					tags.put("dbName", DBHelper.toDbFileName(currentLocale));
					tags.put("error", e.getMessage());
					Shark.getConfiguration().getLogIntercepter().logEventData("key.shark.db.getwritable.error", tags);
				}
			}

			return localeSession;
		}
	}

    /**
     * Unlike openSharkSession, this retries once after handing the handler the DBHelper.getFullDbName() name.
     * An exception from the retry is not caught and reaches the caller.
     */
    private static SharkDaoSession openSharkSessionWithHandler(Context applicationContext, String dbName, Object handlerLock, boolean writable) {
		// The handler is not given to openDatabase here; it is used only from the catch block.
		IBUSharkDatabaseErrorHandler ibuSharkDatabaseErrorHandler = new IBUSharkDatabaseErrorHandler(handlerLock);
		SharkDaoSession sharkDaoSession;
		try {
			SQLiteDatabase instance = SQLiteDatabase.openDatabase(applicationContext.getDatabasePath(dbName).toString(),
					null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | (writable ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READONLY));
			SharkDaoMaster sharkDaoMaster = new SharkDaoMaster(instance);
			// The true flag asks for if-not-exists creation, so a new or partly built file gets
			// its tables.
			if (writable) SharkDaoMaster.createAllTables(sharkDaoMaster.getDatabase(), true);
			sharkDaoSession = sharkDaoMaster.newSession(IdentityScopeType.None);
			LogcatUtil.info("shark_log_db_obtain", String.format("get writable database %s success", dbName));
		} catch (Exception e) {
			Map<String, Object> tags = new HashMap<>();
			tags.put("dbName", dbName);
			tags.put("error", e.getMessage());
			Shark.getConfiguration().getLogIntercepter().logEventData("key.shark.db.getwritable.error", tags);
			LogcatUtil.logWarn("shark_log_db_obtain", String.format("get writable database %s error, retry once", dbName));
			// The retry repeats the same flags and table setup. A success is then logged to the
			// interceptor under a separate retry key.
			ibuSharkDatabaseErrorHandler.handleCorruption(DBHelper.getFullDbName());
			SQLiteDatabase instance = SQLiteDatabase.openDatabase(applicationContext.getDatabasePath(dbName).toString(),
					null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | (writable ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READONLY));
			SharkDaoMaster sharkDaoMaster = new SharkDaoMaster(instance);
			if (writable) SharkDaoMaster.createAllTables(sharkDaoMaster.getDatabase(), true);
			sharkDaoSession = sharkDaoMaster.newSession(IdentityScopeType.None);
			Shark.getConfiguration().getLogIntercepter().logEventData("key.shark.db.getwritable.retry.success", null);
			LogcatUtil.debug("shark_log_db_obtain", "get writable db retry after db corrupted success");
		}
		return sharkDaoSession;
	}

	/**
	 * An open either returns a session or throws out of the synchronized block, so this never
	 * caches null, and after a throw the next call tries again.
	 */
	public static SharkDaoSession getErrorHandlerSession(Context applicationContext) {
		synchronized (errorHandlerLock) {

			if (errorHandlerSession == null) {
				errorHandlerSession = openSharkSessionWithHandler(applicationContext, DBHelper.getFullDbName(), errorHandlerLock, true);
			}

			return errorHandlerSession;
		}
	}

	/**
	 * As with the error-handler session, a failed retry throws to the caller, and sharkSession
	 * stays null for the next attempt.
	 */
	@NonNull
    public static SharkDaoSession getIncrementSession(Context applicationContext) {
        synchronized (incrementLock) {
            if (sharkSession == null) {
				sharkSession = openIncrementSession(applicationContext, DBHelper.getIncrementDbName(), incrementLock, true);
			}
            return sharkSession;
        }
    }

	private static SharkDaoSession openIncrementSession(Context applicationContext, String dbName, Object handlerLock, boolean writable) {
		// This handler is also passed to openDatabase, so SQLite can report corruption to it in
		// addition to the explicit call in the catch block.
		IBUSharkIncrementDatabaseErrorHandler ibuSharkDatabaseErrorHandler = new IBUSharkIncrementDatabaseErrorHandler(handlerLock);
		SharkDaoSession sharkDaoSession;
		try {
			SQLiteDatabase instance = SQLiteDatabase.openDatabase(applicationContext.getDatabasePath(dbName).toString(),
					null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | (writable ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READONLY), ibuSharkDatabaseErrorHandler);
			SharkDaoMaster sharkDaoMaster = new SharkDaoMaster(instance);
			if (writable) SharkDaoMaster.createAllTables(sharkDaoMaster.getDatabase(), true);
			sharkDaoSession = sharkDaoMaster.newSession(IdentityScopeType.None);
			LogcatUtil.info("shark_log_db_obtain", String.format("get writable database %s success", dbName));
		} catch (Exception e) {
			Map<String, Object> tags = new HashMap<>();
			tags.put("dbName", dbName);
			tags.put("error", e.getMessage());
			Shark.getConfiguration().getLogIntercepter().logEventData("key.shark.db.getwritable.error", tags);
			LogcatUtil.logWarn("shark_log_db_obtain", String.format("get writable database %s error, retry once", dbName));
			// Called with null here, unlike the DBHelper.getFullDbName() name passed in
			// openSharkSessionWithHandler.
			ibuSharkDatabaseErrorHandler.handleCorruption(null);
			SQLiteDatabase instance = SQLiteDatabase.openDatabase(applicationContext.getDatabasePath(dbName).toString(),
					null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | (writable ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READONLY), ibuSharkDatabaseErrorHandler);
			SharkDaoMaster sharkDaoMaster = new SharkDaoMaster(instance);
			if (writable) SharkDaoMaster.createAllTables(sharkDaoMaster.getDatabase(), true);
			sharkDaoSession = sharkDaoMaster.newSession(IdentityScopeType.None);
			Shark.getConfiguration().getLogIntercepter().logEventData("key.shark.db.getwritable.retry.success", null);
			LogcatUtil.debug("shark_log_db_obtain", "get writable db retry after db corrupted success");
		}
		return sharkDaoSession;
	}



	/**
	 * Read-only and never created here. A null from openSharkSession is not kept, so later calls
	 * retry, and clearSessions does not reset this field.
	 */
	public static SharkDaoSession getAltSession(Context applicationContext) {
		synchronized (altLock) {

			if (altSession == null) {
				altSession = openSharkSession(applicationContext, DBHelper.getOriginDbName(), false);
			}

			return altSession;
		}
	}

	/**
	 * OpenHelper runs the schema's onCreate or onUpgrade, and getWritableDatabase creates the file
	 * if needed. An exception propagates and leaves siteSession null.
	 */
	public static SiteDaoSession getSiteSession(Context applicationContext) {
		synchronized (siteLock) {
			if (siteSession == null) {
				SQLiteDatabase instance = new SiteDaoMaster.OpenHelper(applicationContext, DBHelper.getSiteDbName(), null, new DefaultDatabaseErrorHandler()).getWritableDatabase();
				siteSession = new SiteDaoMaster(instance).newSession(IdentityScopeType.None);
			}

			return siteSession;
		}
	}

	/**
	 * Resets the increment, base, locale and site sessions; altSession and errorHandlerSession
	 * stay cached. currentLocale is kept, but getLocaleSession reopens anyway because
	 * localeSession becomes null.
	 */
	@SuppressLint("infer")
	public static void clearSessions() {
		sharkSession = null;
		sharkSessionCache = null;
		localeSession = null;
		siteSession = null;
	}

	/**
	 * Holding localeLock means this waits for a running getLocaleSession. The next call then
	 * reopens even if the locale has not changed.
	 */
	public static void clearLocaleSession() {
		synchronized (localeLock) {
			localeSession = null;
		}
	}

}
