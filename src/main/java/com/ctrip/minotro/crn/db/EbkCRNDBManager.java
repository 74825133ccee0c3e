/*
 * Entry point that builds a handler for the DB_Common database file ctrip_common.db and runs its
 * upgrade, which copies the bundled file when the current inner version is not yet recorded.
 */
package com.ctrip.minotro.crn.db;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.orm.DbManage;

public class EbkCRNDBManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void doDatabaseUpgrade(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11581, new Class[]{Context.class}).isSupported)
            return;
        AppMethodBeat.i(5462);
        EbkCRNCommonDataBaseHandler commonDBHandler = new EbkCRNCommonDataBaseHandler(DbManage.DBType.DB_Common, EbkCRNCommonDataBaseHandler.KCommonDBName);
        // The boolean result is discarded, so a failed copy is not reported to the caller.
        commonDBHandler.upgradeDatabase(context);
        AppMethodBeat.o(5462);
    }
}
