/*
 * Builds the horizontal date-range selection strip inside a caller-supplied FrameLayout and keeps
 * a reference to it so the selection can be cleared later. addView asks the config manager
 * singleton for display models built from the start, end and selected dates and the last-selected
 * string. Only when that list is non-empty does it create a CalendarDateSelectionView, attach and
 * fill it, and hand it the listener. cleanSelected forwards to the view created by the most recent
 * successful addView.
 */
package ctrip.base.ui.ctcalendar.dateselection;

import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionDisplayModel;

import java.util.Calendar;
import java.util.List;

/**
 * 日历的日期区间选择行为助手类
 */
public class CalendarDateSelectionHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until addView receives a non-empty list and replaced on each such call, so
     * cleanSelected only ever reaches the latest view.
     */
    private CalendarDateSelectionView mDateRangeSelectionView;

    public void addView(FrameLayout frameLayout, Calendar startDate, Calendar endDate, Calendar selectedDate,
                        String lastSelectedDate, OnDateSelectionSelectedListener itemListener) {
        // When PatchProxy reports the call as supported, the method returns at once and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{frameLayout, startDate, endDate, selectedDate, lastSelectedDate, itemListener}, this,
                changeQuickRedirect, false, 30486,
                new Class[]{FrameLayout.class, Calendar.class, Calendar.class, Calendar.class, String.class,
                        OnDateSelectionSelectedListener.class}).isSupported) {
            return;
        }
        List<CalendarDateSelectionDisplayModel> list = CtripDateSelectionConfigManager.getInstance().getCalendarSelectionDisplayDataList(startDate,
                endDate, selectedDate, lastSelectedDate);
        // With a null or empty list the frame is left untouched: its visibility and existing
        // children stay as they were, and the previous view reference is kept.
        if(list != null && list.size() > 0) {
            mDateRangeSelectionView = new CalendarDateSelectionView(frameLayout.getContext());
            frameLayout.setVisibility(View.VISIBLE);
            // Removing old children first keeps repeated addView calls from stacking several
            // strips in the same frame.
            frameLayout.removeAllViews();
            frameLayout.addView(mDateRangeSelectionView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            mDateRangeSelectionView.setData(list);
            mDateRangeSelectionView.setOnDateSelectionSelectedListener(itemListener);
        }
    }

    public void cleanSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30487, new Class[0]).isSupported) {
            return;
        }
        if(mDateRangeSelectionView != null) {
            mDateRangeSelectionView.cleanSelected();
        }
    }
}
