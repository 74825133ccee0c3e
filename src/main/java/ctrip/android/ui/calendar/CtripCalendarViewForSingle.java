/*
 * Drives a calendar for picking one date. prepareData reads a serialized model from mExtraData and
 * sets the selected, min and max dates to midnight. setValue passes them with the label text to
 * the CtripWeekViewForSingle built by getCtripWeekView, and initView sets the titles and scrolls
 * to the day to show. Taps and long presses within the inclusive range from mMinDate to mMaxDate
 * write the tapped year, month and day into mSelectedDate, and only a plain tap notifies the
 * single-select listener. Both handlers reject every tap while either bound is null.
 */
package ctrip.android.ui.calendar;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ui.view.CtripTitleView;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

/**
 * 日历单个日期选择界面
 */
public class CtripCalendarViewForSingle extends CtripCalendarViewBase {

    /**
     * Passed to every PatchProxy.proxy call here. A method runs its own body only when that call
     * reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from the model's depart text and passed to the week view by setValue.
     */
    private String mText = "";
    protected String mClassName = "";
    protected String mTitleStr;
    protected String mSubTitleStr;
    //设置选中时间
    protected Calendar mSelectedDate = null;

    public CtripCalendarViewForSingle() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTitleView.setOnTitleClickListener(mTitleClickListener);
        if (!StringUtil.emptyOrNull(mTitleStr)) {
            mTitleView.setTitleText(mTitleStr);
        }
        if (!StringUtil.emptyOrNull(mSubTitleStr)) {
            mTitleView.setSubTitleText(mSubTitleStr);
        }
        LogUtil.e("mSelectedDate is null: " + (mSelectedDate == null));
        // Example: with min 1 May, max 31 May and selected 10 June, it scrolls to 1 May. With
        // selected 10 May it scrolls to 10 May, and with no selection it scrolls to 1 May.
        if (mSelectedDate != null) {
            if (mMinDate != null) {
                if (mSelectedDate.after(mMinDate)) {
                    if (mSelectedDate.after(mMaxDate)) {
                        scrollToDayInternal(mMinDate);
                    } else {
                        scrollToDayInternal(mSelectedDate);
                    }
                } else {
                    scrollToDayInternal(mMinDate);
                }
            } else {
                scrollToDayInternal(mSelectedDate);
            }
        } else if (mMinDate != null) {
            scrollToDayInternal(mMinDate);
        }
    }

    /**
     * 日期选择完成之后响应监听方法
     */
    @Override
    public void onDateSelected(CalendarSelectViewHelper.CalendarModel calendarModel) {
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 29596, new Class[]{CalendarSelectViewHelper.CalendarModel.class}, Void.TYPE).isSupported) {
            return;
        }
        Calendar mCurrentMonthCalendar = calendarModel.getCalendar();
        // The bounds are inclusive: with min 1 May, a tap on 1 May passes because it is not before
        // the bound.
        if (mMinDate == null || mCurrentMonthCalendar.before(mMinDate)) return;
        if (mMaxDate == null || mCurrentMonthCalendar.after(mMaxDate)) return;
        if (mSelectedDate == null) {
            mSelectedDate = DateUtil.getCurrentCalendar();
        }
        // Changes mSelectedDate in place and keeps its time fields. The listener gets the same
        // object on every tap.
        mSelectedDate.set(mCurrentMonthCalendar.get(Calendar.YEAR), mCurrentMonthCalendar.get(Calendar.MONTH), mCurrentMonthCalendar.get(Calendar.DAY_OF_MONTH));
        // The listener is optional; without one the tap only updates the field and the base
        // handler.
        if (calendarSingleSelectListener != null) {
            calendarSingleSelectListener.onCalendarSingleSelected(mSelectedDate);
        }
        super.onDateSelected(calendarModel);
    }

    /**
     * 日期选择完成之后响应监听方法
     */
    @Override
    public void onDateSelectedLong(CalendarSelectViewHelper.CalendarModel calendarModel) {
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 29597, new Class[]{CalendarSelectViewHelper.CalendarModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same bounds and update as a tap, but no listener is notified.
        Calendar mCurrentMonthCalendar = calendarModel.getCalendar();
        if (mMinDate == null || mCurrentMonthCalendar.before(mMinDate)) return;
        if (mMaxDate == null || mCurrentMonthCalendar.after(mMaxDate)) return;
        if (mSelectedDate == null) {
            mSelectedDate = DateUtil.getCurrentCalendar();
        }
        mSelectedDate.set(mCurrentMonthCalendar.get(Calendar.YEAR), mCurrentMonthCalendar.get(Calendar.MONTH), mCurrentMonthCalendar.get(Calendar.DAY_OF_MONTH));
        super.onDateSelectedLong(calendarModel);
    }


    private CtripTitleView.SimpleTitleClickListener mTitleClickListener = new CtripTitleView.SimpleTitleClickListener() {

        @Override
        public void onLogoClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29601, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            StringUtil.emptyOrNull(mClassName);
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void prepareData() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class prepares its data first. Then the model values override the defaults.
        super.prepareData();
        Calendar mlStartDate = null;
        Calendar mlMinDate = null;
        Calendar mlMaxDate = null;

        if (mExtraData != null) {
            CtripCalendarModel model = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
            if (model != null) {
                nTotalMonth = model.getnTotalMonth();
                mlStartDate = model.getmSelectedDate();
                mlMinDate = model.getmMinDate();
                mlMaxDate = model.getmMaxDate();
                mText = model.getmDepartText();
                mClassName = model.getmCodeTitle();
                mTitleStr = model.getmTitleText();
                mSubTitleStr = model.getSubTitleText();
            }
        }

        // Time fields are zeroed so the stored dates carry only the date. Unlike the interval
        // calendar, nothing else is derived from the selection here.
        if (mlStartDate != null) {
            mSelectedDate = CtripTime.getCurrentCalendar();
            mSelectedDate.set(mlStartDate.get(Calendar.YEAR), mlStartDate.get(Calendar.MONTH), mlStartDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            mSelectedDate.set(Calendar.MILLISECOND, 0);
        }
        if (mlMinDate != null) {
            mMinDate = CtripTime.getCurrentCalendar();
            mMinDate.set(mlMinDate.get(Calendar.YEAR), mlMinDate.get(Calendar.MONTH), mlMinDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            mMinDate.set(Calendar.MILLISECOND, 0);
        }
        if (mlMaxDate != null) {
            mMaxDate = CtripTime.getCurrentCalendar();
            mMaxDate.set(mlMaxDate.get(Calendar.YEAR), mlMaxDate.get(Calendar.MONTH), mlMaxDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            mMaxDate.set(Calendar.MILLISECOND, 0);
        }
    }

    /**
     * 获取日历的最小日期
     */
    public Calendar getMinDate() {
        return mMinDate;
    }

    /**
     * 获取日历界面控件
     */
    @Override
    public CtripWeekViewBase getCtripWeekView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29598, new Class[0], CtripWeekViewBase.class);
        if (result.isSupported) {
            return (CtripWeekViewBase) result.result;
        }

        // Returns null once the view is detached from its activity.
        if (getActivity() != null) {
            return new CtripWeekViewForSingle(getActivity(), mCalendarTheme, mIsShowFourLines, mIsDefaultDisable);
        } else {
            return null;
        }
    }


    /**
     * 设置界面参数
     */
    @Override
    public void setValue(CtripWeekViewBase viewGroup) {
        if (PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 29599, new Class[]{CtripWeekViewBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no selection, the year, month and day are set to 1 January 1970 and the current
        // time of day is kept. The view must come from getCtripWeekView because it is cast to
        // CtripWeekViewForSingle.
        if (mSelectedDate == null) {
            mSelectedDate = CtripTime.getCurrentCalendar();
            mSelectedDate.set(1970, 0, 1);
        }

        ((CtripWeekViewForSingle) viewGroup).initValue(mMinDate, mMaxDate, mSelectedDate, mText);
    }


}
