/*
 * Builds and caches the month-by-month day grids that the calendar child views draw.
 * initCalendarViewData fills dateMonthList with one yyyyMM key per month in the range. For each
 * key not already in dataMap, it adds a list of DayModel cells that starts with blank placeholders
 * for the weekdays before the 1st. Entries in dataMap are never removed, so months from earlier
 * ranges stay cached.
 */
package ctrip.base.ui.ctcalendar.v2;

import ctrip.base.ui.ctcalendar.CtripHolidayUtil;
import ctrip.base.ui.ctcalendar.v2.model.DayModel;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Ctrip calendar view data.
 */
public class CtripCalendarViewData {

    public List<String> dateMonthList = new ArrayList<>();//需要显示的月份数据
    /**
     * Keyed by the same yyyyMM strings as dateMonthList. Each list is the Sunday-first grid for
     * that month.
     */
    public Map<String, ArrayList<DayModel>> dataMap = new HashMap<>();
    /**
     * 初始化日历页面的基础数据
     *
     * @param calendarBeginDate 开始时间
     * @param calendarEndDate   结束时间
     */
    public void initCalendarViewData(Calendar calendarBeginDate, Calendar calendarEndDate) {
        long start = System.currentTimeMillis();
        int monthSize = CtripCalendarUtil.getAllCalendarMonthCount(calendarBeginDate, calendarEndDate);
        // A month count of zero or less leaves both the list and the map as they were.
        if (monthSize <= 0)
            return;

        // Cloned so that stepping through the months does not change the caller's calendar. The
        // day is set to 1 so adding a month never clips, as it would from January 31.
        Calendar tempCalendar = (Calendar) calendarBeginDate.clone();
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Cleared only here, after the count check, so the list matches the latest range while
        // dataMap keeps older months.
        dateMonthList.clear();
        for (int i = 0; i < monthSize; i++) {
            dateMonthList.add(CtripCalendarUtil.calendar2yyyyMM(tempCalendar));
            initOneMonthMetaData(tempCalendar);
            tempCalendar.add(Calendar.MONTH, 1);
        }


        LogUtil.d((System.currentTimeMillis() - start) + "  initCalendarViewData time");

    }

    /**
     * 初始化每个月的每个的基础信息
     */
    private void initOneMonthMetaData(Calendar monthCalendar) {
        if (monthCalendar == null)
            return;

        monthCalendar = (Calendar) monthCalendar.clone();
        monthCalendar.set(Calendar.DATE, 1);
        String monthIndex = CtripCalendarUtil.calendar2yyyyMM(monthCalendar);

        // Months that were already built are reused, so their holiday data stays as first
        // computed.
        if (dataMap.get(monthIndex) != null) {
            return;
        }

        ArrayList<DayModel> dayModels = new ArrayList<>();
        //设置当前月1号前空格占位
        int currentMonthBlankCount = monthCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < currentMonthBlankCount; i++) {
            dayModels.add(DayModel.getEmptyModel());
        }
        //设置当前月日期
        int currentMonthDaySize = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= currentMonthDaySize; i++) {
            monthCalendar.set(Calendar.DAY_OF_MONTH, i);
            // Each day gets its own clone, because monthCalendar is changed again on the next pass
            // of the loop.
            Calendar calendar = (Calendar) monthCalendar.clone();
            DayModel dayModel = new DayModel();
            dayModel.calendar = calendar;
            // Sunday (1) and Saturday (7) count as weekend days.
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1 || calendar.get(Calendar.DAY_OF_WEEK) == 7) {
                dayModel.isWeekend = true;
            } else {
                dayModel.isWeekend = false;
            }
            dayModel.holiday = CtripHolidayUtil.getHolidayName(calendar);
            dayModel.dateType = CtripHolidayUtil.getInstance().checkVacation(calendar);
            dayModels.add(dayModel);
        }
        dataMap.put(monthIndex, dayModels);

    }
}
