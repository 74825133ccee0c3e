/*
 * Linear layout manager for a RecyclerView that keeps a layout pass from crashing on
 * IndexOutOfBoundsException and drives smooth scrolls at a fixed speed. Each override first hands
 * its arguments to PatchProxy with changeQuickRedirect and a method number. If the result reports
 * supported, the override returns without running its own body. Otherwise the body is wrapped in
 * AppMethodBeat.i/o calls carrying a matching numeric id.
 */
package ctrip.android.imkit.widget;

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
import com.tencent.matrix.trace.core.AppMethodBeat;

//&#x6EDA;&#x52A8;&#x65B9;&#x6CD5;&#x6539;&#x6210;&#x5747;&#x901F;&#x6EDA;&#x52A8;
//&#x4FEE;&#x6B63;&#x52A0;&#x8F7D;&#x8FC7;&#x7A0B;out of &#x7684;&#x95EE;&#x9898;
public class FixedLinearLayoutManager extends LinearLayoutManager {
    /**
     * Static handle passed to every PatchProxy call here, including the one inside the anonymous
     * scroller.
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
        // An early return here also skips the AppMethodBeat pair for this call.
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 19193, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16567);
        // The exception is printed and dropped, so the pass ends with whatever layout the
        // superclass finished instead of propagating the error.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Reached on both the normal path and the caught path; any other exception type skips it.
        AppMethodBeat.o(16567);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        if (PatchProxy.proxy(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, false, 19194, new Class[]{RecyclerView.class, RecyclerView.State.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16569);
        // A fresh scroller is created per request, so a new smooth scroll replaces any one still
        // running.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(targetPosition)}, this, changeQuickRedirect, false, 19195, new Class[]{int.class});
                if (result.isSupported) {
                    return (PointF) result.result;
                }
                AppMethodBeat.i(16563);
                // Direction comes from LinearLayoutManager's own vector, so reverse layouts scroll
                // the correct way.
                PointF pointF = FixedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                AppMethodBeat.o(16563);
                return pointF;
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                float MILLISECONDS_PER_INCH = 0.05f;
                // RecyclerView reads this as milliseconds per pixel, and displayMetrics is
                // ignored, so 2000 px takes about 100 ms on any screen density.
                return MILLISECONDS_PER_INCH;
            }
        };
        // The target must be set before starting, or the scroller has no position to stop at.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
        AppMethodBeat.o(16569);
    }
}
