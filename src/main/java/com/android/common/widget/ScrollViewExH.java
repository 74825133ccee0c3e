/*
 * A ScrollView that leaves mostly horizontal gestures to its children. It sums the absolute x and
 * y movement of each gesture since ACTION_DOWN. Once the horizontal total exceeds the vertical
 * one, it declines to intercept; otherwise ScrollView's own interception rule decides.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExH extends ScrollView {

    // X/Y轴上的移动距离,用于事件的拦截
    private float totalDeltaX = 0;
    private float totalDeltaY = 0;
    private float lastX ;
    private float lastY ;

    public ScrollViewExH(final Context context) {
        super(context);
    }

    public ScrollViewExH(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExH(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewExH(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // The totals add absolute steps, so back-and-forth motion still counts. For
                // example, moves of (5, 3) then (2, 4) give 7 and 7. A tie is not greater, so
                // ScrollView may still intercept.
                totalDeltaX += Math.abs((double) curX - lastX);
                totalDeltaY += Math.abs((double) curY - lastY);
                this.lastX = curX;
                this.lastY = curY;

                //左右划的时候不拦截，将事件由子控件进行处理
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
