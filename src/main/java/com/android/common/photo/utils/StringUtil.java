/*
 * Null and emptiness checks for strings and character sequences, plus helpers that turn null into
 * an empty string. Most checks end in isEmptyOrNull(CharSequence) for the null-or-length-zero
 * test. The whitespace-aware ones end in isEmptyOrNull_trim(String), which also counts a string of
 * only spaces or control characters as empty. Every method but the constructor and the two
 * changeNullStr overloads first defers to PatchProxy, and pairs AppMethodBeat.i and o with one
 * number on each exit.
 */
package com.android.common.photo.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class StringUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StringUtil() {
    }

    /**
     * Maps null and "" to ""; any other string, whitespace-only ones such as "  " included, comes
     * back as the same object.
     */
    public static String getUnNullString(String text) {
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{text},null,changeQuickRedirect,true,3758,new Class[]{String.class});
        if(patchProxyResult.isSupported)
        {
            return (String)patchProxyResult.result;
        }
        AppMethodBeat.i(9981);
        String result = text;
        if (isEmptyOrNull(text))
            result = "";
        AppMethodBeat.o(9981);
        return result;
    }

    /**
     * Unlike getUnNullString, only null is replaced, and no patch check or trace marker runs.
     */
    public static CharSequence changeNullStr(CharSequence text)
    {
        return (text==null)?"":text;
    }

    public static String changeNullStr(String text)
    {
        return (text==null)?"":text;
    }

    public static boolean emptyOrNull(CharSequence text) {
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{text},null,changeQuickRedirect,true,3756,new Class[]{CharSequence.class});
        if(patchProxyResult.isSupported)
        {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        AppMethodBeat.i(9978);
        boolean emptyOrNull = isEmptyOrNull(text);
        AppMethodBeat.o(9978);
        return emptyOrNull;
    }

    public static boolean isEmptyOrNull(CharSequence charSequence) {
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{charSequence},null,changeQuickRedirect,true,3757,new Class[]{CharSequence.class});
        if(patchProxyResult.isSupported)
        {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        AppMethodBeat.i(9980);
        if (charSequence == null || charSequence.length() == 0) {
            AppMethodBeat.o(9980);
            return true;
        }
        AppMethodBeat.o(9980);
        return false;
    }

    public static boolean isEmptyOrNull_trim(String text) {
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{text},null,changeQuickRedirect,true,3760,new Class[]{String.class});
        if(patchProxyResult.isSupported)
        {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        AppMethodBeat.i(9984);
        // trim drops leading and trailing characters up to U+0020, so " \t\n" counts as empty,
        // while a string of U+00A0 non-breaking spaces does not.
        if (text == null || text.length() == 0 || text.trim().length() == 0) {
            AppMethodBeat.o(9984);
            return true;
        }
        AppMethodBeat.o(9984);
        return false;
    }
    public static boolean isEmptyOrNull_trim(CharSequence text) {
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{text},null,changeQuickRedirect,true,3761,new Class[]{CharSequence.class});
        if(patchProxyResult.isSupported)
        {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        AppMethodBeat.i(9986);
        if (isEmptyOrNull(text)) {
            AppMethodBeat.o(9986);
            return true;
        }
        // text.toString() is a String, so this call picks the String overload above rather than
        // recursing into this one.
        boolean empty_trim = isEmptyOrNull_trim(text.toString());
        AppMethodBeat.o(9986);
        return empty_trim;
    }
    public static boolean isEmptyOrNull(String text,boolean ignoreWhitespace) {
        // The flag goes into the argument array as a Byte, 1 for true and 0 for false.
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{text,new Byte(ignoreWhitespace ? (byte) 1 : (byte) 0)},null,changeQuickRedirect,true,3759,new Class[]{String.class,Boolean.TYPE});
        if(patchProxyResult.isSupported)
        {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        AppMethodBeat.i(9983);
        // With ignoreWhitespace, "  " counts as empty; without it, only null and "" do.
        if (ignoreWhitespace) {
            boolean empty_trim = isEmptyOrNull_trim(text);
            AppMethodBeat.o(9983);
            return empty_trim;
        }
        boolean isEmptyOrNull = text == null || text.length() == 0;
        AppMethodBeat.o(9983);
        return isEmptyOrNull;
    }



    public static boolean isEmptyOrNull(CharSequence... texts) {
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{texts},null,changeQuickRedirect,true,3762,new Class[]{CharSequence[].class});
        if(patchProxyResult.isSupported)
        {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        AppMethodBeat.i(9988);
        // Checks left to right and returns true at the first null or empty element, so ("a", "",
        // null) stops at the second; an empty argument list gives false.
        int length = texts.length;
        for (int i = 0; i < length; i++) {
            CharSequence charSequence = texts[i];
            if (isEmptyOrNull(charSequence)) {
                AppMethodBeat.o(9988);
                return true;
            }
        }
        AppMethodBeat.o(9988);
        return false;
    }
}
