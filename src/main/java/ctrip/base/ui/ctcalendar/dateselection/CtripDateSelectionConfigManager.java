/*
 * Builds the list of date-range shortcuts shown on a calendar panel from a JSON config.
 * getCalendarSelectionDisplayDataList takes the panel bounds, a reference day and an optional
 * config string, and gets its entries from initData. It converts each entry's dashed date strings
 * to Calendars and keeps only named entries that fall between the effective first day and the
 * panel end. The kept entries become display models with a title, a subtitle and a day-off title.
 * A single instance is held by the nested holder class, and the static showDayOffTitle flag is
 * shared across all calls.
 */
package ctrip.base.ui.ctcalendar.dateselection;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionDisplayModel;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionModel;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 日期范围选择配置，读取配置并生成日历面板可用的日期区间列表
 */
public class CtripDateSelectionConfigManager {
    /**
     * Set to true when any kept entry has a non-null dayOffTitle, and never set back to false in
     * this class, so once set it stays true for later calls.
     */
    public static boolean showDayOffTitle;

    /**
     * Returns the one instance that the holder class creates when it is first initialized, which
     * relies on JVM class-loading to create it once.
     */
    public static CtripDateSelectionConfigManager getInstance() {
        return CtripHolidayConfigManagerHolder.getInstance10();
    }

    public static class CtripHolidayConfigManagerHolder {

        private static final CtripDateSelectionConfigManager instance = new CtripDateSelectionConfigManager();

        private CtripHolidayConfigManagerHolder() {
        }

        static CtripDateSelectionConfigManager getInstance10() {
            return CtripHolidayConfigManagerHolder.instance;
        }
    }

