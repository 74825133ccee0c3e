/*
 * LinearLayout that shows one month as a header TextView followed by six horizontal rows of seven
 * DayCells, 42 cells in all. init builds the views once; setMonth sets the month start, moves back
 * to the Sunday that begins the grid, sets endDate 41 days later and calls updateCalendar.
 * updateCalendar hands each cell a consecutive date and the shared month, today and selected
 * values. A cell click copies its date into calSelected, redraws all cells and informs the
 * OnItemClickListener; an optional OnCheckEnabledListener decides each cell's enabled state.
 * setMonth must run before updateCalendar, because startDate is null until then.
 */
package com.android.common.view.calendar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.utils.UnitConverterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日历月的View
 */
public class MonthView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in row order, so cell i shows startDate plus i days.
     */
    private ArrayList<DayCell> days = new ArrayList<DayCell>();
    public Calendar calMonthStartDate;// month to be displayed
    private Calendar calToday;// today
    private Calendar calSelected;// user selected day
    /**
     * Used as both width and height of each cell, giving square days.
     */
    private int Cell_Width = 0;
    private int Calendar_Width = 0;
    private OnCheckEnabledListener onCheckEnabledListener;
    /**
     * Sunday-first week; applied to the calendars passed in and used as the weekday offset in
     * getCalendarStartDate.
     */
    private int iFirstDayOfWeek = Calendar.SUNDAY;
    
    TextView Top_Date = null;//save the calendar's date /the first row in the calendar for "2009  11"
    /**
     * First and last dates shown in the 42-cell grid, set by setMonth.
     */
    Calendar startDate = null;
    Calendar endDate = null;

    /**
     * One listener shared by all cells; the date is copied into a new Calendar so later changes to
     * the cell do not alter the selection, and updateCalendar redraws every cell so the old
     * selection loses its highlight.
     */
    private  DayCell.OnItemClick mOnDayCellClick = new DayCell.OnItemClick() {

        @Override
        public void OnClick(DayCell item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 6926, new Class[]{DayCell.class}, Void.TYPE).isSupported) {
                return;
            }
            calSelected = Calendar.getInstance();
            calSelected.setTimeInMillis(item.getDate().getTimeInMillis());
            Logger.d(calSelected.toString());
            updateCalendar();
            if (itemClick != null) {
                itemClick.onItemClick(MonthView.this, calSelected);// 通知调用者用户点击了日期
            }
        }

    };

    private OnItemClickListener itemClick = null;

    public static interface OnItemClickListener {
        public void onItemClick(MonthView item, Calendar date);
    }
    
    public static interface OnCheckEnabledListener {
        boolean onCheckEnabled(Calendar date);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClick = l;
    }

    public void setOnCheckEnabledListener(OnCheckEnabledListener l) {
        this.onCheckEnabledListener = l;
    }

    public MonthView(Context context) {
        super(context);
        init();
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Requires the Context to be an Activity for the screen-width cast. The header is added first,
     * so child 0 is the header and children 1 to 6 are the week rows.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6915, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        addView(generateCalendarHeader());
        // 以下生成日历主体部分
        Calendar_Width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        // Integer division truncates, so one pixel is added: a width of 1080 gives 154 + 1 = 155,
        // and seven cells span 1085 pixels.
        Cell_Width = (Calendar_Width) / 7 + 1;
        setOrientation(LinearLayout.VERTICAL);

        days.clear();
        for (int month = 0; month < 6; month++) {// 6 rows
            addView(generateCalendarRow());
        }
    }

    private View generateCalendarHeader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6921, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Top_Date = new TextView(getContext());
        Top_Date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        Top_Date.setTextColor(0xFF000000);
        Top_Date.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        Top_Date.setPadding(0, UnitConverterUtils.dip2px(getContext(), 15), 0, UnitConverterUtils.dip2px(getContext(), 25));
        Top_Date.setGravity(Gravity.CENTER_HORIZONTAL);

        return Top_Date;
    }

    /**
     * Each row adds its seven cells to days in order, which ties the grid position to the day
     * offset used by updateCalendar.
     */
    private View generateCalendarRow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6922, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        LinearLayout layout = createLayout(LinearLayout.HORIZONTAL);
        for (int day = 0; day < 7; day++) {// 7 Day of one week
            DayCell dayCell = new DayCell(getContext(), Cell_Width, Cell_Width);// width == height
            dayCell.setItemClick(mOnDayCellClick);
            days.add(dayCell);
            layout.addView(dayCell);
        }
        return layout;
    }
    
    private LinearLayout createLayout(int orientation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 6923, new Class[]{Integer.TYPE}, LinearLayout.class);
        if (result.isSupported) {
            return (LinearLayout) result.result;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        layout.setOrientation(orientation);
        return layout;
    }

    /**
     * 使用给出的月份来更新日历的主体内容。此处实现的最多的可以显示6行
     *
     * @param calToday              设置月表的"本月"
     * @param month                 当前的月份。
     * @param selectedDay           选中的日期，可为null
     */
    public void setMonth(Calendar calToday,
                         Calendar month,  Calendar selectedDay) {
        // month is changed in place and kept as calMonthStartDate, and calToday gets its first day
        // of week set, so both affect the caller's Calendar objects.
        if (PatchProxy.proxy(new Object[]{calToday, month, selectedDay}, this, changeQuickRedirect, false, 6925, new Class[]{Calendar.class, Calendar.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("month:" + month);
        this.calToday = calToday;
        calToday.setFirstDayOfWeek(iFirstDayOfWeek);
        this.calMonthStartDate = getMonthStartDate(month);

        UpdateCurrentMonthDisplay();

        // A null selectedDay leaves any previous selection unchanged.
        if (selectedDay != null) {
            calSelected = (Calendar) selectedDay.clone();//将clone出来的值还给calSelected
            calSelected.setFirstDayOfWeek(iFirstDayOfWeek);
        }

        // Cloned because getCalendarStartDate moves startDate back in place; working on
        // calMonthStartDate itself would shift the displayed month.
        this.startDate = (Calendar) calMonthStartDate.clone();
        startDate = getCalendarStartDate();
        this.endDate = GetEndDate(startDate);

        View view = updateCalendar();
        if (view != null)
            view.requestFocus();
    }

    //改变 日历上面显示的时间 并且*日历上呈现选中的样式*   选中的日期--setSelected传进来的时间
    public void setSelected(Calendar day) {
        if (PatchProxy.proxy(new Object[]{day}, this, changeQuickRedirect, false, 6924, new Class[]{Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored by reference, unlike setMonth, which clones the selected day.
        calSelected = day;
        updateCalendar();
    }

    /**
     * Draw the current calendar
     */
    public DayCell updateCalendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6920, new Class[0], DayCell.class);
        if (result.isSupported) {
            return (DayCell) result.result;
        }
        // A separate iterator is advanced one day per cell; DayCell.setData clones it, so the
        // cells do not share it.
        Calendar iter = Calendar.getInstance();
        iter.setTimeInMillis(startDate.getTimeInMillis());

        for (int i = 0; i < days.size(); i++) { //此处的days.size()始终是42
            DayCell item = days.get(i);
            // Enabled state is set only when a listener exists; otherwise cells keep whatever
            // enabled state they had.
            if (onCheckEnabledListener != null) {
                item.setEnabled(onCheckEnabledListener.onCheckEnabled(iter));//可点击/禁用
            }
            item.setData(iter, calMonthStartDate, calToday, calSelected);
            iter.add(Calendar.DATE, 1);

        }
        return null;
    }   


    /**
     * Moves the given Calendar to day 1 at 00:00:00 and returns the same object; milliseconds are
     * left as they were.
     */
    private Calendar getMonthStartDate(Calendar cal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cal}, this, changeQuickRedirect, false, 6917, new Class[]{Calendar.class}, Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        cal.setFirstDayOfWeek(iFirstDayOfWeek);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal;
    }

    /**
     * 得到日历上面显示的第一个日期
     * 由当前月份的第一天的DAY_OF_WEEK来得到最初应该显示在日历上的第一天的日期
     */
    private Calendar getCalendarStartDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6918, new Class[0], Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // Offset of the 1st's weekday from Sunday: if the 1st is a Wednesday (4), iDay is 3 and
        // the grid starts three days earlier; a month starting on Sunday gives 0, so the grid
        // begins on the 1st.
        int iDay = startDate.get(Calendar.DAY_OF_WEEK) - iFirstDayOfWeek;
        if(iDay < 0)
            iDay = 6;
        startDate.add(Calendar.DATE, -iDay);
        return startDate;
    }

    public Calendar GetEndDate(Calendar startDate){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{startDate}, this, changeQuickRedirect, false, 6916, new Class[]{Calendar.class}, Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        Calendar endDate = Calendar.getInstance();
        endDate = (Calendar)startDate.clone();
        // 6*7-1 = 41 days after the first cell, the date of the 42nd cell.
        endDate.add(Calendar.DATE, 6*7-1);

        return endDate;
    }


    private void UpdateCurrentMonthDisplay() {//显示年月
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // MONTH is 0-based, so 1 is added; a MONTH value of 0 shows as 1.
        String monthTitle = calMonthStartDate.get(Calendar.YEAR) + "年" + (calMonthStartDate.get(Calendar.MONTH) + 1) + "月";
        Top_Date.setText(monthTitle);
    }
}
