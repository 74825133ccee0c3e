package ctrip.android.ui.calendar;

import java.util.Calendar;

/**
 * 双日期选择器的监听接口
 *   
 */
public interface CtripCalendarDateDoubleSelectListener {
	/**
	 * 选择日期的回调
	 * 
	 * @param start
	 *            起始时间
	 * @param end
	 *            终止时间
	 */
	void onDateDoubleSelected(Calendar start, Calendar end);

}
