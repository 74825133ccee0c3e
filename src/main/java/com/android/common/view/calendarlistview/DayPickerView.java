package com.android.common.view.calendarlistview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A vertical list of months to pick a day or a range of days from. setController gives the
 * months (through the DatePickerController) and how days are picked.
 */
public class DayPickerView extends RecyclerView {

    private SimpleMonthAdapter adapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Range mode, with no selectable bounds and no descriptions.
     */
    public void setController(DatePickerController controller, Locale locale) {
        setController(controller, locale, false, null, null, null, null);
    }

    /**
     * @param selectSingle one day is picked, else a range
     * @param selectBegin  first selectable day, or null
     * @param selectEnd    last selectable day, or null
     * @param selectedDescStart text under the first selected day
     * @param selectedDescEnd   text under the last selected day
     */
    public void setController(DatePickerController controller, Locale locale, boolean selectSingle, Calendar selectBegin,
                              Calendar selectEnd, String selectedDescStart, String selectedDescEnd) {
        // Each call builds a new adapter, so any earlier selection is dropped.
        adapter = new SimpleMonthAdapter(controller, locale, selectSingle, selectBegin, selectEnd, selectedDescStart, selectedDescEnd);
        setAdapter(adapter);
    }

    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return adapter == null ? null : adapter.getSelectedDays();
    }

    /** The first selected day, or null. */
    public Calendar getFirstSelected() {
        // The adapter's SelectedDays is never null, so only a missing adapter or end gives null.
        return toCalendar(adapter == null ? null : adapter.getSelectedDays().getFirst());
    }

    /** The last selected day, or null. */
    public Calendar getLastSelected() {
        return toCalendar(adapter == null ? null : adapter.getSelectedDays().getLast());
    }

    private static Calendar toCalendar(SimpleMonthAdapter.CalendarDay day) {
        if (day == null) {
            return null;
        }
        // The result holds that day at midnight, since getDate clears the time fields.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day.getDate());
        return calendar;
    }

    public void setFirstSelected(Calendar calendar) {
        if (adapter != null) {
            // Only the year, month and day of the calendar are kept.
            adapter.setFirstSelected(calendar == null ? null : new SimpleMonthAdapter.CalendarDay(calendar));
        }
    }

    /** month is 0-based */
    public void setFirstSelected(int year, int month, int day) {
        if (adapter != null) {
            adapter.setFirstSelected(new SimpleMonthAdapter.CalendarDay(year, month, day));
        }
    }

    public void setLastSelected(Calendar calendar) {
        if (adapter != null) {
            adapter.setLastSelected(calendar == null ? null : new SimpleMonthAdapter.CalendarDay(calendar));
        }
    }

    /** month is 0-based */
    public void setLastSelected(int year, int month, int day) {
        if (adapter != null) {
            adapter.setLastSelected(new SimpleMonthAdapter.CalendarDay(year, month, day));
        }
    }

    public void clearFirstSelected() {
        // Passing null removes the start and redraws the rows.
        setFirstSelected(null);
    }

    public void clearLastSelected() {
        setLastSelected(null);
    }

    /** Scrolls to a month; month is 1-based (January = 1). */
    public void setPosition(int year, int month) {
        if (adapter != null) {
            // Converts to the adapter's 0-based month. The position is clamped, so a month outside
            // the shown span scrolls to the first or last row.
            scrollToPosition(adapter.getPosition(year, month - 1));
        }
    }
}
