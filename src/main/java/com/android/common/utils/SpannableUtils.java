/*
 * Builds a SpannableString that styles only the range from start to end of a whole string, with a
 * text color, an absolute size converted from sp, or bold. Each method first offers its arguments
 * to the Robust PatchProxy and returns the patched result when it is supported. Otherwise it runs
 * its own body between Matrix AppMethodBeat enter and exit marks.
 */
package com.android.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 字体样式工具类
 */
public class SpannableUtils {
    /**
     * Shared Robust redirect handle that every method here passes to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SpannableString getForegroundColorSpan(String string, int start, int end, int rid) {
        Object[] objArr = {string, new Integer(start), new Integer(end), new Integer(rid)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        int i = 4686;
        Class[] classArr = {String.class, int.class, int.class, int.class};
        // The argument values and the class array must match in count and order (four here) for
        // the proxy to dispatch.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, i, classArr);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        AppMethodBeat.i(17648);
        SpannableString spannableString = new SpannableString(string);
        // Flag 17 is Spannable.SPAN_INCLUSIVE_EXCLUSIVE. setSpan throws IndexOutOfBoundsException
        // when start or end falls outside the string or end comes before start. rid is passed
        // straight through as the color int.
        spannableString.setSpan(new ForegroundColorSpan(rid), start, end, 17);
        AppMethodBeat.o(17648);
        return spannableString;
    }

    public static SpannableString getSizeSpanUseSp(Context context, String string, int start, int end, int sp) {
        Object[] objArr = {context, string, new Integer(start), new Integer(end), new Integer(sp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        int i = 4685;
        Class[] classArr = {Context.class, String.class, int.class, int.class, int.class};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, i, classArr);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        AppMethodBeat.i(17647);
        SpannableString spannableString = new SpannableString(string);
        // The one-argument AbsoluteSizeSpan takes pixels, so the sp value is converted by
        // UnitConverterUtils.sp2px first.
        spannableString.setSpan(new AbsoluteSizeSpan(UnitConverterUtils.sp2px(context, sp)), start, end, 17);
        AppMethodBeat.o(17647);
        return spannableString;
    }

    public static SpannableString getBoldColorSpan(String string, int start, int end) {
        Object[] objArr = {string, new Integer(start), new Integer(end)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        int i = 4687;
        Class[] classArr = {String.class, int.class, int.class};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, i, classArr);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        AppMethodBeat.i(17649);
        SpannableString spannableString = new SpannableString(string);
        // Style 1 is Typeface.BOLD, applied with the same 17 flag.
        spannableString.setSpan(new StyleSpan(1), start, end, 17);
        AppMethodBeat.o(17649);
        return spannableString;
    }
}
