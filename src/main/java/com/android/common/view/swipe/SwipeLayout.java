package com.android.common.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A row whose top (surface) view can be swiped sideways to show the views lying under it, such
 * as action buttons. The surface is the child that is not a drag view; drag views are registered
 * with addDrag for the edge they show at.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left,
        Right
    }

    public enum Status {
        Close,
        Open,
        Middle
    }

    public interface SwipeListener {
        default void onStartOpen(SwipeLayout layout) {
        }

        void onOpen(SwipeLayout layout);

        default void onStartClose(SwipeLayout layout) {
        }

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper dragHelper;
    /**
     * At most one drag view per edge. Adding another for the same edge replaces it in the map.
     */
    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private DragEdge currentEdge = DragEdge.Right;
    private boolean swipeEnabled = true;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        // The edge added last becomes current; only its view is opened, dragged and measured.
        currentEdge = edge;
        if (child.getParent() != this) {
            // Index 0 puts the drag view under the surface in drawing order.
            addView(child, 0);
        }
        requestLayout();
    }

    public View getDragView() {
        return dragViews.get(currentEdge);
    }

    /** The view on top: the last child that is not a drag view. */
    public View getSurfaceView() {
        // Searches from the top, so the topmost child that is not a drag view is the surface.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!dragViews.containsValue(child)) {
                return child;
            }
        }
        return null;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /** How far the surface moves to show the drag view: the drag view's width. */
    protected int getDragDistance() {
        View drag = getDragView();
        return drag == null ? 0 : drag.getMeasuredWidth();
    }

    private int openLeft() {
        // With padding 0 and a drag view 120 wide, open is at -120 for the right edge and 120 for
        // the left.
        return currentEdge == DragEdge.Right ? getPaddingLeft() - getDragDistance() : getPaddingLeft() + getDragDistance();
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        int left = surface.getLeft();
        // Close is tested first. With no drag view, openLeft equals the left padding and the
        // layout reads as closed.
        if (left == getPaddingLeft()) {
            return Status.Close;
        }
        if (left == openLeft()) {
            return Status.Open;
        }
        return Status.Middle;
    }

    public void open(boolean smooth) {
        moveSurface(openLeft(), smooth);
    }

    public void close(boolean smooth) {
        moveSurface(getPaddingLeft(), smooth);
    }

    public void toggle(boolean smooth) {
        if (getOpenStatus() == Status.Open) {
            close(smooth);
        } else {
            open(smooth);
        }
    }

    private void moveSurface(int left, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Start callbacks fire only when the surface will move. A target at the left padding
        // counts as closing.
        if (left != surface.getLeft()) {
            for (SwipeListener l : swipeListeners) {
                if (left == getPaddingLeft()) {
                    l.onStartClose(this);
                } else {
                    l.onStartOpen(this);
                }
            }
        }
        // smoothSlideViewTo returns false when there is nothing to animate. The surface is then
        // moved at once and listeners are told directly.
        if (smooth && dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surface.offsetLeftAndRight(left - surface.getLeft());
            dispatchSwipeEvent(surface.getLeft(), surface.getTop());
        }
    }

    private void dispatchSwipeEvent(int left, int top) {
        for (SwipeListener l : swipeListeners) {
            l.onUpdate(this, left - getPaddingLeft(), top - getPaddingTop());
        }
        Status status = getOpenStatus();
        // Middle never becomes lastStatus, so onOpen and onClose fire once per arrival, not on
        // every move.
        if (status != lastStatus && status != Status.Middle) {
            lastStatus = status;
            for (SwipeListener l : swipeListeners) {
                if (status == Status.Open) {
                    l.onOpen(this);
                } else {
                    l.onClose(this);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        int surfaceLeft = surface == null ? 0 : surface.getLeft();
        // Read before super.onLayout, which puts the surface back at its resting place and loses
        // the swipe offset.
        boolean keepOpen = surface != null && lastStatus == Status.Open;
        super.onLayout(changed, left, top, right, bottom);
        // drag views lie under the surface at their edge
        for (Map.Entry<DragEdge, View> e : dragViews.entrySet()) {
            View v = e.getValue();
            int w = v.getMeasuredWidth();
            // Coordinates are local to this layout, hence right - left.
            int l = e.getKey() == DragEdge.Right ? right - left - getPaddingRight() - w : getPaddingLeft();
            v.layout(l, getPaddingTop(), l + w, getPaddingTop() + v.getMeasuredHeight());
        }
        if (surface != null && (keepOpen || surfaceLeft != surface.getLeft())) {
            // An open surface is reopened at the open position for the new widths. Otherwise any
            // previous offset is restored.
            surface.offsetLeftAndRight((keepOpen ? openLeft() : surfaceLeft) - surface.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no drag view for the current edge, touches go to the children.
        if (!swipeEnabled || getDragView() == null) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getDragView() == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null
                && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            // Once dragging, the parent (such as a scrolling list) may no longer take the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Drives the smooth slide one frame at a time.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // ViewDragHelper treats a horizontal move as a drag only when this range is above 0.
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The open position lies left or right of the padding depending on the edge, hence min
            // and max.
            int min = Math.min(getPaddingLeft(), openLeft());
            int max = Math.max(getPaddingLeft(), openLeft());
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Vertical movement is locked.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchSwipeEvent(left, top);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener l : swipeListeners) {
                l.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int shown = Math.abs(releasedChild.getLeft() - getPaddingLeft());
            // Velocity is in pixels per second. A fling towards the open side opens whatever the
            // distance, and a fling back closes.
            boolean flingOpen = currentEdge == DragEdge.Right ? xvel < -1000 : xvel > 1000;
            boolean flingClose = currentEdge == DragEdge.Right ? xvel > 1000 : xvel < -1000;
            // Otherwise the surface opens past half. With a drag view 120 wide, 61 shown opens and
            // 60 closes.
            if (flingOpen || (!flingClose && shown > getDragDistance() / 2)) {
                open(true);
            } else {
                close(true);
            }
        }
    }
}
