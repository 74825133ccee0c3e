/*
 * Describes one cell of a month grid: its date, whether it is the range start, end or selected,
 * weekend and holiday data, availability and an optional DayConfig. getEmptyModel builds a
 * placeholder cell that DatePagerDayView hides while keeping its space. toLogString flattens the
 * fields into a map string for logging.
 */
package ctrip.base.ui.ctcalendar.v2.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.ctcalendar.CtripHolidayUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DayModel implements Serializable {

	public Calendar calendar;

	/**
	 * 是否选中左（起始）日期
	 */
	public boolean isStartDay;
	/**
	 * 是否选中右（结束）日期
	 */
	public boolean isEndDay;
	/**
	 * 是否选中
	 */
	public boolean isSelect;

    /**
     * When set and the cell is not selected, DatePagerDayView paints the theme's light selected
     * background.
     */
    public boolean isSelectLight;
	/**
	 * 是否是周末
	 */
	public boolean isWeekend;
	/**
	 * Placeholder flag; DatePagerDayView reads nothing else from an empty model.
	 */
	public boolean isEmpty = false;
	/**
	 * 日期是否可用
	 */
	public boolean isAble;
	/**
	 * 假期名称
	 */
	public String holiday;

    /**
     * 0、普通日期  1、班 2、休
     */
    public int dateType = -1;

	/**
	 * May be null; every reader shown checks for null before use.
	 */
	public DayConfig dayConfig;


	/**
	 * 空数据
	 */
	public static DayModel getEmptyModel() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30678, new Class[0]);
		if (proxy.isSupported) {
			return (DayModel) proxy.result;
		}
		// Every other field keeps its default, so calendar is null and dateType is -1.
		DayModel model = new DayModel();
		model.isEmpty = true;
		return model;
	}

    /**
     * 返回用于日志的日期信息
     */
    public String toLogString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30679, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A HashMap, so key order in the returned string does not follow the put order.
        Map<String, Object> map = new HashMap<>();
        map.put("calendar", CtripCalendarUtil.calendar2yyyyMMdd(calendar));// 日期
        map.put("calendarGetHolidayName", CtripHolidayUtil.getHolidayName(calendar));
        map.put("dateType", dateType);
        map.put("holiday", holiday);// 中文节假日
        map.put("isWeekend", isWeekend);// 是不是周末
        map.put("isAble", isAble);// 是否可用
        map.put("isEmpty", isEmpty);// 是否是空
        // The price, label and isDisable keys are left out entirely when no DayConfig is set.
        if (dayConfig != null) {
            map.put("price", dayConfig.getPrice());// 价格
            map.put("label", dayConfig.getLabel());// label
            map.put("isDisable", dayConfig.isDisable());// 是否disable
        }
        return map.toString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
