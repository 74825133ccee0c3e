/*
 * Base class for database handlers. Its constructors register database types and file names with
 * DbManage.configDB as soon as an instance is built. upgradeDatabase and cleanDatabaseCache return
 * true by default, and subclasses such as EbkCRNCommonDataBaseHandler replace them with real work.
 * The isDbFileExist overloads test for files under the application's database path, which is
 * resolved through FoundationContextHolder.
 */
package com.ctrip.minotro.crn.db;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.orm.DB;
import ctrip.business.orm.DbManage;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;

public abstract class EbkCRNDatabaseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String DB_PATH = "databases";
    public static File fileUserinfoDb;

    private String dbFileName;
    private DbManage.DBType dbType;

    /**
     * Stores the name and type so the getters and the no-argument isDbFileExist can use them, then
     * registers the pair.
     */
    public EbkCRNDatabaseHandler(DbManage.DBType type, String dataBaseName) {
        AppMethodBeat.i(5457);
        this.dbFileName = dataBaseName;
        this.dbType = type;
        DbManage.configDB(this.dbType, this.dbFileName);
        AppMethodBeat.o(5457);
    }

    /**
     * Registers types and names pairwise by index, and only when both arrays have the same length;
     * on a mismatch nothing is registered. This form never sets dbFileName or dbType, so
     * getDbFileName and getDbType return null.
     */
    public EbkCRNDatabaseHandler(DbManage.DBType[] dbTypes, String[] dataBaseNames) {
        AppMethodBeat.i(5469);
        if (dbTypes.length == dataBaseNames.length) {
            for (int i = 0; i < dataBaseNames.length; i++) {
                DbManage.configDB(dbTypes[i], dataBaseNames[i]);
            }
        }
        AppMethodBeat.o(5469);
    }

    public String getDbFileName() {
        return dbFileName;
    }

    public DbManage.DBType getDbType() {
        return dbType;
    }

    /**
     * Returning true means there is nothing to upgrade; subclasses override this to do their own
     * work.
     */
    public boolean upgradeDatabase(Context context) {
        return true;
    }

    public boolean cleanDatabaseCache(Context context) {
        return true;
    }

    /**
     * True only when getDatabasePath returns a file for this handler's name and that file exists.
     */
    public boolean isDbFileExist() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11582, new Class[0]);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(5511);
        boolean isExist = true;
        File fileDb = FoundationContextHolder.getApplication().getDatabasePath(dbFileName);
        if (fileDb == null || !fileDb.exists()) {
            isExist = false;
        }
        AppMethodBeat.o(5511);
        return isExist;
    }

    public boolean isDbFileExist(String dbFileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dbFileName}, this, changeQuickRedirect, false, 11583, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(5520);
        boolean isExist = true;
        File fileDb = FoundationContextHolder.getApplication().getDatabasePath(dbFileName);
        if (fileDb == null || !fileDb.exists()) {
            isExist = false;
        }
        AppMethodBeat.o(5520);
        return isExist;
    }

    /**
     * True only if every named file exists; the loop stops at the first missing one, and an empty
     * array gives true.
     */
    public boolean isDbFileExist(String[] dbFileNames) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dbFileNames}, this, changeQuickRedirect, false, 11584, new Class[]{String[].class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(5533);
        boolean isExist = true;
        for (int i = 0; i < dbFileNames.length; i++) {
            File fileDb = FoundationContextHolder.getApplication().getDatabasePath(dbFileNames[i]);
            if (fileDb == null || !fileDb.exists()) {
                isExist = false;
                break;
            }
        }
        AppMethodBeat.o(5533);
        return isExist;
    }

    public static DB getUserInfoDB(Context context) {
        return null;
    }
}
