package com.android.common.dialog.PickerTimeDialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.android.common.dialog.PickerTimeDialog.adapter.WheelAdapter;

/**
 * A vertical wheel of text items from a WheelAdapter. The centre row is the selected item; the
 * wheel is dragged or flung and always comes to rest on a row.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * The wheel's height is measured to show this many rows.
     */
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final Rect textBounds = new Rect();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private float itemHeight;
    /** scroll offset in pixels; row i is centred when offset == i * itemHeight */
    private float offset;
    private int selectedItem;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default text size is 18 sp.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        // Must run after the paints are set up: it sets itemHeight, which every offset calculation
        // divides by.
        setTextSize(18 * density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling so the finger takes over.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which increases offset and
                // brings later rows to the centre.
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int count = getItemsCount();
                // In cyclic mode the bounds are half of int's range so the scroller's arithmetic
                // cannot overflow. Otherwise the limit is the last row's offset: for example, 10
                // items at 40 px give a maximum of 360.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, count - 1) * itemHeight);
                // The velocity is negated because a downward fling brings earlier rows into view,
                // which means a smaller offset.
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at row 0.
        setCurrentItem(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextSize(float size) {
        paintCenter.setTextSize(size);
        paintOuter.setTextSize(size);
        // Each row is 2.2 times the text size; for example, 36 px text gives 79.2 px rows. The
        // offset is recomputed so the selected row stays centred.
        itemHeight = size * 2.2f;
        offset = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setCurrentItem(int index) {
        // Stops any fling so it cannot move the wheel away from the row set here.
        scroller.forceFinished(true);
        int count = getItemsCount();
        // Clamped to the list. With no items the row is 0. This does not notify the listener.
        selectedItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        offset = selectedItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void scrollBy(float dy) {
        offset += dy;
        if (!cyclic) {
            // Without cyclic, offset stays between row 0 and the last row.
            offset = Math.max(0, Math.min(Math.max(0, getItemsCount() - 1) * itemHeight, offset));
        }
        invalidate();
    }

    /** index of the row at the centre for the current offset, wrapped when cyclic */
    private int indexAt(float off) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row. For example, an offset of 100 with 40 px rows is 2.5 rows,
        // which rounds to row 3.
        int index = Math.round(off / itemHeight);
        if (cyclic) {
            // The double modulo wraps negative rows as well. For example, row -1 of 5 items
            // becomes row 4.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    private void settle() {
        // Snaps to the nearest row. A gap under 1 px is jumped without animation.
        float target = Math.round(offset / itemHeight) * itemHeight;
        if (Math.abs(target - offset) >= 1) {
            // A 200 ms animation. When it finishes, computeScroll calls settle again, which then
            // takes the else branch.
            scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 200);
            postInvalidateOnAnimation();
        } else {
            offset = target;
            onSelectionSettled();
        }
    }

    private void onSelectionSettled() {
        int index = indexAt(offset);
        if (cyclic) {
            // Brings the cyclic offset back to the wrapped row so it does not grow without bound.
            offset = index * itemHeight;
        }
        // The listener hears only about a change of row.
        if (index != selectedItem) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Scroller positions are ints, so offset loses its fraction here. settle rounds it
            // back onto a row.
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Settles on release only when no fling was started. A fling settles from computeScroll
        // once it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over a vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        // The two dividers frame the centre row.
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paintDivider);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Draws one extra row past each edge so partly visible rows appear. For example, an offset
        // of 2.5 rows draws rows -2 through 7.
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int row = first; row <= first + VISIBLE_ITEMS + 2; row++) {
            int index = row;
            if (cyclic) {
                index = ((row % count) + count) % count;
            } else if (row < 0 || row >= count) {
                continue;
            }
            float y = centerY + row * itemHeight - offset;
            Object item = adapter.getItem(index);
            // A null item is drawn as empty text.
            String text = item == null ? "" : item.toString();
            // The row within half a row of the centre uses the centre paint.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = center ? paintCenter : paintOuter;
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Centres the text vertically using its measured bounds.
            canvas.drawText(text, getWidth() / 2f, y + textBounds.height() / 2f, paint);
        }
    }
}
