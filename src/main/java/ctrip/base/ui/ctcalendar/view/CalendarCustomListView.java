package ctrip.base.ui.ctcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper;
import ctrip.base.ui.ctcalendar.CtripWeekViewBase;
import ctrip.base.ui.ctcalendar.CtripWeekViewForInterval;
import ctrip.foundation.util.DeviceUtil;

/**
 * The calendar's month list. It tells a listener when the finger moves, and with a touch
 * listener set it supports selection by dragging: a press on a day the listener accepts keeps
 * the gesture for the selection (the list does not scroll), each day under the finger is handed
 * to the listener, and near the top or bottom edge the list scrolls on by itself.
 */
public class CalendarCustomListView extends ListView {

    public interface OnListviewTouchMove {
        void onTouchMove();
    }

    public interface OnListViewTouchListener {
        /**
         * A day under the finger; true when the drag selection takes the gesture.
         */
        boolean onTouchListener(CalendarSelectViewHelper.CalendarModel cell, CtripWeekViewForInterval weekView);

        /**
         * The finger was lifted after a drag selection.
         */
        void onSelectedTouchCancle();

        /**
         * The gesture ended, with or without a selection.
         */
        void onAllTouchCancle();

        CtripWeekViewBase findWeekView(View view);
    }

    private static final int AUTO_SCROLL_EDGE_DP = 40;
    private static final int AUTO_SCROLL_STEP_DP = 10;
    /**
     * Milliseconds between auto-scroll steps; also the duration of each smooth scroll.
     */
    private static final long AUTO_SCROLL_DELAY = 20;

    private OnListviewTouchMove onListviewTouchMove;
    private OnListViewTouchListener onListViewTouchListener;
    private boolean isSliding;
    private boolean hasSlid;
    /**
     * Set only once a day is taken while a drag is already going, so a press alone never reports a
     * drag selection.
     */
    private boolean isSelectedBySlide;
    private float lastX;
    private float lastY;
    private int autoScrollStep;

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops once the drag ends or the step is cleared, so a pending run after
            // cacleAutoScroll does nothing.
            if (!isSliding || autoScrollStep == 0) {
                return;
            }
            // The scroll lasts as long as the repeat delay, so the steps join into one steady
            // motion.
            smoothScrollBy(autoScrollStep, (int) AUTO_SCROLL_DELAY);
            // The list moves under a still finger with no move event arriving, so the day now
            // under it is handed over here.
            handleSlide(lastX, lastY);
            // Reposts itself every 20 ms until stopped.
            postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public CalendarCustomListView(Context context) {
        super(context);
    }

    public CalendarCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnListviewTouchMove(OnListviewTouchMove onListviewTouchMove) {
        this.onListviewTouchMove = onListviewTouchMove;
    }

    public void setOnListViewTouchListener(OnListViewTouchListener onListViewTouchListener) {
        this.onListViewTouchListener = onListViewTouchListener;
    }

    public OnListViewTouchListener getOnListViewTouchListener() {
        return onListViewTouchListener;
    }

    /**
     * Stops the scrolling started by a drag near the edges.
     */
    public void cacleAutoScroll() {
        // Clearing the step also makes an already-running pass return without reposting.
        autoScrollStep = 0;
        removeCallbacks(autoScrollRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Kept for the auto-scroll runnable, which has no event of its own.
        lastX = ev.getX();
        lastY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isSliding = false;
                hasSlid = false;
                isSelectedBySlide = false;
                // Only a press on a day the listener accepts starts a drag selection; other
                // presses go to the list as usual.
                if (onListViewTouchListener != null && handleSlide(lastX, lastY)) {
                    isSliding = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (onListviewTouchMove != null) {
                    onListviewTouchMove.onTouchMove();
                }
                if (isSliding) {
                    hasSlid = true;
                    handleSlide(lastX, lastY);
                    updateAutoScroll(lastY);
                    // Not passed to super, so the list neither scrolls nor starts a click while
                    // dragging.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cacleAutoScroll();
                // Only a press that moved counts as a drag; a plain tap still reaches the list as
                // an UP, so its click works.
                boolean wasSliding = isSliding && hasSlid;
                isSliding = false;
                hasSlid = false;
                if (onListViewTouchListener != null) {
                    if (isSelectedBySlide) {
                        onListViewTouchListener.onSelectedTouchCancle();
                    }
                    onListViewTouchListener.onAllTouchCancle();
                }
                isSelectedBySlide = false;
                if (wasSliding) {
                    // A copy, so the caller's event is left as is; the list gets a CANCEL to clear
                    // its pressed and scroll state.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hands the day under (x, y) to the touch listener; true when the listener takes it.
     */
    private boolean handleSlide(float x, float y) {
        if (onListViewTouchListener == null) {
            return false;
        }
        View child = findChildAt(x, y);
        if (child == null) {
            return false;
        }
        CtripWeekViewBase weekView = onListViewTouchListener.findWeekView(child);
        // Only interval week views of type 1 take part in drag selection.
        if (!(weekView instanceof CtripWeekViewForInterval) || weekView.getType() != 1) {
            return false;
        }
        int[] listLocation = new int[2];
        int[] weekLocation = new int[2];
        getLocationOnScreen(listLocation);
        weekView.getLocationOnScreen(weekLocation);
        // Converts x into the week view's coordinates through screen positions, e.g. list at 0,
        // week view at 16, touch at 100 gives 84.
        float offset = x + listLocation[0] - weekLocation[0];
        CalendarSelectViewHelper.CalendarModel cell = weekView.getDateFromOffset(offset);
        if (cell == null) {
            return false;
        }
        boolean taken = onListViewTouchListener.onTouchListener(cell, (CtripWeekViewForInterval) weekView);
        if (taken && isSliding) {
            isSelectedBySlide = true;
        }
        return taken;
    }

    private View findChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child bounds are in the list's coordinates, the same as the event's x and y.
            if (child != null && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void updateAutoScroll(float y) {
        // E.g. at density 3 the edge is 120 px and the step 30 px: y below 120 scrolls up 30 px
        // every 20 ms.
        int edge = DeviceUtil.getPixelFromDip(AUTO_SCROLL_EDGE_DP);
        int step = DeviceUtil.getPixelFromDip(AUTO_SCROLL_STEP_DP);
        int newStep = 0;
        if (y < edge) {
            newStep = -step;
        } else if (y > getHeight() - edge) {
            newStep = step;
        }
        if (newStep == 0) {
            cacleAutoScroll();
        } else if (autoScrollStep == 0) {
            autoScrollStep = newStep;
            postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
        } else {
            autoScrollStep = newStep;
        }
    }
}
