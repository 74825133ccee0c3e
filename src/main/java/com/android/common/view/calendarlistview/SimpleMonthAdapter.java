package com.android.common.view.calendarlistview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One row per month, from the controller's start year / first month to its end year / last
 * month. Keeps the selected day, or the first and last day of a selected range.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> {

    /** A day of a month; month is 0-based. */
    public static class CalendarDay implements Serializable {
        public int year;
        public int month;
        public int day;

        public CalendarDay() {
            // Today.
            setDay(Calendar.getInstance());
        }

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public CalendarDay(Calendar calendar) {
            setDay(calendar);
        }

        private void setDay(Calendar calendar) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            // Without clear the current time of day would stay in the result. With it, the date is
            // at midnight in the default time zone.
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        /** yyyymmdd as one number, to compare days */
        int key() {
            // Month is 0-based, so 15 March 2024 gives 2024*10000 + 2*100 + 15 = 20240215. The
            // order of keys is the order of days.
            return year * 10000 + month * 100 + day;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CalendarDay && ((CalendarDay) o).key() == key();
        }

        @Override
        public int hashCode() {
            return key();
        }

        @Override
        public String toString() {
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    /** The ends of a selection: first alone for a single day. */
    public static class SelectedDays<K> implements Serializable {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView monthView;

        ViewHolder(SimpleMonthView monthView) {
            super(monthView);
            this.monthView = monthView;
        }
    }

    private final DatePickerController controller;
    private final Locale locale;
    private final boolean selectSingle;
    private final Calendar selectBegin;
    private final Calendar selectEnd;
    private final String selectedDescStart;
    private final String selectedDescEnd;
    /**
     * One live instance is handed out by getSelectedDays. Changing it directly does not redraw the
     * rows.
     */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(DatePickerController controller, Locale locale, boolean selectSingle, Calendar selectBegin,
                              Calendar selectEnd, String selectedDescStart, String selectedDescEnd) {
        this.controller = controller;
        this.locale = locale == null ? Locale.getDefault() : locale;
        this.selectSingle = selectSingle;
        this.selectBegin = selectBegin;
        this.selectEnd = selectEnd;
        this.selectedDescStart = selectedDescStart;
        this.selectedDescEnd = selectedDescEnd;
    }

    private int firstMonth() {
        Integer m = controller.getFirstMonth();
        // a month outside 0..11 (e.g. -1 for "not given") is ignored
        return m == null || m < Calendar.JANUARY || m > Calendar.DECEMBER ? Calendar.JANUARY : m;
    }

    private int lastMonth() {
        Integer m = controller.getLastMonthMonth();
        return m == null || m < Calendar.JANUARY || m > Calendar.DECEMBER ? Calendar.DECEMBER : m;
    }

    @Override
    public int getItemCount() {
        // From March (2) 2023 to February (1) 2024: 1*12 + 1 - 2 + 1 = 12 rows. A negative count,
        // where the end is before the start, gives 0.
        int count = (controller.getEndYear() - controller.getStartYear()) * 12 + lastMonth() - firstMonth() + 1;
        return Math.max(0, count);
    }

    /** Row of a month (month 0-based), clamped to the rows there are. */
    public int getPosition(int year, int month) {
        // With start 2023 and first month 2, January 2024 is 12 + 0 - 2 = 10. With no rows, the
        // clamp gives 0.
        int position = (year - controller.getStartYear()) * 12 + month - firstMonth();
        return Math.max(0, Math.min(getItemCount() - 1, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView view = new SimpleMonthView(parent.getContext(), this);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Counts months from January of the start year. For example, first month 2 at position 10
        // gives 12, which is January of the next year.
        int months = firstMonth() + position;
        holder.monthView.setMonth(controller.getStartYear() + months / 12, months % 12);
    }

    Locale getLocale() {
        return locale;
    }

    String getSelectedDescStart() {
        return selectedDescStart;
    }

    String getSelectedDescEnd() {
        return selectedDescEnd;
    }

    boolean isSelectable(CalendarDay day) {
        // Bounds are compared by day only, with their time ignored, and both ends count as
        // selectable.
        return (selectBegin == null || day.key() >= new CalendarDay(selectBegin).key())
                && (selectEnd == null || day.key() <= new CalendarDay(selectEnd).key());
    }

    /** A day in the selected range, ends included. */
    boolean isInRange(CalendarDay day) {
        CalendarDay first = selectedDays.getFirst();
        CalendarDay last = selectedDays.getLast();
        // A range needs both ends. If the last day is before the first, no day is in range.
        return first != null && last != null && day.key() >= first.key() && day.key() <= last.key();
    }

    /**
     * A tap: single mode clears the selection (the screen marks the day itself); range mode
     * takes the day as the end when only a start is set, else starts a new range.
     */
    void onDayTapped(CalendarDay day) {
        if (selectSingle) {
            selectedDays.setFirst(null);
            selectedDays.setLast(null);
        } else if (selectedDays.getFirst() != null && selectedDays.getLast() == null) {
            selectedDays.setLast(day);
        } else {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        }
        // The controller hears of the tap after the selection is updated and before the rows
        // redraw.
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        // Every row is redrawn, since a range may span several months.
        notifyDataSetChanged();
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    public void setFirstSelected(CalendarDay day) {
        selectedDays.setFirst(day);
        notifyDataSetChanged();
    }

    public void setLastSelected(CalendarDay day) {
        selectedDays.setLast(day);
        notifyDataSetChanged();
    }
}
