/*
 * Provides static emptiness checks on CharSequence values. isEmpty treats null and zero length as
 * empty, and isNotEmpty is its negation. isNull is stricter: it also matches text that trims to
 * nothing, and a String equal to "null".
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class StringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 3379, new Class[]{CharSequence.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(9709);
        if (text == null || text.length() == 0) {
            AppMethodBeat.o(9709);
            return true;
        } else {
            AppMethodBeat.o(9709);
            return false;
        }
    }

    /**
     * Delegates to isEmpty, so a null argument gives false.
     */
    public static boolean isNotEmpty(CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 3380, new Class[]{CharSequence.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(9710);
        boolean notEmpty = !isEmpty(text);
        AppMethodBeat.o(9710);
        return notEmpty;
    }

    public static boolean isNull(CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 3381, new Class[]{CharSequence.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(9711);
        // All three tests must pass for a false result. For example, "  " is not empty under
        // isEmpty but trims to "" here and returns true, while "null" returns true through the
        // last test.
        if (text != null && !"".equals(text.toString().trim()) && !"null".equals(text)) {
            AppMethodBeat.o(9711);
            return false;
        } else {
            AppMethodBeat.o(9711);
            return true;
        }
    }
}
