package com.android.common.view.calendarlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * One month of a DayPickerView: the month title, the weekday names and a grid of days. Days
 * outside the selectable span are grey; the selected ends are drawn as filled circles with their
 * descriptions under them, and the days between them on a light band.
 */
public class SimpleMonthView extends View {

    private static final int COLUMNS = 7;
    private static final int SELECTED_COLOR = 0xFF287DFA;
    private static final int RANGE_COLOR = 0xFFE6F0FF;

    private final SimpleMonthAdapter adapter;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float titleHeight;
    private final float weekHeight;
    private final float rowHeight;
    private int year;
    private int month;
    private int firstColumn;
    private int daysInMonth;

    public SimpleMonthView(Context context, SimpleMonthAdapter adapter) {
        super(context);
        this.adapter = adapter;
        density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp, scaled to pixels.
        titleHeight = 44 * density;
        weekHeight = 28 * density;
        rowHeight = 52 * density;
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(16 * density);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(0xFF333333);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(12 * density);
        weekPaint.setColor(0xFF999999);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(15 * density);
        descPaint.setTextAlign(Paint.Align.CENTER);
        descPaint.setTextSize(10 * density);
    }

    void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        Calendar calendar = Calendar.getInstance(adapter.getLocale());
        calendar.clear();
        calendar.set(year, month, 1);
        // Column of day 1, counted from the locale's first weekday. With a Sunday-first week (1)
        // and the 1st on a Wednesday (4), (4 - 1 + 7) % 7 = 3. Adding COLUMNS keeps the result
        // non-negative.
        firstColumn = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + COLUMNS) % COLUMNS;
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The number of rows, and so the height, may change with the month.
        requestLayout();
        invalidate();
    }

    private int rows() {
        // Rows rounded up. For example, firstColumn 5 with 31 days gives (5 + 31 + 6) / 7 = 6.
        return (firstColumn + daysInMonth + COLUMNS - 1) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (titleHeight + weekHeight + rows() * rowHeight);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        Calendar calendar = Calendar.getInstance(adapter.getLocale());
        calendar.clear();
        calendar.set(year, month, 1);
        String title = new SimpleDateFormat("yyyy-MM", adapter.getLocale()).format(calendar.getTime());
        // Adding a third of the text size roughly centres the baseline in its band.
        canvas.drawText(title, getWidth() / 2f, titleHeight / 2f + titlePaint.getTextSize() / 3f, titlePaint);

        String[] weekdays = new DateFormatSymbols(adapter.getLocale()).getShortWeekdays();
        for (int i = 0; i < COLUMNS; i++) {
            // Maps the column to Calendar's 1..7, the index getShortWeekdays uses. For example,
            // Monday first (2) at column 6 gives (1 + 6) % 7 + 1 = 1, Sunday.
            int dayOfWeek = (calendar.getFirstDayOfWeek() - 1 + i) % COLUMNS + 1;
            canvas.drawText(weekdays[dayOfWeek], cellWidth * (i + 0.5f), titleHeight + weekHeight / 2f + weekPaint.getTextSize() / 3f, weekPaint);
        }

        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected = adapter.getSelectedDays();
        for (int d = 1; d <= daysInMonth; d++) {
            int cell = firstColumn + d - 1;
            float cx = cellWidth * (cell % COLUMNS + 0.5f);
            float top = titleHeight + weekHeight + (cell / COLUMNS) * rowHeight;
            float cy = top + rowHeight / 2f;
            SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay(year, month, d);
            // equals is false for null, so with no ends set no circle is drawn.
            boolean isFirst = day.equals(selected.getFirst());
            boolean isLast = day.equals(selected.getLast());
            String desc = null;
            // An end gets the circle even though it is also in range. When both ends are the same
            // day, the start description is used.
            if (isFirst || isLast) {
                fillPaint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) / 2f - 2 * density, fillPaint);
                dayPaint.setColor(Color.WHITE);
                descPaint.setColor(Color.WHITE);
                desc = isFirst ? adapter.getSelectedDescStart() : adapter.getSelectedDescEnd();
            } else if (adapter.isInRange(day)) {
                fillPaint.setColor(RANGE_COLOR);
                canvas.drawRect(cx - cellWidth / 2f, top + 4 * density, cx + cellWidth / 2f, top + rowHeight - 4 * density, fillPaint);
                dayPaint.setColor(SELECTED_COLOR);
            } else {
                // The day paint is shared by all days, so its colour is set on every branch.
                dayPaint.setColor(adapter.isSelectable(day) ? 0xFF333333 : 0xFFCCCCCC);
            }
            // With a description, the number sits higher to leave room under it.
            float textY = desc == null ? cy + dayPaint.getTextSize() / 3f : cy;
            canvas.drawText(String.valueOf(d), cx, textY, dayPaint);
            if (desc != null && desc.length() > 0) {
                canvas.drawText(desc, cx, cy + descPaint.getTextSize() + 2 * density, descPaint);
            }
        }
    }

    /** The day under a point, or null off the grid. */
    private SimpleMonthAdapter.CalendarDay dayAt(float x, float y) {
        float gridTop = titleHeight + weekHeight;
        if (y < gridTop || x < 0 || x > getWidth()) {
            return null;
        }
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) ((y - gridTop) / rowHeight);
        // For example, with firstColumn 3, row 0 column 3 is day 1. Blank cells before or after
        // the month give null.
        int d = row * COLUMNS + column - firstColumn + 1;
        if (d < 1 || d > daysInMonth) {
            return null;
        }
        return new SimpleMonthAdapter.CalendarDay(year, month, d);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A day is acted on only when the finger lifts. Returning true keeps the gesture so that
        // ACTION_UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            SimpleMonthAdapter.CalendarDay day = dayAt(event.getX(), event.getY());
            // Taps on days outside the selectable span do nothing.
            if (day != null && adapter.isSelectable(day)) {
                adapter.onDayTapped(day);
            }
        }
        return true;
    }
}
