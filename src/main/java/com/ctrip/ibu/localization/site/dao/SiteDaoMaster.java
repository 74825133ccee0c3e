/*
 * Defines the site database schema, at version 1, with a currency table and a locale table. The
 * master registers both DAO classes so that each session it creates can look up their configs.
 * OpenHelper creates the tables on a fresh file and on an upgrade drops both tables and recreates
 * them, discarding their rows.
 */
package com.ctrip.ibu.localization.site.dao;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.ctrip.ibu.localization.dbcore.IBUDatabaseOpenHelper;
import com.ctrip.ibu.localization.dbcore.IBUStandardDatabase;
import com.ctrip.ibu.localization.util.LogcatUtil;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class SiteDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;
    /**
     * IBUStandardDatabase adapts the platform database to greenDAO's Database type so the second
     * constructor can be reused.
     */
    public SiteDaoMaster(SQLiteDatabase db) {
        this(new IBUStandardDatabase(db));
    }

    public SiteDaoMaster(Database db){
        super(db, SCHEMA_VERSION);
        // SiteDaoSession looks up both classes in daoConfigMap, so each DAO it builds must be
        // registered here.
        registerDaoClass(IBUCurrencyDao.class);
        registerDaoClass(IBULocaleDao.class);
    }

    /**
     * onCreate passes false on a new file; passing true makes the call safe to repeat on an
     * existing schema.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        IBUCurrencyDao.createTable(db, ifNotExists);
        IBULocaleDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        IBUCurrencyDao.dropTable(db, ifExists);
        IBULocaleDao.dropTable(db, ifExists);
    }

    /**
     * Uses an OpenHelper with no error handler and returns a Session-scoped session.
     * SessionManager.getSiteSession instead passes a DefaultDatabaseErrorHandler and uses
     * IdentityScopeType.None.
     */
    public static SiteDaoSession openSession(Context context,String dbName) {
        Database db = new SiteDaoMaster.OpenHelper(context, dbName).getWritableDb();
        SiteDaoSession newSession = new SiteDaoMaster(db).newSession();

        return newSession;
    }

    public static class OpenHelper extends IBUDatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            this(context, name, (SQLiteDatabase.CursorFactory) null);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            this(context, name, factory, null);
        }
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
            super(context, name, factory, SCHEMA_VERSION, errorHandler);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            super.onCreate(db);
        }

        @Override
        public void onCreate(Database db) {
            // False is used because onCreate runs on a file whose tables do not exist yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any upgrade wipes the currency and locale rows; stored data survives only while
            // SCHEMA_VERSION stays unchanged.
            LogcatUtil.debug("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    @Override
    public SiteDaoSession newSession() {
        // The Session scope caches entities by key for this session's lifetime, until
        // SiteDaoSession.clear empties them.
        return new SiteDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public SiteDaoSession newSession(IdentityScopeType type) {
        return new SiteDaoSession(db, type, daoConfigMap);
    }

}
