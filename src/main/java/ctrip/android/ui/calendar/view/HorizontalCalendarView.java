/*
 * Horizontal calendar screen that pairs a month strip (MonthSelectView) with a swipeable day pager
 * (DatePagerView) and keeps them in step by position index: a page swipe moves the month strip
 * through onDatePagerMonthChanged, and a month pick moves the pager through onMonthSelectChanged.
 * updateView hands calendarOptions to both children and registers this view as their listener, so
 * initView must have found them first. Day taps arrive in onDatePagerDateSelected, which tracks
 * one selected day or a start/end pair depending on the options and reports to the configured
 * listeners. onSetSelectedStartDayView and onSetSelectedEndDayView let day cells take over the
 * stored selection or be cleared.
 */
package ctrip.android.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.CtripCalendarDateDoubleSelectListener;
import ctrip.android.ui.calendar.interfaces.OnDatePagerDateSelectedListener;
import ctrip.android.ui.calendar.interfaces.OnDatePagerMonthChangedListener;
import ctrip.android.ui.calendar.interfaces.OnMonthSelectMonthChangedListener;
import ctrip.android.util.CtripCalendarUtil;

import java.util.Calendar;

/**
 * 日历页-横向滑动版布局view
 */
public class HorizontalCalendarView extends CalendarBaseView
        implements OnDatePagerDateSelectedListener,
        OnDatePagerMonthChangedListener,
        OnMonthSelectMonthChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MonthSelectView mMonthSelectView;
    private DatePagerView mDataPagerView;

    //单选相关
    private DatePagerDayView singleSelectDayView;
    //两次选择相关
    private DatePagerDayView doubleSelectStartDayView, doubleSelectEndDayView;
    private DatePagerDayView doubleTempStartDayView, doubleTempEndDayView;

    public HorizontalCalendarView(Context context) {
        this(context, null);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutId() {
        return R.layout.calendar_horizontal_view_layout;
    }

    @Override
    public void initView(View view) {
        // Each method here opens with this PatchProxy check; when it reports the call as
        // supported, the body is skipped and nothing below runs.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29670, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mMonthSelectView = (MonthSelectView) view.findViewById(R.id.mMonthSelectView);
        mDataPagerView = (DatePagerView) view.findViewById(R.id.mDataPagerView);
    }

    @Override
    public void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both children get this view as listener, which is how the month-strip and pager
        // callbacks below reach each other; calendarOptions comes from CalendarBaseView and is
        // passed unchanged to both.
        mMonthSelectView.setDate(calendarOptions, this);
        mDataPagerView.setDate(calendarOptions, this, this);
    }

    @Override
    public void onDatePagerMonthChanged(int currentPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, 29672, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mMonthSelectView.setCurrentPosition(currentPosition);
    }

    @Override
    public void onMonthSelectChanged(int currentPosition, Calendar calendar) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPosition), calendar}, this, changeQuickRedirect, false, 29673, new Class[]{Integer.TYPE, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        mDataPagerView.setCurrentPosition(currentPosition);
    }

    @Override
    public void onDatePagerDateSelected(DatePagerDayView dayView) {
        if (PatchProxy.proxy(new Object[]{dayView}, this, changeQuickRedirect, false, 29674, new Class[]{DatePagerDayView.class}, Void.TYPE).isSupported) {
            return;
        }
        // In single mode the previously stored cell is unselected before the new one replaces it,
        // so at most one cell stays marked. The tapped cell's own state is not changed here.
        if (calendarOptions.isSingleSelect()) {
            if (singleSelectDayView == null) {
                singleSelectDayView = dayView;
            } else {
                singleSelectDayView.setSelect(false);
                singleSelectDayView = dayView;
            }
            if (calendarOptions.getDateSingleSelectListener() != null) {
                calendarOptions.getDateSingleSelectListener().onDateSingleSelected(singleSelectDayView.getCalendar());
            }
        }

        // Double mode works in rounds: once both start and end are held, the next tap clears both
        // and begins a new range with that tap as start.
        if (calendarOptions.isDoubleSelect()) {
            if (doubleSelectStartDayView != null && doubleSelectEndDayView != null) {
                doubleSelectStartDayView.setSelect(false);
                doubleSelectStartDayView = null;
                doubleSelectEndDayView.setSelect(false);
                doubleSelectEndDayView = null;
            }
            if (doubleSelectStartDayView == null) {
                doubleSelectStartDayView = dayView;
            } else {
                // A tap before the start moves the start there, a tap after it becomes the end,
                // and a tap on the same day changes nothing. Example: start on the 10th, tap the
                // 8th gives start 8th with no end; a following tap on the 12th gives the range 8th
                // to 12th.
                if (CtripCalendarUtil.dayBeforeOtherByDay(dayView.getCalendar(), doubleSelectStartDayView.getCalendar())) {
                    doubleSelectStartDayView.setSelect(false);
                    doubleSelectStartDayView = dayView;
                } else if (CtripCalendarUtil.dayBeforeOtherByDay(doubleSelectStartDayView.getCalendar(), dayView.getCalendar())) {
                    doubleSelectEndDayView = dayView;
                }
            }

            if (calendarOptions.getDateDoubleSelectListener() != null) {
                // The listener is called after each double-mode tap, with a null end until a range
                // is complete.
                if (doubleSelectStartDayView != null
                        || doubleSelectEndDayView != null) {
                    calendarOptions.getDateDoubleSelectListener()
                            .onDateDoubleSelected(
                                    doubleSelectStartDayView != null ? doubleSelectStartDayView.getCalendar() : null,
                                    doubleSelectEndDayView != null ? doubleSelectEndDayView.getCalendar() : null
                            );
                }
            }
        }
    }

    @Override
    public void onSetSelectedStartDayView(DatePagerDayView dayView) {
        if (PatchProxy.proxy(new Object[]{dayView}, this, changeQuickRedirect, false, 29675, new Class[]{DatePagerDayView.class}, Void.TYPE).isSupported) {
            return;
        }

        // A cell for a different day than the stored selection is cleared. A cell for the same
        // day, or any cell when nothing is stored, becomes the stored reference, so a new cell for
        // that day takes over from the old one.
        if (calendarOptions.isSingleSelect()) {
            if (singleSelectDayView != null
                    && !CtripCalendarUtil.calendarsIsSameDay(dayView.getCalendar(), singleSelectDayView.getCalendar())) {
                dayView.setSelect(false);
            } else {
                singleSelectDayView = dayView;
            }
        } else {
            if (doubleSelectStartDayView != null
                    && !CtripCalendarUtil.calendarsIsSameDay(dayView.getCalendar(), doubleSelectStartDayView.getCalendar())) {
                dayView.setSelect(false);
            } else {
                doubleSelectStartDayView = dayView;
            }
        }
    }

    @Override
    public void onSetSelectedEndDayView(DatePagerDayView dayView) {
        if (PatchProxy.proxy(new Object[]{dayView}, this, changeQuickRedirect, false, 29676, new Class[]{DatePagerDayView.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no start stored, isBeforeStart is false. A cell is refused as end when it falls
        // before the start, or when a different end day is already held.
        boolean isBeforeStart = doubleSelectStartDayView != null && CtripCalendarUtil.dayBeforeOtherByDay(dayView.getCalendar(), doubleSelectStartDayView.getCalendar());

        //判断是否需要设置选择finish
        if (doubleSelectEndDayView != null
                && !CtripCalendarUtil.calendarsIsSameDay(dayView.getCalendar(), doubleSelectEndDayView.getCalendar())
                || isBeforeStart) {
            dayView.setSelect(false);
        } else {
            doubleSelectEndDayView = dayView;
        }
    }

}
