/*
 * Extends the linear layout manager in two ways: it survives layout errors, and it caps
 * smooth-scroll time for long jumps. Any exception from a layout pass is caught and logged with a
 * fixed message, so it does not propagate. smoothScrollToPosition builds a one-off scroller that
 * times any distance above 1000 px as if it were 1000 px.
 */
package com.minotro.common.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.foundation.util.LogUtil;

public class FastScrollLinearLayoutManager extends LinearLayoutManager {
    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Only a fixed message is logged, not the exception itself.
            LogUtil.d("onLayoutChildren");
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating to the layout manager gives the scroller the direction toward the
                // target, which depends on orientation and layout direction.
                return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);

            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            public int calculateTimeForScrolling(int dx) {
                // Cap the distance so long jumps scroll no slower than 1000px
                int time = dx;
                // For example, a dx of 3000 is timed as 1000, so 3000 px are covered in the time
                // for 1000 px, three times faster per pixel.
                if (time > 1000) {
                    time = 1000;
                }
                return super.calculateTimeForScrolling(time);
            }
        };
        // The target must be set before the scroller starts.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
