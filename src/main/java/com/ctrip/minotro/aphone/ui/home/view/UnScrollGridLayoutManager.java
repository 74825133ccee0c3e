/*
 * A grid layout manager that reports it cannot scroll in either direction, so the RecyclerView
 * does not scroll its content.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;

public class UnScrollGridLayoutManager extends GridLayoutManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public UnScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * A false here stops the RecyclerView from scrolling vertically on touch or on scroll
     * requests.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

}
