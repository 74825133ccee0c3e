/*
 * Wraps ViewPager touch handling so that an IllegalArgumentException thrown inside the pager's own
 * interception or touch logic is logged and swallowed instead of escaping the dispatch. Both
 * overrides follow the same path. First a Robust redirect check can return a substitute result.
 * Then the call to the ViewPager implementation is bracketed by AppMethodBeat entry and exit
 * marks, and the exit mark is repeated on the catch path so every return stays paired.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PhotoPreviewViewPagerFixed extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhotoPreviewViewPagerFixed(Context context) {
        super(context);
    }

    public PhotoPreviewViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 3241, new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(9580);
        try {
            boolean onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
            AppMethodBeat.o(9580);
            return onInterceptTouchEvent;
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            AppMethodBeat.o(9580);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 3240, new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(9579);
        try {
            boolean onTouchEvent = super.onTouchEvent(ev);
            AppMethodBeat.o(9579);
            return onTouchEvent;
        } catch (IllegalArgumentException ex) {
            // Reports the event as not handled instead of letting the exception travel up the
            // touch dispatch chain.
            ex.printStackTrace();
            AppMethodBeat.o(9579);
            return false;
        }
    }
}
