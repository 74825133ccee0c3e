/*
 * Sets up the greenDAO schema of eight entity tables at version 8 and hands out sessions over one
 * database. The static createAllTables and dropAllTables call each table's DAO create or drop
 * helper in the same fixed order. OpenHelper runs createAllTables when a database is first
 * created; DevOpenHelper, on any version change, drops every table and rebuilds them, losing all
 * stored rows. A DaoMaster registers each DAO class in its constructor, which fills the inherited
 * daoConfigMap. The newSession methods then build a DaoSession from that map.
 */
package ctrip.android.imlib.sdk.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the superclass and to both open helper constructors; a stored version that differs
     * from it triggers the helper's onUpgrade, which in DevOpenHelper drops and rebuilds
     * everything.
     */
    public static final int SCHEMA_VERSION = 8;
    /**
     * Patch redirect slot read by each PatchProxy.proxy call in this class; when the proxy result
     * reports isSupported, the method body is skipped and the proxy's result, if any, is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array; if the proxy
        // handles the call, no tables are created here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 20269, new Class[]{Database.class, boolean.class}).isSupported) {
            return;
        }
        // AppMethodBeat.i and the matching o use the same id to bracket the body for method
        // tracing; the early return above skips both.
        AppMethodBeat.i(12314);
        // ifNotExists is forwarded unchanged to every table's createTable.
        ConversationDao.createTable(db, ifNotExists);
        GroupInfoDao.createTable(db, ifNotExists);
        GroupMemberDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        SyncFlagDao.createTable(db, ifNotExists);
        ThreadDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        ContactInfoDao.createTable(db, ifNotExists);
        AppMethodBeat.o(12314);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 20270, new Class[]{Database.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12316);
        // Covers the same eight DAOs in the same order as createAllTables, so a drop followed by a
        // create restores every table.
        ConversationDao.dropTable(db, ifExists);
        GroupInfoDao.dropTable(db, ifExists);
        GroupMemberDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        SyncFlagDao.dropTable(db, ifExists);
        ThreadDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        ContactInfoDao.dropTable(db, ifExists);
        AppMethodBeat.o(12316);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 20271,
                new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (DaoSession) result.result;
        }
        AppMethodBeat.i(12317);
        // getWritableDb opens the file and runs onCreate or onUpgrade as needed, so a version
        // mismatch wipes all tables before the session is made.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoSession session = new DaoMaster(db).newSession_2();
        AppMethodBeat.o(12317);
        return session;
    }

    /**
     * Wraps the raw Android database in StandardDatabase and delegates, so both constructors
     * register the same DAOs.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
        AppMethodBeat.i(12319);
        AppMethodBeat.o(12319);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        AppMethodBeat.i(12320);
        // Each registration adds a DaoConfig keyed by the DAO class to daoConfigMap; DaoSession
        // looks configs up by these exact classes, so a DAO left out here makes the session
        // constructor throw.
        registerDaoClass(ConversationDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(GroupMemberDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(SyncFlagDao.class);
        registerDaoClass(ThreadDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(ContactInfoDao.class);
        AppMethodBeat.o(12320);
    }

    /**
     * Uses IdentityScopeType.Session, so the session caches loaded entities by key; the
     * no-argument newSession forwards here.
     */
    public DaoSession newSession_2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20272, new Class[0]);
        if (result.isSupported) {
            return (DaoSession) result.result;
        }
        AppMethodBeat.i(12321);
        DaoSession session = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
        AppMethodBeat.o(12321);
        return session;
    }

    /**
     * Same as newSession_2, but the caller picks the identity scope, for example
     * IdentityScopeType.None for no entity caching.
     */
    public DaoSession newSession_3(IdentityScopeType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20273,
                new Class[]{IdentityScopeType.class});
        if (result.isSupported) {
            return (DaoSession) result.result;
        }
        AppMethodBeat.i(12322);
        DaoSession session = new DaoSession(db, type, daoConfigMap);
        AppMethodBeat.o(12322);
        return session;
    }
    /**
     * Forwards the greenDAO base entry point to newSession_2, so callers holding only the base
     * type still get a DaoSession.
     */
    @Override
    public AbstractDaoSession newSession() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20275, new Class[0]);
        if (result.isSupported) {
            return (AbstractDaoSession) result.result;
        }
        return newSession_2();
    }
    /**
     * Forwards to newSession_3 with the caller's scope type.
     */
    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20274,
                new Class[]{IdentityScopeType.class});
        if (result.isSupported) {
            return (AbstractDaoSession) result.result;
        }
        return newSession_3(type);
    }

    /**
     * Calls {@link DaoMaster#createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Both constructors fix the helper to SCHEMA_VERSION, which decides whether opening a
         * database runs onCreate or an upgrade.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 20277,
                    new Class[]{Database.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(12312);
            // false fits here because onCreate runs only for a newly created database, where none
            // of the tables exist yet.
            DaoMaster.createAllTables(db, false);
            AppMethodBeat.o(12312);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Inherits creation from OpenHelper and only replaces upgrade handling.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this,
                    changeQuickRedirect, false, 20276, new Class[]{Database.class, int.class, int.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(12311);
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ")
                    .append(newVersion).append(" by dropping all tables");
            // Drops with ifExists true, then reuses onCreate to rebuild; every row in the eight
            // tables is lost whatever the two version numbers are, including a downgrade path
            // reaching here.
            dropAllTables(db, true);
            onCreate(db);
            AppMethodBeat.o(12311);
        }
    }

}
