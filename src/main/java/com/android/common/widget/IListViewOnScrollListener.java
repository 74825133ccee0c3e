/*
 * Abstract list scroll listener that records the latest scroll state and whether the last item is
 * visible, and calls two empty hooks subclasses can override: one on every scroll callback at the
 * bottom, one for being at the bottom while idle. The idle hook can run from both callbacks, so
 * one stop at the bottom may trigger it more than once.
 */
package com.android.common.widget;

import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public abstract class IListViewOnScrollListener implements AbsListView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and updated on each callback so other code can read them; isScrollBottom is set only
     * in onScroll.
     */
    public boolean isScrollBottom;
    public boolean isIdle;
    public int scrollState;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        this.isIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        // Bottom means the last visible position equals the last adapter index, count minus one.
        if (isIdle && view.getLastVisiblePosition() == view.getCount() - 1) {
            onScrollBottomAction4Idle();
        }
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 5567, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18791);
        isScrollBottom = (view.getLastVisiblePosition() == view.getCount() - 1) ;
        if(isScrollBottom) {
            onScrollBottomAction();
        }
        // isIdle comes from the last state change, so this fires for scroll calls made while idle
        // at the bottom.
        if (isScrollBottom && isIdle) {
            onScrollBottomAction4Idle();
        }
        AppMethodBeat.o(18791);
    }

    public void onScrollBottomAction() {}

    public void onScrollBottomAction4Idle(){}
}
