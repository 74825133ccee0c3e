/*
 * Starts KeepNoticeService from the given Application. Any exception the start call throws is
 * printed and not passed on to the caller, and a hot patch installed through PatchProxy can
 * replace the whole call.
 */
package com.ctrip.minotro.aphone.keep;

import android.app.Application;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class Keep {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startNoticeService(Application app) {
        // When a patch reports isSupported, the service is not started here at all.
        if (PatchProxy.proxy(new Object[]{app}, (Object) null, changeQuickRedirect, true, 7570, new Class[]{Application.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4645);
        try {
            app.startService(new Intent(app, KeepNoticeService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4645);
    }
}
