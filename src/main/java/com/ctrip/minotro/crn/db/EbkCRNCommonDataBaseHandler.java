/*
 * Copies a bundled raw database resource into the app's database directory as ctrip_common.db, at
 * most once for each value of EbkCRNCommonConfig.INNER_VERSION. upgradeDatabase reads a boolean
 * from the "CommonDB" preferences under a key built from that inner version. The default of true
 * means a copy is needed, which then runs through initCommonDB. The copy deletes any existing
 * file, closes the DbManage common database, writes the resource bytes, and only then records
 * false so later calls skip the copy. If writing throws IOException, the file is deleted and the
 * flag stays unset, so the next upgrade call tries again.
 */
package com.ctrip.minotro.crn.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.app.helper.EbkFoundationContextHolder;
import com.ctrip.minotro.crn.sender.EbkCRNCommonConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.ai.R;
import ctrip.business.orm.DbManage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EbkCRNCommonDataBaseHandler extends EbkCRNDatabaseHandler {
    /**
     * Each method first hands its arguments to PatchProxy along with this field; when the returned
     * result reports isSupported, that result is returned in place of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Name of the file under the application's database path; EbkCRNDBManager also passes it to
     * the constructor as the database name.
     */
    public static final String KCommonDBName = "ctrip_common.db";

    /**
     * The superclass constructor registers this type and file name through DbManage.configDB.
     */
    public EbkCRNCommonDataBaseHandler(DbManage.DBType type, String dataBaseName) {
        super(type, dataBaseName);
    }

    @Override
    public boolean upgradeDatabase(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11574, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(5458);
        if (isNeedDBCopy()) {
            boolean ret = initCommonDB();
            AppMethodBeat.o(5458);
            return ret;
        }
        AppMethodBeat.o(5458);
        return true;
    }

    @Override
    public boolean cleanDatabaseCache(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11575, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(5467);
        // Nothing is cleared here beyond the base behaviour, which returns true.
        boolean ret = super.cleanDatabaseCache(context);
        AppMethodBeat.o(5467);
        return ret;
    }

    private boolean initCommonDB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11576, new Class[0]);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(5474);
        // saveStatus runs only after writeCommonDB returns normally, so the version is never
        // marked as copied after a failed write. On IOException the possibly partial file is
        // removed and false is returned.
        boolean result = false;
        try {
            writeCommonDB();
            saveStatus();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            deleteCommonDB();
        }
        AppMethodBeat.o(5474);
        return result;
    }

    private void deleteCommonDB() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11577, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(5483);
        File commDB = EbkFoundationContextHolder.getContext().getDatabasePath(KCommonDBName);
        if (commDB != null && commDB.exists()) {
            commDB.delete();
        }
        AppMethodBeat.o(5483);
    }

    private void writeCommonDB() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11578, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(5498);
        File commDB = EbkFoundationContextHolder.getContext().getDatabasePath(KCommonDBName);

        // The old copy is removed first so that the bundled file fully replaces it rather than
        // being kept.
        if (commDB != null && commDB.exists()) {
            commDB.delete();
        }
        if (!commDB.exists()) {
            // The common database instance is closed before its file is rewritten, so no open
            // connection stays on the replaced file.
            DbManage.getInstance(EbkFoundationContextHolder.getContext(), DbManage.DBType.DB_Common).close();
            InputStream inputStream = EbkFoundationContextHolder.getContext().getResources().openRawResource(R.raw.ctrip_common);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            // The buffer is sized from available() and filled by a single read, then written to
            // the database file in one write.
            byte[] buffer = new byte[bis.available()];
            bis.read(buffer);
            FileOutputStream fos = new FileOutputStream(commDB);
            fos.write(buffer);
            fos.close();
        }
        AppMethodBeat.o(5498);
    }

    private boolean isNeedDBCopy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11579, new Class[0]);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(5508);
        SharedPreferences preferences = EbkFoundationContextHolder.getContext().getSharedPreferences("CommonDB", Context.MODE_PRIVATE);
        // The key has the form "CommonDBCopy_" followed by the inner version, and it defaults to
        // true, so any inner version that has never been saved counts as needing a copy.
        boolean result = preferences.getBoolean("CommonDBCopy" + "_" + EbkCRNCommonConfig.INNER_VERSION, true);
        AppMethodBeat.o(5508);
        return result;
    }

    private void saveStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11580, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(5517);
        SharedPreferences preferences = EbkFoundationContextHolder.getContext().getSharedPreferences("CommonDB", Context.MODE_PRIVATE);
        String key = "CommonDBCopy" + "_" + EbkCRNCommonConfig.INNER_VERSION;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, false);
        // commit writes synchronously, so the flag is stored before initCommonDB reports success.
        editor.commit();
        AppMethodBeat.o(5517);
    }
}
