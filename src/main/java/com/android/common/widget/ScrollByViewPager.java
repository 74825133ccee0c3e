/*
 * A ViewPager that sizes itself to its tallest page, can swap in its own scroller to set how long
 * a page change takes, and can advance pages on a timer. Auto-play runs through a Handler that
 * reposts autoPlayTask every delayTime milliseconds. isAutoPlay starts or stops it, and attaching
 * or detaching the view restarts or cancels it. An adapter must be set before auto-play starts,
 * because startAutoPlay and the task both read its item count.
 */
package com.android.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ScrollByViewPager extends ViewPager {

    private ViewPagerScroller scroller;
    /**
     * Tallest child height seen so far, in pixels. It is never reset, so the pager's height can
     * grow across measures but never shrink.
     */
    int maxChildHeight = 0;
    private int delayTime = 5000, scrollDuration = 1000;
    private boolean autoPlay = false;

    public ScrollByViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollByViewPager(final Context context) {
        super(context);
    }

    public final void isAutoPlay(final boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            this.startAutoPlay();
        } else {
            this.stopAutoPlay();
        }
    }

    public boolean getAutoPlay() {
        return this.autoPlay;
    }

    public int getScrollDuration() {
        return this.scrollDuration;
    }

    public void setDelayTime(final int delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        for (int index = 0; index < this.getChildCount(); ++index) {
            final View child = getChildAt(index);
            // Each child is measured with an UNSPECIFIED height so it reports its natural height
            // rather than one limited by the pager's own spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            final int childHeight = child.getMeasuredHeight();
            if (childHeight > this.maxChildHeight) {
                this.maxChildHeight = childHeight;
            }
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.maxChildHeight, MeasureSpec.EXACTLY));
    }

    public void setScrollDuration(final int scrollDuration) {
        // Only this method installs the custom scroller, so the scrollDuration field's initial
        // value has no effect until it is called.
        this.scrollDuration = scrollDuration;
        this.scroller = new ViewPagerScroller(this.getContext());
        this.scroller.setScrollDuration(this.scrollDuration);

        // Replace ViewPager's private scroller to control the page scroll duration
        try {
            final Field scrollerField = this.getClass().getSuperclass().getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, this.scroller);
        } catch (final NoSuchFieldException e) {
            e.printStackTrace();
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private Handler handler;
    private Runnable autoPlayTask = new Runnable() {
        public void run() {
            // The task reposts itself before advancing so the cycle continues. The modulo wraps to
            // page 0; with 3 pages, item 2 moves to 0.
            handler.postDelayed(this, delayTime);
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
        }
    };

    private void startAutoPlay() {
        if (getAdapter().getCount() <= 0) {
            return;
        }
        this.handler = new Handler();
        this.handler.postDelayed(this.autoPlayTask, (long) this.delayTime);
    }

    public void stopAutoPlay() {
        if (this.handler == null) {
            return;
        }
        this.handler.removeCallbacks(this.autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.autoPlay && getAdapter() != null) {
            // Stopping first removes any task still queued on the current handler, so reattaching
            // does not start a second cycle.
            this.stopAutoPlay();
            this.startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        this.stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
