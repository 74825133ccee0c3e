/*
 * Estimates vertical scroll speed in pixels per millisecond from successive onScrolled calls and
 * resets it when scrolling stops.
 */
package ctrip.android.reactnative.views.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 接收RecyclerView的滚动事件.
 *
 */
public class OnCRNScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Zero means no earlier event, so the next onScrolled only records the time.
     */
    private long previousEventTime = 0;
    public double speed = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Resetting when idle makes the next scroll start a fresh measurement.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            previousEventTime = 0;
            speed = 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(previousEventTime == 0){
            previousEventTime = System.currentTimeMillis();
            return;
        }
        long timeSpan = System.currentTimeMillis() - previousEventTime;
        previousEventTime = System.currentTimeMillis();
        if(timeSpan == 0){
            return;
        }
        // Both operands are integers, so the result is truncated before it is stored: dy=25 over
        // 10 ms gives 2.0. The speed is negative when dy is negative.
        speed = dy / timeSpan;
    }

    public double getSpeed() {
        return speed;
    }
}
