/*
 * A horizontal LinearLayoutManager whose smooth scrolls either align the target item with the
 * list's start or center it, at one of two speeds. Callers choose both the alignment and the speed
 * with setIsScrollCenter before starting a scroll.
 */
package ctrip.base.ui.imageeditor.multipleedit.template;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TemplateLinearLayoutManger extends LinearLayoutManager {
    private boolean isScrollCenter;
    private boolean isFast;

    public TemplateLinearLayoutManger(Context context) {
        super(context);
    }

    //需要置顶的滑动调用此方法
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            //这里是关键，使他水平从右向左滑动
            @Override
            public int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            //这里是关键，使他垂直从下到上滑动
            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Centered mode returns the gap between the box center and the view center. For
                // example, box 0..1080 (center 540) and view 1200..1400 (center 1300) give -760,
                // which moves the view 760 px toward the start.
                if (isScrollCenter) {
                    return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                }
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
            }

            //每像素滚动耗时，越大滚动越慢,默认是25f
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. At 480 dpi, fast mode gives about 0.104 ms and
                // slow mode about 0.208 ms, so a fast scroll takes half as long.
                return isFast ? 50f / displayMetrics.densityDpi : 100f / displayMetrics.densityDpi;
            }

            @Override
            public int calculateTimeForScrolling(int dx) {

                // Any scroll step of 300 px or less turns fast mode off. It stays off for later
                // scrolls until setIsScrollCenter sets it again.
                if (dx <= 300) {
                    isFast = false;
                }

                // Distances are capped at 5000 px, so a long jump takes no longer than a 5000 px
                // scroll.
                if (dx >= 5000) {
                    dx = 5000;
                }
                int time = super.calculateTimeForScrolling(dx);
                return time;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setIsScrollCenter(boolean isScrollCenter, boolean isFast) {
        this.isScrollCenter = isScrollCenter;
        this.isFast = isFast;
    }
}
