package com.ctrip.minotro.aphone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.android.common.pulltorefresh.library.PullToRefreshBase;

/**
 * A NestedScrollView with pull-to-refresh; the children declared in the layout go into the scroll view.
 */
public class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {

    /** scroll changes: y is the scroll position, negative (minus the header's height) while pulled down */
    public interface ScrollViewListener {
        void onScrollChanged(PullToRefreshNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;
    private int lastY;

    public PullToRefreshNestedScrollView(Context context) {
        super(context);
    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        NestedScrollView scrollView = new NestedScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                notifyScroll(l, t);
            }
        };
        scrollView.setFillViewport(true);
        return scrollView;
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    private void notifyScroll(int x, int y) {
        int oldY = lastY;
        lastY = y;
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, x, oldY);
        }
    }

    @Override
    protected void onHeaderHeightChanged(int height) {
        if (getRefreshableView() != null && getRefreshableView().getScrollY() == 0) {
            notifyScroll(0, -height);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    /** children inflated from the layout go into the scroll view (the header and the scroll view itself stay here) */
    @Override
    public void addView(android.view.View child, int index, android.view.ViewGroup.LayoutParams params) {
        NestedScrollView scrollView = getRefreshableView();
        if (scrollView == null || getChildCount() < 2) {
            super.addView(child, index, params);
        } else {
            scrollView.addView(child, params);
        }
    }
}
