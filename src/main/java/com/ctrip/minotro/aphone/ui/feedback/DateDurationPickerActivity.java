/*
 * A calendar screen for choosing a date range. It reads optional begin and end Date extras,
 * preselects them on the DayPickerView, and shows them as yyyy-MM-dd labels. Three buttons set
 * selectionState (0 start, 1 end, 2 reset). Reset also sets rangeLocked, which makes later
 * calendar taps clear the picker. Taps on days reach onDayOfMonthSelected, which copies the
 * picker's first and last days into beginDate and endDate. The title-bar menu writes both dates
 * back under the same extra keys and finishes with RESULT_OK.
 */
package com.ctrip.minotro.aphone.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.view.calendarlistview.DatePickerController;
import com.android.common.view.calendarlistview.DayPickerView;
import com.android.common.view.calendarlistview.SimpleMonthAdapter;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@EbkTitle(R.string.feedback_set_duration)
public class DateDurationPickerActivity extends EbkBaseActivity implements View.OnClickListener, DatePickerController {

	/**
	 * The same keys are used to read the incoming range and to return the chosen one.
	 */
	public static final String EXTRA_BEGIN_DATE = "EXTRA_BEGIN_DATE";
	public static final String EXTRA_END_DATE = "EXTRA_END_DATE";
	public static ChangeQuickRedirect changeQuickRedirect;
	private DayPickerView dayPicker;
	
