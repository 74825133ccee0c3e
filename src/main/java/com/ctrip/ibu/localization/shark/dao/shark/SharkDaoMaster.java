package com.ctrip.ibu.localization.shark.dao.shark;

import android.database.sqlite.SQLiteDatabase;

import com.ctrip.ibu.localization.dbcore.IBUStandardDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of a Shark translation database (translations and increment versions). The databases come
 * ready-made (assets, downloads), so this master opens them as they are.
 */
public class SharkDaoMaster extends AbstractDaoMaster {
    /**
     * The schema version handed to greenDAO. Tables are created only through createAllTables.
     */
    public static final int SCHEMA_VERSION = 1;

    public SharkDaoMaster(SQLiteDatabase db) {
        this(new IBUStandardDatabase(db));
    }

    public SharkDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO must be registered here. The session reads its config from daoConfigMap by DAO
        // class.
        registerDaoClass(MultiLanguageDao.class);
        registerDaoClass(ModuleUpdateDao.class);
    }

    /**
     * With ifNotExists true, an existing database keeps its tables and data. This also creates the
     * translation unique index.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MultiLanguageDao.createTable(db, ifNotExists);
        ModuleUpdateDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        MultiLanguageDao.dropTable(db, ifExists);
        ModuleUpdateDao.dropTable(db, ifExists);
    }

    @Override
    public SharkDaoSession newSession() {
        // Session scope: within a session, the same row read twice returns the same object until
        // clear.
        return new SharkDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public SharkDaoSession newSession(IdentityScopeType type) {
        return new SharkDaoSession(db, type, daoConfigMap);
    }
}
