/*
 * Opens a URI string through CTRouter.openUri and returns its boolean result, unless PatchProxy
 * marks the call as supported, in which case the proxy's result is returned and the router is not
 * called.
 */
package ctrip.base.commoncomponent.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.crouter.CTRouter;

public class CCOpenUri {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean openUri(Context context, String uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 31785, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return CTRouter.openUri(context, uri);
    }
}
