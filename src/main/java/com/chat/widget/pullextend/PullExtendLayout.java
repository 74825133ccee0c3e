package com.chat.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose ExtendListHeader child sits above the visible area; pulling the content
 * down while it is scrolled to the top draws the header into view. Released past half of the
 * header it stays open (and the pull listener is told), else it springs back.
 */
public class PullExtendLayout extends LinearLayout {

    public interface OnPullListener {
        void onPull();
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int SCROLL_DURATION = 250;

    private ExtendListHeader header;
    private boolean pullRefreshEnabled = true;
    private OnPullListener onPullListener;
    private final Scroller scroller;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean open;

    public PullExtendLayout(Context context) {
        this(context, null);
    }

    public PullExtendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullExtendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled && getScrollY() != 0) {
            smoothScrollTo(headerHeight());
            open = false;
        }
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void closeExtendHeader() {
        open = false;
        smoothScrollTo(headerHeight());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ExtendListHeader) {
                header = (ExtendListHeader) getChildAt(i);
                break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && !open && !dragging && scroller.isFinished()) {
            // header starts hidden above the top edge
            scrollTo(0, headerHeight());
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private boolean contentAtTop() {
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || header == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && contentAtTop()) || (open && dy < -touchSlop)) {
                    lastY = ev.getY();
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || header == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                int target = (int) Math.max(0, Math.min(headerHeight(), getScrollY() - dy));
                scrollTo(0, target);
                header.onPull(headerHeight() - target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int shown = headerHeight() - getScrollY();
                if (shown > headerHeight() / 2) {
                    boolean wasOpen = open;
                    open = true;
                    smoothScrollTo(0);
                    if (!wasOpen && onPullListener != null) {
                        onPullListener.onPull();
                    }
                } else {
                    open = false;
                    smoothScrollTo(headerHeight());
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothScrollTo(int y) {
        scroller.forceFinished(true);
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), SCROLL_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            if (header != null) {
                header.onPull(headerHeight() - scroller.getCurrY());
            }
            postInvalidateOnAnimation();
        }
    }
}
