/*
 * ViewPager whose touch dispatch swallows exceptions: any Exception thrown by the superclass
 * dispatch is logged at debug level, and the event is then reported as not handled.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 捕获触摸分发中的异常，避免崩溃
 */
public class FixedViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FixedViewPager(Context context) {
		super(context);
	}
    
    public FixedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 5551, new Class[]{MotionEvent.class});
		if (proxyResult.isSupported) {
			return ((Boolean) proxyResult.result).booleanValue();
		}
		AppMethodBeat.i(18774);
		// Stays false when the superclass throws, so a failed dispatch returns false to the
		// parent.
		boolean b = false;
        try {
        	b = super.dispatchTouchEvent(ev);
        	AppMethodBeat.o(18774);
        	return b;
        } catch (IllegalArgumentException e) {
			Logger.d(e);
        } catch (ArrayIndexOutOfBoundsException e) {
        	Logger.d(e);
        } catch (Exception e) {
			Logger.d(e);
        }
        AppMethodBeat.o(18774);
        return b;
	}
}
