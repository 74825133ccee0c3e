/*
 * Prepares the shared package database from a copy bundled as a raw resource, and rebuilds it when
 * SQLite fails on it. upgradeDatabase checks a key-value flag keyed by the app's inner version
 * code and package build ID. When the flag is absent, the bundled file is copied over the database
 * path and the flag is set to false. Otherwise it logs the file size and registers a DbManage
 * exception handler that, on an SQLiteException for this database, drops the flag and copies the
 * file again. Progress markers accumulate in the static testSteps.
 */
package ctrip.android.basebusiness.db;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.ctrip.minotro.crn.db.EbkCRNDatabaseHandler;

import ctrip.android.basebusiness.R;
import ctrip.business.orm.DbManage;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CommonPackageDataBaseHandler extends EbkCRNDatabaseHandler {

    public static final String GET_COMMON_DB_HANDLER = "common/package/db/getDatabaseHandler"; // 获取 handler
    /**
     * Used both to locate the database file and to match, case-insensitively, the database name
     * passed to the exception handler.
     */
    public static final String KCommonPcakageDBName = "ctrip_package.db";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and never cleared here; a first run whose copy succeeds over an
     * existing file appends -1-3-31-32:<path>-33:true-34-35-36-4-5.
     */
    public static StringBuilder testSteps = new StringBuilder();

    public CommonPackageDataBaseHandler(DbManage.DBType dbType, String dbFullLocalPath) {
        super(dbType, dbFullLocalPath);
    }

    /*
     * 删除文件
     * @void
     */
    private void deleteCommonPcakageDB() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(17841);
        File dbFile = null;
        // From API 16 the file is resolved through the application's database directory; older
        // versions build the path from the inherited DB_PATH.
        if (DeviceUtil.getSDKVersionInt() >= 16) {
            dbFile = FoundationContextHolder.getApplication()
                    .getDatabasePath(KCommonPcakageDBName);
        } else {
            dbFile = new File(DB_PATH + "/" + KCommonPcakageDBName);
        }
        if (dbFile != null && dbFile.exists()) {
            dbFile.delete();
        }
        AppMethodBeat.o(17841);
    }

    private void deleteStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(17855);
        // The key changes with the inner version code or the package build ID, for example code
        // 100 and build abc give CommonPcakageDBCopy_100_abc, so a new build finds no flag and
        // copies again.
        String DbCopyKey = "CommonPcakageDBCopy_" + AppInfoConfig.getAppInnerVersionCode() + "_" + ctrip.android.basebusiness.env.Package.getPackageBuildID();
        // With the key gone, isNeedDBCopy returns its default of true.
        CTKVStorage.getInstance().remove("CommonPcakageDB",DbCopyKey);
        AppMethodBeat.o(17855);
    }

    private boolean initCommonPcakageDB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12557, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(17837);
        // Only an IOException is caught: the partial file is removed and the flag stays unset, so
        // the next upgradeDatabase attempts the copy again; other exceptions propagate to the
        // caller.
        boolean initSuccess = false;
        try {
            testSteps.append("-3");
            writeCommonPcakageDB();
            testSteps.append("-4");
            //保存状态
            saveStatus();
            testSteps.append("-5");
            initSuccess = true;
        } catch (IOException e) {
            initSuccess = false;
            e.printStackTrace();
            testSteps.append("-6:" + e.getMessage());
            deleteCommonPcakageDB();
            testSteps.append("-7");
        }
        AppMethodBeat.o(17837);
        return initSuccess;
    }

    private boolean isNeedDBCopy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12560, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(17852);
        String DbCopyKey = "CommonPcakageDBCopy_" + AppInfoConfig.getAppInnerVersionCode() + "_" + ctrip.android.basebusiness.env.Package.getPackageBuildID();
        // A missing key defaults to true, so a first launch or a removed flag means a copy is
        // needed.
        boolean isNeedDbCopy = CTKVStorage.getInstance().getBoolean("CommonPcakageDB", DbCopyKey, true);
        AppMethodBeat.o(17852);
        return isNeedDbCopy;
    }

    private void saveStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(17854);
        String DbCopyKey = "CommonPcakageDBCopy_" + AppInfoConfig.getAppInnerVersionCode() + "_" + ctrip.android.basebusiness.env.Package.getPackageBuildID();
        // Clearing the whole domain first drops flags from earlier versions, leaving only the
        // current key, set to false.
        CTKVStorage.getInstance().removeAllKeysByDomain("CommonPcakageDB");
        CTKVStorage.getInstance().setBoolean("CommonPcakageDB",DbCopyKey,false);
        AppMethodBeat.o(17854);
    }

    private void writeCommonPcakageDB() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(17848);
        File dbFile = null;
        if (DeviceUtil.getSDKVersionInt() >= 16) {
            testSteps.append("-31");
            dbFile = FoundationContextHolder.getApplication().getDatabasePath(KCommonPcakageDBName);
            testSteps.append("-32:" + dbFile);
        } else {
            dbFile = new File(DB_PATH + "/" + KCommonPcakageDBName);
        }
        // Any existing file is deleted first; the copy below runs only when nothing remains at the
        // path.
        if (dbFile != null && dbFile.exists()) {
            boolean deleteRet = dbFile.delete();
            testSteps.append("-33:" + deleteRet);
        }
        if (dbFile != null && !dbFile.exists()) {
            testSteps.append("-34");
            // The open DbManage connection for this database type is closed before the file is
            // rewritten.
            DbManage.closeDB(DbManage.DBType.DB_Common_Package);
            testSteps.append("-35");
            InputStream dbInputStream = FoundationContextHolder.getApplication().getResources().openRawResource(R.raw.ctrip_package);
            BufferedInputStream dbBufferedInputStream = new BufferedInputStream(dbInputStream);
            // The buffer is sized from available() and filled with one read, then written out
            // whole as the new database file.
            byte[] buffer = new byte[dbBufferedInputStream.available()];
            dbBufferedInputStream.read(buffer);
            FileOutputStream fos = new FileOutputStream(dbFile);
            fos.write(buffer);
            fos.close();
            testSteps.append("-36");
        }

        AppMethodBeat.o(17848);
    }

    @Override
    public boolean cleanDatabaseCache(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12556, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(17831);
        boolean cleanDatabaseCache = super.cleanDatabaseCache(context);
        AppMethodBeat.o(17831);
        return cleanDatabaseCache;
    }

    @Override
    public boolean upgradeDatabase(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12555, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(17828);
        // On the copy path the result is the copy outcome, and no exception handler is registered.
        if (isNeedDBCopy()) {
            testSteps.append("-1");
            boolean initRet = initCommonPcakageDB();
            AppMethodBeat.o(17828);
            return initRet;
        }

        testSteps.append("-2");
        try {
            // Diagnostics only: records the file size or whether the path was null, and any
            // exception here is swallowed so it cannot stop the upgrade.
            File dbFile = FoundationContextHolder.getContext().getDatabasePath(KCommonPcakageDBName);
            if (dbFile != null && dbFile.exists()) {
                FileInputStream fis = new FileInputStream(dbFile);
                int size = fis.available();
                testSteps.append("-s:" + size);
            } else {
                testSteps.append("-f:" + (dbFile == null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered each time the non-copy path runs.
        DbManage.setDbExceptionHandler(new DbManage.DBExceptionHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onException(Exception e, String dbName) {
                if (PatchProxy.proxy(new Object[]{e, dbName}, this, changeQuickRedirect, false, 12565, new Class[]{Exception.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(17817);
                try {
                    // Failures of other databases are ignored.
                    if (!StringUtil.equalsIgnoreCase(dbName, KCommonPcakageDBName)) {
                        AppMethodBeat.o(17817);
                        return;
                    }
                    // Removing the flag before recopying means that, if the copy fails, the next
                    // upgradeDatabase call still sees that a copy is needed; on success saveStatus
                    // sets the flag again.
                    if (e != null && e instanceof SQLiteException) {
                        deleteStatus();
                        initCommonPcakageDB();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("exception", e.getMessage());
                        map.put("name", "package");
                        UBTLogUtil.logDevTrace("o_delete_common_db_flag", map);
                        e.printStackTrace();
                    }
                } catch (Exception e1) {
                    // Catches everything so the handler itself never throws back into DbManage.
                    e1.printStackTrace();
                }
                AppMethodBeat.o(17817);
            }
        });

        AppMethodBeat.o(17828);
        // The non-copy path reports success whatever state the file is in.
        return true;
    }
}