    /**
     * Uses the mobile config category CalendarDateRangeSelection when the given string is null or
     * empty. The "dateList" field is read as a string and parsed by fastjson into models. A
     * missing key or malformed JSON is caught and gives null, the same result as having no config
     * at all.
     */
    private List<CalendarDateSelectionModel> initData(String jsonData) {

        if (TextUtils.isEmpty(jsonData)) {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("CalendarDateRangeSelection");
            if (model != null) {
                jsonData = model.configContent;
            }
        }

        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String datesJson = jsonObject.getString("dateList");
                if (!TextUtils.isEmpty(datesJson)) {
                    return JSON.parseArray(datesJson, CalendarDateSelectionModel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Removes the dashes so that a year-month-day string becomes digits only before DateUtil
     * parses it; a null string gives null without calling the parser.
     */
    private Calendar transCalendar(String dateStr) {
        return dateStr != null ? DateUtil.getCalendarByDateStr(dateStr.replace("-", "")) : null;
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1, so month index 0 prints as 1月; a null calendar
     * gives an empty string rather than throwing.
     */
    private static String calendarToMMdd(Calendar calendar){
        if (calendar == null) {
            return "";
        }
        return (calendar.get(Calendar.MONTH) + 1) + "月" +
                calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /**
     * A one-day range shows only the start, as M月d日; a longer range joins start and end with a
     * dash.
     */
    private String transDisplaySubTitle(Calendar startCalendar, Calendar endCalendar, boolean isOneday) {
        return isOneday ? calendarToMMdd(startCalendar) : (calendarToMMdd(startCalendar) + "-" + calendarToMMdd(endCalendar));
    }

    /**
     * Works on a clone so the caller's calendar is not changed; add() rolls over into the next
     * month or year at the end of one.
     */
    private Calendar createNextDay(Calendar calendar){
        Calendar calendar1 = (Calendar) calendar.clone();
        calendar1.add(Calendar.DAY_OF_MONTH, 1);
        return calendar1;
    }

    /**
     * 获取app日期面板选择区间列表对象
     *
     * @param calendarStart 日期面板最前面时间
     * @param calendarEnd   日期面板最后面时间
     * @param currentDate   后台最前面时间
     * @param config        configContent
     */
    List<CalendarDateSelectionDisplayModel> getCalendarSelectionDisplayDataList(Calendar calendarStart, Calendar calendarEnd, Calendar currentDate, String config) {
        //(1)校验字段 根据日历面板过滤原始日期数据
        if (calendarStart == null || calendarEnd == null) {
            // Without both panel bounds there is no window to filter by, so null is returned
            // rather than an empty list.
            return null;
        }
        //(2)用服务器返回数据初始化并过滤
        Calendar currentTodayCalendar;//服务器时间今天及之后开始过滤数据
        // Copies only the year, month and day of currentDate into a fresh calendar and zeroes the
        // time, so the later after() checks compare whole days. Example: a reference two days
        // before calendarStart fails both checks below, so calendarStart is used instead.
        if (currentDate != null) {
            currentTodayCalendar = CtripTime.getCurrentCalendar();
            currentTodayCalendar.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            currentTodayCalendar.set(Calendar.MILLISECOND, 0);
        } else
            currentTodayCalendar = null;
        //没有服务器时间或其早于面板起始日时，使用面板起始日
        if (!(currentTodayCalendar != null && CtripCalendarUtil.calendarsIsSameDay(currentTodayCalendar, calendarStart)) && !(currentTodayCalendar != null && currentTodayCalendar.after(calendarStart)))
            currentTodayCalendar = calendarStart;
        List<CalendarDateSelectionModel> list = initData(config);
        // Null from initData (no config, bad JSON or no dateList) is passed on as null; a config
        // whose entries are all filtered out gives an empty list instead.
        if (list == null) return null;
        List<CalendarDateSelectionDisplayModel> calendarDisplayDataList = new ArrayList<>();
        for (CalendarDateSelectionModel model : list) {
            CalendarDateSelectionDisplayModel displayModel = new CalendarDateSelectionDisplayModel();
            Calendar startCalendar = transCalendar(model.startDate);
            Calendar endCalendar = transCalendar(model.endDate);
            Calendar anchorDateCalendar = transCalendar(model.anchorDate);
            // An anchor date overrides both the start and the end, so the entry becomes one day on
            // the anchor; anchorCalendar stays null when there is no anchor.
            if (anchorDateCalendar != null) {
                //label定位日期
                startCalendar = anchorDateCalendar;
                endCalendar = anchorDateCalendar;
            }
            //(3)过滤不满足条件的数据
            if (!TextUtils.isEmpty(model.name) && startCalendar != null && endCalendar != null) {
                //3.1过滤当前时间及其后数据
                if ((CtripCalendarUtil.calendarsIsSameDay(currentTodayCalendar, startCalendar) || startCalendar.after(currentTodayCalendar)) &&
                        //3.2过滤日历控件时间范围内数据
                        (CtripCalendarUtil.calendarsIsSameDay(calendarEnd, endCalendar) || endCalendar.before(calendarEnd))) {
                    // Reaching here means the entry has a name and its start is on or after the
                    // effective first day and its end is on or before calendarEnd. The end is not
                    // checked against the start. When start and end are the same day, the stored
                    // end becomes the next day.
                    boolean isOneday = CtripCalendarUtil.calendarsIsSameDay(startCalendar, endCalendar);
                    displayModel.startCalendar = startCalendar;
                    //单日区间时结束日取次日
                    displayModel.endCalendar = isOneday ? createNextDay(startCalendar) : endCalendar;
                    //标题
                    displayModel.displayTitle = model.name;
                    // Only a null subTitle triggers the generated text; an empty string from the
                    // config is kept as it is.
                    String subTitle = model.subTitle;
                    if (subTitle == null) {
                        subTitle = transDisplaySubTitle(startCalendar, endCalendar, isOneday);
                    }
                    displayModel.displaySubTitle = subTitle;
                    displayModel.anchorCalendar = anchorDateCalendar;
                    displayModel.baseData = model;
                    // The subTitle variable is reused for dayOffTitle; a null value leaves both
                    // the model field and the static flag unchanged.
                    subTitle = model.dayOffTitle;
                    if (subTitle != null) {
                        displayModel.dayOffTitle = subTitle;
                        showDayOffTitle = true;
                    }
                    calendarDisplayDataList.add(displayModel);
                }
            }
        }
        // Entries keep the order they have in the config's dateList.
        return calendarDisplayDataList;
    }
}
