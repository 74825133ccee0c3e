/*
 * Shows a message as a short Android toast. show is an instance method, so callers need a
 * GalleryToast object and a context to display with.
 */
package com.android.common.photo.utils;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * gallery toast helper.
 *
 */
public class GalleryToast {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void show(Context context, CharSequence msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,msg}, this, changeQuickRedirect, false, 3673, new Class[]{Context.class, CharSequence.class});
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(9807);
        // LENGTH_SHORT fixes the duration, and the message is shown as given.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        AppMethodBeat.o(9807);
    }
}