	private TextView startDateTv;
	private TextView endDateTv;
	private TextView resetDateTv;
	/** 选择的起始时间 **/
	private Date beginDate;
	/** 选择的结束时间 **/
	private Date endDate;
	/**
	 * Formats the two label texts.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Holds the index last passed to updateSelectionState; it starts at 0.
	 */
	private int selectionState;
	/**
	 * True only after reset; while set, any day tap clears the picker instead of choosing a date.
	 */
	private boolean rangeLocked;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9853, new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9853, new Class[]{Bundle.class}, Void.TYPE);
			return;
		}
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below.
		setContentView(R.layout.date_duration_picker_activity);
		dayPicker = (DayPickerView) findViewById(R.id.DayPickerView);
		// Registers this activity as the picker's controller, so day taps and the year range come
		// from the methods at the end of this class.
		dayPicker.setController(this, EbkLanguage.getCurrentLocale());
		startDateTv = (TextView) findViewById(R.id.tv_first);
		startDateTv.setOnClickListener(this);
		endDateTv = (TextView) findViewById(R.id.tv_last);
		endDateTv.setOnClickListener(this);
		resetDateTv = (TextView) findViewById(R.id.tv_reset);
		resetDateTv.setOnClickListener(this);
		//完成
		getTitleBar().setMenuText(R.string.feedback_duration_save);
		getTitleBar().getMenuTextView().setOnClickListener(this);
		// c starts at the current moment and is moved to beginDate when one is passed in.
		Calendar c = Calendar.getInstance();
		// 前一页面传递进来的时间
		if (getIntent().hasExtra(EXTRA_BEGIN_DATE)) {
			beginDate = (Date) getIntent().getSerializableExtra(EXTRA_BEGIN_DATE);
			if (beginDate != null) {
				c.setTime(beginDate);
				dayPicker.setFirstSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				startDateTv.setText(dateFormat.format(beginDate));
			}
		}
		// Scrolls to the begin date's month if one was given, otherwise to the current month. The
		// zero-based Calendar.MONTH is passed plus one here, while setFirstSelected receives it
		// unchanged.
		dayPicker.setPosition(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
		// c is reused, so it now moves to the end date; the scroll position above is already
		// fixed.
		if (getIntent().hasExtra(EXTRA_END_DATE)) {
			endDate = (Date) getIntent().getSerializableExtra(EXTRA_END_DATE);
			if (endDate != null) {
				c.setTime(endDate);
				dayPicker.setLastSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				endDateTv.setText(dateFormat.format(endDate));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9854, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 9854, new Class[]{View.class}, Void.TYPE);
			return;
		}
		switch (v.getId()) {
		case R.id.tv_first:
			// Returning to start from the end state drops both dates and both picker marks. From
			// state 0 or 2 the existing dates are kept.
			if(selectionState == 1) {
				beginDate = null;
				endDate = null;
				dayPicker.clearFirstSelected();
				dayPicker.clearLastSelected();
			}
			updateSelectionState(0);
			break;
		case R.id.tv_last:
			// The end button needs a begin date first; otherwise only a toast is shown and the
			// state is unchanged.
			if(beginDate  == null){
				ToastUtils.show(this,R.string.please_set_start_date_first);
				return;
			}
			updateSelectionState(1);
			break;
		// Reset locks the calendar, clears the begin date, sets the end date to now, and writes
		// the placeholder and today's date into the labels.
		case R.id.tv_reset:
			updateSelectionState(2);
			beginDate = null;
			endDate = new Date(System.currentTimeMillis());
			startDateTv.setText("yyyy-mm-dd");
			endDateTv.setText(dateFormat.format(endDate));
			dayPicker.clearFirstSelected();
			dayPicker.clearLastSelected();
			break;
		// Reuses the incoming intent, so the new dates replace the passed-in extras; a null date
		// is put back as null.
		case R.id.titleBarMenuTv:
			Intent intent = getIntent();
			intent.putExtra(EXTRA_BEGIN_DATE, beginDate);
			intent.putExtra(EXTRA_END_DATE, endDate);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	/**
	 * 切换起始、结束、重置三个按钮的选中状态
	 * @param index 0 起始，1 结束，2 重置
	 */
	private void updateSelectionState(int index) {
		if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 9855, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{index}, this, changeQuickRedirect, false, 9855, new Class[]{Integer.TYPE}, Void.TYPE);
			return;
		}
		// Any index outside 0 to 2 is stored, but no background or rangeLocked changes.
		selectionState = index;
		switch (index) {
		case 0:
			rangeLocked = false;
			startDateTv.setBackgroundResource(R.drawable.feedback_radio_button_white_checked);
			endDateTv.setBackgroundResource(R.drawable.feedback_radio_button_white_unchecked);
			resetDateTv.setBackgroundResource(R.drawable.feedback_radio_button_white_unchecked);
			break;
		case 1:
			rangeLocked = false;
			startDateTv.setBackgroundResource(R.drawable.feedback_radio_button_white_unchecked);
			endDateTv.setBackgroundResource(R.drawable.feedback_radio_button_white_checked);
			resetDateTv.setBackgroundResource(R.drawable.feedback_radio_button_white_unchecked);
			break;
		case 2:
			rangeLocked = true;
			startDateTv.setBackgroundResource(R.drawable.feedback_radio_button_white_unchecked);
			endDateTv.setBackgroundResource(R.drawable.feedback_radio_button_white_unchecked);
			resetDateTv.setBackgroundResource(R.drawable.feedback_radio_button_white_checked);
			break;
		default:
			break;
		}
	}

	/**
	 * The year, month and day arguments are not read; the selection is taken from
	 * dayPicker.getSelectedDays.
	 */
	@Override
	public void onDayOfMonthSelected(int year, int month, int day) {
		if (PatchProxy.isSupport(new Object[]{year, month, day}, this, changeQuickRedirect, false, 9856, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{year, month, day}, this, changeQuickRedirect, false, 9856, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
			return;
		}
		// After reset, any tap is undone at once, so the range stays the begin date cleared and
		// the end date set to now.
		if (rangeLocked) {
			dayPicker.clearFirstSelected();
			dayPicker.clearLastSelected();
			return;
		}
		SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays = dayPicker.getSelectedDays();
		// With only a first day, that day becomes beginDate, endDate is cleared and the end button
		// becomes active. With no first day, nothing changes.
		if (null != selectedDays.getFirst() && null == selectedDays.getLast()) {
			// 选择起始日期
			beginDate = selectedDays.getFirst().getDate();
			endDate = null;
			startDateTv.setText(dateFormat.format(beginDate));
			endDateTv.setText("yyyy-mm-dd");
			updateSelectionState(1);
		} else if (null != selectedDays.getFirst() && null != selectedDays.getLast()) {
			// The comparison is strict, so the end must fall on a later day. A first and last both
			// on the 10th fails it: the last mark is cleared and the toast is shown.
			if ( selectedDays.getFirst().getDate().getTime() < selectedDays.getLast().getDate().getTime()) {
				// 选择起始时间正确
				beginDate = selectedDays.getFirst().getDate();
				endDate = selectedDays.getLast().getDate();
				startDateTv.setText(dateFormat.format(beginDate));
				endDateTv.setText(dateFormat.format(endDate));
			} else {
				// 结束时间不晚于起始时间
				dayPicker.clearLastSelected();
				ToastUtils.show(this,R.string.end_date_must_behind_start_date);
			}
		}
	}
	/**
	 * Returns null rather than a month.
	 */
	@Override
	public Integer getFirstMonth() {
		return null;
	}
	
	/**
	 * Returns null rather than a month.
	 */
	@Override
	public Integer getLastMonthMonth() {
		return null;
	}
	
	@Override
	public int getStartYear() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9857, new Class[0], Integer.TYPE)) {
			return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9857, new Class[0], Integer.TYPE);
		}
		// The picker starts ten years before the current year; for a current year Y it runs from Y
		// - 10 to Y + 10 with getEndYear.
		return Calendar.getInstance().get(Calendar.YEAR)-10;
	}
	
	@Override
	public int getEndYear() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9858, new Class[0], Integer.TYPE)) {
			return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9858, new Class[0], Integer.TYPE);
		}
		// Ten years after the current year, read again on each call.
		return Calendar.getInstance().get(Calendar.YEAR) + 10;
	}
}
