package ctrip.base.ui.imageeditor.multipleedit.filter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of the filter strip: a smooth scroll snaps the target to the start edge, or centres it
 * after setIsScrollCenter(true, ...); isFast scrolls quicker until a short scroll (300 px or less) comes.
 */
public class CTFilterScrollLinearLayoutManger extends LinearLayoutManager {
    private boolean isScrollCenter;
    private boolean isFast;

    public CTFilterScrollLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                if (isScrollCenter) {
                    return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                }
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return isFast ? 50f / displayMetrics.densityDpi : 100f / displayMetrics.densityDpi;
            }

            @Override
            public int calculateTimeForScrolling(int dx) {
                if (dx <= 300) {
                    isFast = false;
                }
                return super.calculateTimeForScrolling(Math.min(dx, 5000));
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Applies to the next smoothScrollToPosition call.
     */
    public void setIsScrollCenter(boolean isScrollCenter, boolean isFast) {
        this.isScrollCenter = isScrollCenter;
        this.isFast = isFast;
    }
}
