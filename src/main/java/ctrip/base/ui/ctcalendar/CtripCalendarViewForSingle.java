package ctrip.base.ui.ctcalendar;

import android.view.View;

import java.util.Calendar;

import ctrip.android.ui.view.CtripTitleView;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.StringUtil;

/**
 * The one-day calendar: a tap on a day inside the minimum and maximum dates chooses it, tells
 * the single-select listener and shows it above the confirm button.
 */
public class CtripCalendarViewForSingle extends CtripCalendarViewBase {

    private String mText = "";
    protected String mTitleStr;
    protected String mSubTitleStr;
    protected Calendar mSelectedDate = null;

    /**
     * The title bar's logo button closes the calendar.
     */
    private final CtripTitleView.SimpleTitleClickListener mTitleClickListener = new CtripTitleView.SimpleTitleClickListener() {
        @Override
        public void onLogoClick(View view) {
            onViewCalendarCloseButtonClick();
        }
    };

    public CtripCalendarViewForSingle() {
    }

    @Override
    public void initView() {
        super.initView();
        if (mTitleView != null) {
            mTitleView.setOnTitleClickListener(mTitleClickListener);
            // Falls back to the default title when the model gives none; the subtitle falls back
            // to empty.
            mTitleView.setTitleText(StringUtil.emptyOrNull(mTitleStr) ? "选择日期" : mTitleStr);
            mTitleView.setSubTitleText(StringUtil.emptyOrNull(mSubTitleStr) ? "" : mSubTitleStr);
        }
        scrollToSelectedDate(mSelectedDate, mMinDate);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        Calendar selDate = null;
        Calendar minDate = null;
        Calendar maxDate = null;
        CtripCalendarModel calendarModel = this.mCalendarModel;
        // Uses the model serialized in the extra data when none was set directly.
        if (calendarModel == null && mExtraData != null) {
            calendarModel = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
        }
        if (calendarModel != null) {
            this.nTotalMonth = calendarModel.getnTotalMonth();
            selDate = calendarModel.getmSelectedDate();
            minDate = calendarModel.getmMinDate();
            maxDate = calendarModel.getmMaxDate();
            mText = calendarModel.getmDepartText();
            mTitleStr = calendarModel.getmTitleText();
            mSubTitleStr = calendarModel.getSubTitleText();
            mIsDefaultDisable = calendarModel.getIsDefaultDisable();
        }
        // Times are dropped so the chosen day and the bounds compare as days. A null date stays
        // null, and missing bounds keep the base class values.
        mSelectedDate = dayStart(selDate);
        if (minDate != null) {
            mMinDate = dayStart(minDate);
        }
        if (maxDate != null) {
            mMaxDate = dayStart(maxDate);
        }
    }

    /**
     * The same day at midnight, so comparisons with the bounds ignore the time of day.
     */
    private static Calendar dayStart(Calendar date) {
        if (date == null) {
            return null;
        }
        // Fields are set one by one on a fresh calendar, e.g. 18:20:11.500 becomes 00:00:00.000 on
        // the same day.
        Calendar day = CtripTime.getCurrentCalendar();
        day.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // set(y, m, d, h, m, s) leaves milliseconds untouched, so they are cleared here.
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    @Override
    public void onDateSelected(CalendarSelectViewHelper.CalendarModel calendarModel) {
        Calendar day = calendarModel == null ? null : calendarModel.getCalendar();
        // Ignores the tap when either bound is missing or the tapped calendar lies before the
        // minimum or after the maximum.
        if (day == null || mMinDate == null || mMaxDate == null || day.before(mMinDate) || day.after(mMaxDate)) {
            return;
        }
        mSelectedDate = dayStart(day);
        CtripCalendarSingleSelectModel singleSelectModel = new CtripCalendarSingleSelectModel();
        singleSelectModel.selectedDate = CalendarUtils.calendarToDisplayMMdd(mSelectedDate) + " " + CalendarUtils.calendarToWeekName(mSelectedDate);
        // The private hook and the base handling run before the listener, which gets the midnight
        // day.
        onSingleSelectedPrivate(singleSelectModel);
        super.onDateSelected(calendarModel);
        if (calendarSingleSelectListener != null) {
            calendarSingleSelectListener.onCalendarSingleSelected(mSelectedDate);
        }
    }

    @Override
    public CtripWeekViewBase getCtripWeekView() {
        // Null when detached, since the week view needs the activity as its context.
        if (getActivity() == null) {
            return null;
        }
        return new CtripWeekViewForSingle(getActivity(), mCalendarTheme, mIsShowFourLines, mIsDefaultDisable, mCalendarModel, this);
    }

    /**
     * The cast holds only for week views made by getCtripWeekView above.
     */
    @Override
    public void setValue(CtripWeekViewBase weekView) {
        ((CtripWeekViewForSingle) weekView).initValue(mMinDate, mMaxDate, mSelectedDate, mText);
    }
}
