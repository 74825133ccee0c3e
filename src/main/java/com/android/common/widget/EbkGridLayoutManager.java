/*
 * A GridLayoutManager whose vertical scrolling can be switched off at run time, while layout and
 * spans stay with the base class.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EbkGridLayoutManager extends GridLayoutManager {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * True by default, so a new manager scrolls like a plain GridLayoutManager.
	 */
	private boolean scrollEnabled = true;

	public EbkGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public EbkGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public EbkGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	@Override
	public boolean canScrollVertically() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7234, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Both conditions must hold. With scrolling disabled this returns false, and a horizontal
		// grid still gets false from the base class. Horizontal scrolling is not affected by the
		// flag.
		return this.scrollEnabled && super.canScrollVertically();
	}

	/**
	 * Takes effect the next time canScrollVertically is asked. No layout pass is requested here.
	 */
	public void setScrollEnabled(boolean flag) {
		this.scrollEnabled = flag;
	}
}
