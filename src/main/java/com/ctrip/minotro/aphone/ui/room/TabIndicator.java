/*
 * Shows a horizontally scrolling strip of tabs built by a TabIndicatorAdapter, tracks the selected
 * one, and centers it with a smooth scroll. setAdapter must run before notifyDataSetChanged or any
 * click, since both read the adapter field. notifyDataSetChanged rebuilds one equally weighted
 * child per adapter item inside an internal LinearLayout and reapplies the selection; a single
 * shared listener handles clicks and reads each tab's index from its view tag. Centering is posted
 * as a Runnable kept in pendingScroll, which the attach and detach callbacks re-post or cancel.
 * Methods other than the constructors and plain accessors first defer to PatchProxy and skip their
 * body when it reports the call supported.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabIndicator extends HorizontalScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TabIndicatorAdapter adapter;
    private int tabWidth;
    private final LinearLayout tabContainer;
    /**
     * Index of the selected tab; becomes -1 after notifyDataSetChanged with an adapter that has no
     * items.
     */
    private int currentItem;
    /**
     * The centering Runnable that has been posted but has not yet run; it clears itself to null
     * when it runs.
     */
    private Runnable pendingScroll;
    private OnTabSelectedListener tabSelectedListener;

    /**
     * Clicks on disabled tabs are ignored entirely, while a click on the already-selected tab
     * still notifies the listener, so listeners must tolerate repeated indexes.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13021, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The tag is the Integer set in addTab; unboxing assumes every child came from addTab.
            int index = (Integer) v.getTag();
            if (!adapter.isTabEnabled(index)) return;
            if (currentItem != index) {
                currentItem = index;
                setCurrentItem(currentItem);
            }
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(index);
            }
        }
    };

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        // The container wraps its content horizontally so tabs can extend past the viewport and be
        // scrolled.
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addTab(final int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 13017, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        View view = adapter.createTabView(index);
        view.setTag(index);
        view.setFocusable(true);
        view.setOnClickListener(tabClickListener);
        // Width 0 with weight 1 gives each tab an equal share of the container's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        tabContainer.addView(view, params);
    }

    // Smoothly scrolls so that the tab at the given position is centered
    private void scrollToTab(final int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13014, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final View view = tabContainer.getChildAt(position);
        // Only the latest request survives: an earlier posted centering is cancelled so rapid
        // selections do not scroll to a stale tab.
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }
        // Posting defers the math until after layout, when getLeft and getWidth reflect the
        // current tab positions.
        post(pendingScroll = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13022, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // e.g. a 1000px-wide strip and a 400px tab whose left edge is at 900 give scrollX
                // = 900 - (1000 - 400) / 2 = 600.
                int scrollX = view.getLeft() - (getWidth() - view.getWidth()) / 2;
                smoothScrollTo(scrollX, 0);
                pendingScroll = null;
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13018, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        tabContainer.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; ) {
            addTab(i++);
        }
        // When the adapter shrinks, clamp the selection to the last tab; with zero tabs this
        // yields -1 and no tab is selected.
        if (currentItem >= count) {
            currentItem = --count;
        }
        setCurrentItem(currentItem);
        requestLayout();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13015, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onAttachedToWindow();
        // A centering cancelled by detaching is posted again on reattach, so the selected tab
        // still ends up centered.
        if (pendingScroll != null) {
            post(pendingScroll);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13016, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDetachedFromWindow();
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13013, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The container is stretched to the viewport width only for an EXACTLY width spec.
        final boolean fillViewport = (widthMode == MeasureSpec.EXACTLY);
        setFillViewport(fillViewport);
        int childCount = tabContainer.getChildCount();
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                tabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            tabWidth = -1;
        }

        int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = getMeasuredWidth();
        // A width change under fillViewport moves the tabs, so the selection is reapplied to
        // center the current tab again.
        if (fillViewport && oldWidth != newWidth) {
            setCurrentItem(currentItem);
        }

    }

    public void setAdapter(TabIndicatorAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 13020, new Class[]{TabIndicatorAdapter.class}, Void.TYPE).isSupported) {
            return;
        }

        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * Marks at most one child selected and scrolls to it; a position outside 0..count-1 deselects
     * every tab and scrolls nowhere.
     */
    public void setCurrentItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13019, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        currentItem = position;
        for (int i = 0, count = tabContainer.getChildCount(); i < count; ) {
            View child = tabContainer.getChildAt(i);
            // i is incremented inside the comparison, so selected compares position with the index
            // before the increment.
            boolean selected = (i++ == position);
            child.setSelected(selected);
            if (selected) {
                scrollToTab(position);
            }
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public static interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
    
    public interface TabIndicatorAdapter {
        int getCount();

        Object getItem(int index);

        View createTabView(int index);

        boolean isTabEnabled(int index);
    }
}
