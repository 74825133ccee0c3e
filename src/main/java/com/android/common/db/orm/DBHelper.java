/*
 * Holds the process-wide ORM database entry point: initOrm stores the Context and creates the
 * single DBHelper, whose constructor builds the default DaoConfig for common.db version 1. Callers
 * get a DbManager from getDb, which hands either that default or their own config to
 * DbManagerImpl.getInstance. The patchable methods first ask PatchProxy whether a loaded patch
 * handles the call, returning its result if so, and wrap their bodies in paired AppMethodBeat
 * trace markers.
 */
package com.android.common.db.orm;

import android.content.Context;

import com.android.common.db.orm.eg.Child;
import com.android.common.db.orm.eg.Parent;
import com.android.common.db.orm.table.EntityObj;
import com.android.common.db.orm.table.TableEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Describe:数据库操作类
 */
public class DBHelper {
    public static final String DB_NAME = "common.db";
    public static final int DB_VERSION = 1;
    /**
     * Passed to every PatchProxy.proxy call here; when the returned result reports isSupported,
     * the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily in getInstance; null until getInstance or initOrm runs.
     */
    private static DBHelper dbHelper;
    private final DbManager.DaoConfig defDaoConfig;
    /**
     * Static so getContext can return it without an instance; null until initOrm is called.
     */
    private static Context context;


    /**
     * Private so instances come only from getInstance; the DaoConfig built here is shared by every
     * getDb() caller and never rebuilt.
     */
    private DBHelper() {
        AppMethodBeat.i(7455);
        defDaoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION)
                .setTableCreateListener((db, table) -> {
                    if (PatchProxy.proxy(new Object[]{db, table}, null, changeQuickRedirect, true, 2024,
                            new Class[]{DbManager.class, TableEntity.class}).isSupported) {
                        return;
                    }
                    // Logs the name of each table passed to this create listener.
                    Logger.d(table.getName());
                })
                .setDbOpenListener(db -> {
                    if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect, true, 2023,
                            new Class[]{DbManager.class}).isSupported) {
                        return;
                    }
                    // 开启WAL, 对写入加速提升巨大
                    db.getDatabase().enableWriteAheadLogging();
                })
                .setDbUpgradeListener((db, oldVersion, newVersion) -> {
                });
        AppMethodBeat.o(7455);
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build separate
     * instances.
     */
    public static synchronized DBHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2017, new Class[0]);
        if (proxyResult.isSupported) {
            return (DBHelper) proxyResult.result;
        }
        AppMethodBeat.i(7462);
        if (dbHelper == null) {
            dbHelper = new DBHelper();
        }
        AppMethodBeat.o(7462);
        return dbHelper;
    }

    /**
     * Stores the context before creating the singleton; calling it again replaces the context but
     * keeps the existing instance.
     */
    public static void initOrm(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2016,
                new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7458);
        DBHelper.context = context;
        getInstance();
        AppMethodBeat.o(7458);
    }

    // 异步批量操作数据库的示例
    public static void sample() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2020, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7480);
        // A separate config with the same name and version as the default; its open listener also
        // turns on WAL, but table creation is not logged.
        final DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION)
                .setTableCreateListener((db, table) -> {
                })
                .setDbOpenListener(db -> {
                    if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect, true, 2022,
                            new Class[]{DbManager.class}).isSupported) {
                        return;
                    }
                    // 开启WAL, 对写入加速提升巨大
                    db.getDatabase().enableWriteAheadLogging();
                })
                .setDbUpgradeListener((db, oldVersion, newVersion) -> {
                });

        //noinspection unchecked
        Observable.just(0)
                .subscribe(s -> {
                    if (PatchProxy.proxy(new Object[]{config, s}, null, changeQuickRedirect, true, 2021,
                            new Class[]{DbManager.DaoConfig.class, Integer.class}).isSupported) {
                        return;
                    }
                    // With no scheduler set, this lambda runs synchronously on the calling thread
                    // during subscribe, and any exception thrown from here goes to Logger::d.
                    DbManager db = getInstance().getDb(config);
                    Child child = new Child();
                    child.setName("child's name");
                    // Takes the first parent whose id is 1, 3 or 6; if none exists the child is
                    // saved without a parent id.
                    Parent parent = db.selector(EntityObj.createObj(Parent.class))
                            .where("id", "in", new int[]{1, 3, 6}).findFirst();
                    String QT = "";
                    if (parent != null) {
                        child.setParentId(parent.getId());
                        QT = QT +"first parent:"+parent+"\n";
                    }
                    parent = new Parent();
                    parent.name = "测试" + System.currentTimeMillis();
                    parent.setAdmin(true);
                    parent.setEmail("user1@mail.example");
                    parent.setTime(new Date());
                    parent.setDate(new java.sql.Date(new Date().getTime()));
                    // The child's parentId comes from the row found above, not from this newly
                    // saved parent.
                    db.saveBindingId(EntityObj.createObj(parent));
                    db.saveBindingId(EntityObj.createObj(child));
                    List<Child> children = db.selector(EntityObj.createObj(Child.class)).findAll();
                    QT = QT + "children size:"+children.size()+"\n";
                    if(children.size()>0){
                        QT = QT + "last children:"+children.get(children.size()-1)+"\n";
                    }
                    // The cutoff is now minus one day plus three hours, i.e. 21 hours ago: at
                    // 12:00 it becomes 15:00 the previous day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -1);
                    calendar.add(Calendar.HOUR,3);
                    // At most 10 parents with id below 54 and time after the cutoff, in ascending
                    // id order.
                    List<Parent> parents = db.selector(EntityObj.createObj(Parent.class)).where("id", "<", 54).and("time", ">", calendar.getTime()).orderBy("id").limit(10).findAll();
                    QT = QT +"find parent size:"+parents.size()+"\n";
                    if(parents.size()>0){
                        QT = QT +"last parent:"+parents.get(parents.size()-1)+"\n";
                    }
                    parent.name = "haha123";
                    parent.setEmail("user2@mail.example");
                }, Logger::d);
        AppMethodBeat.o(7480);
    }

    /**
     * 获取默认配置的数据库对象
     */
    public DbManager getDb() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2018, new Class[0]);
        if (proxyResult.isSupported) {
            return (DbManager) proxyResult.result;
        }
        AppMethodBeat.i(7471);
        // Every call shares the config built once in the constructor.
        DbManager db = getDb(defDaoConfig);
        AppMethodBeat.o(7471);
        return db;
    }

    public DbManager getDb(DbManager.DaoConfig config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 2019,
                new Class[]{DbManager.DaoConfig.class});
        if (proxyResult.isSupported) {
            return (DbManager) proxyResult.result;
        }
        AppMethodBeat.i(7475);
        // A null config falls back to the default, so getDb(null) acts like getDb(); the trace
        // exit is recorded on this branch too, keeping entry and exit paired.
        if (config == null) {
            DbManager db = DbManagerImpl.getInstance(getDaoConfig());
            AppMethodBeat.o(7475);
            return db;
        }
        DbManager db = DbManagerImpl.getInstance(config);
        AppMethodBeat.o(7475);
        return db;
    }

    /**
     * Returns null before initOrm is called.
     */
    public static Context getContext() {
        return context;
    }

    public DbManager.DaoConfig getDaoConfig() {
        return defDaoConfig;
    }
}
