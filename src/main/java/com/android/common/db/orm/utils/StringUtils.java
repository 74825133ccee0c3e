/*
 * Tests a CharSequence for null or zero length and normalises strings whose trimmed form is
 * "null". Each method passes the same PatchProxy check and AppMethodBeat marks as the other
 * helpers before running its body.
 */
package com.android.common.db.orm.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class StringUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param charSequence 文本信息
     * @return 当字符串为null或者长度为0时返回true，否则返回false
     */
    public static boolean isNull(CharSequence charSequence) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 2237, new Class[]{CharSequence.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(8111);
        // Gives the same result as isEmptyOrNull, so whitespace-only text such as " " counts as
        // non-empty and returns false.
        boolean isNull = isEmptyOrNull(charSequence);
        AppMethodBeat.o(8111);
        return isNull;
    }

    /**
     * 当字符串为null或者长度为0时返回true，否则返回false
     */
    public static boolean isEmptyOrNull(CharSequence charSequence) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 2238, new Class[]{CharSequence.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(8113);
        if (charSequence == null || charSequence.length() == 0) {
            AppMethodBeat.o(8113);
            return true;
        }
        AppMethodBeat.o(8113);
        return false;
    }


    /**
     * 格式化
     *
     * @param value 待格式化的值
     * @return value为null或"null"时返回空字符串，否则返回去掉首尾空白的value
     */
    public static String parseEmpty(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 2239, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(8115);
        // The match on "null" is case-sensitive: " null " becomes "", "NULL" stays "NULL", and "
        // ab " becomes "ab" through the trim on return.
        String result = value == null || "null".equals(value.trim()) ? "" : value;
        AppMethodBeat.o(8115);
        return result.trim();
    }

}
