/*
 * Shows short toasts through the application context, so callers need no Activity at hand.
 */
package ctrip.android.imkit.dependent;

import android.widget.Toast;

import androidx.annotation.LayoutRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

public class ChatCommonUtil {

    /**
     * When the PatchProxy check reports isSupported, a hot patch has handled the call and the
     * method returns before the trace markers; on the normal path AppMethodBeat.i and
     * AppMethodBeat.o stay paired.
     */
    public static void showToast(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 18150, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12871);
        Toast.makeText(BaseContextUtil.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        AppMethodBeat.o(12871);
    }

    /**
     * After the patch check, delegates to the one-argument overload.
     */
    public static void showToast(String msg, @LayoutRes int layoutId) {
        if (PatchProxy.proxy(new Object[]{msg, new Integer(layoutId)}, null, changeQuickRedirect, true, 18151, new Class[]{String.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(12873);
        showToast(msg);
        AppMethodBeat.o(12873);
    }

    /**
     * Redirect field that every PatchProxy.proxy call in this class consults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
