/*
 * Callback contract for delivering one picked date as a Calendar.
 */
package ctrip.android.ui.calendar;

import java.util.Calendar;

/**
 * 单日期选择器的监听接口
 */
public interface CtripCalendarDateSingleSelectListener {
	
	void onDateSingleSelected(Calendar date);

}
