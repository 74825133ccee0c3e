/*
 * A LinearLayoutManager that catches index-out-of-range errors from its layout pass and replaces
 * the default smooth scroll with a fixed-speed one. Each overriding method first asks PatchProxy
 * whether the patch held in changeQuickRedirect supports the call. If it does, the method returns
 * at once or returns the patch's result, so the body below runs only when no patch applies.
 */
package com.android.common.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FixedLinearLayoutManager extends LinearLayoutManager {
    /**
     * Static patch hook read by every PatchProxy.proxy call in this class; when it does not
     * support a call, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FixedLinearLayoutManager(Context context) {
        super(context);
    }

    public FixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FixedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 7259, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // An IndexOutOfBoundsException from the base layout pass is printed and dropped, so that
        // pass is left unfinished instead of crashing the app.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (PatchProxy.proxy(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, false, 7260, new Class[]{RecyclerView.class, RecyclerView.State.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a new scroller aimed at position. Its direction comes from this layout
        // manager's own scroll vector, which is why the anonymous class calls
        // FixedLinearLayoutManager.this.
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(targetPosition)}, this, changeQuickRedirect, false, 7261, new Class[]{Integer.TYPE}, PointF.class);
                        return proxy.isSupported ? (PointF) proxy.result : FixedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    // Milliseconds per pixel, fixed whatever the screen density: a 2000 px scroll
                    // takes about 100 ms.
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 0.05f;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        // Handing the scroller to startSmoothScroll stops any smooth scroll already running on
        // this layout manager.
        startSmoothScroll(linearSmoothScroller);
    }
}
