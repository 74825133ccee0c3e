/*
 * Null-tolerant equality and hashing: the Object overload of equals compares byte arrays by
 * content, object arrays deeply and other values by a.equals(b). The Map overload checks size,
 * then each key, then each value through that Object overload. Every method first returns the
 * PatchProxy result when it is supported; otherwise it runs its body between AppMethodBeat.i and
 * AppMethodBeat.o, with one id per method.
 */
package com.android.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.Map;

public class ObjectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean equals(Object a, Object b) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{a, b}, null, changeQuickRedirect, true, 4631, new Class[]{Object.class, Object.class});
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        AppMethodBeat.i(17577);
        if (a != null) {
            // Both arguments must be the same array kind; a byte[] compared with an Object[] falls
            // through to a.equals(b), which for arrays compares identity.
            if ((a instanceof byte[]) && (b instanceof byte[])) {
                boolean result = Arrays.equals((byte[]) a, (byte[]) b);
                AppMethodBeat.o(17577);
                return result;
            } else if ((a instanceof Object[]) && (b instanceof Object[])) {
                // deepEquals recurses into nested arrays, so two Object[] that each hold an equal
                // int[] compare equal.
                boolean result = Arrays.deepEquals((Object[]) a, (Object[]) b);
                AppMethodBeat.o(17577);
                return result;
            } else {
                boolean result = a.equals(b);
                AppMethodBeat.o(17577);
                return result;
            }
        }
        // Reached only when a is null, so the result is true just when b is null too.
        boolean bothNull = b == null;
        AppMethodBeat.o(17577);
        return bothNull;
    }

    public static int hashCode(Object obj) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 4629, new Class[]{Object.class});
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        AppMethodBeat.i(17573);
        if (obj != null) {
            int hashCode = obj.hashCode();
            AppMethodBeat.o(17573);
            return hashCode;
        }
        AppMethodBeat.o(17573);
        return 0;
    }

    public static boolean equals(Map<?, ?> m1, Map<?, ?> m2) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{m1, m2}, null, changeQuickRedirect, true, 4630, new Class[]{Map.class, Map.class});
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        AppMethodBeat.i(17575);
        if (m1 == null) {
            boolean bothNull = m2 == null;
            AppMethodBeat.o(17575);
            return bothNull;
        } else if (m2 == null || m1.size() != m2.size()) {
            AppMethodBeat.o(17575);
            return false;
        } else {
            for (Map.Entry<?, ?> entry : m1.entrySet()) {
                // containsKey is needed because get returns null both for a missing key and for a
                // key mapped to null; without it, {a=null} and {b=null} would match.
                if (!m2.containsKey(entry.getKey())) {
                    AppMethodBeat.o(17575);
                    return false;
                } else if (!equals(entry.getValue(), m2.get(entry.getKey()))) {
                    AppMethodBeat.o(17575);
                    return false;
                }
            }
            AppMethodBeat.o(17575);
            return true;
        }
    }
}
