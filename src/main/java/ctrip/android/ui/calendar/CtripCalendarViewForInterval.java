/*
 * Drives a calendar for picking a start date and a return date. prepareData reads a serialized
 * model from mExtraData, sets the start, return, min and max dates to midnight, and seeds the
 * selection without notifying anyone. setValue then hands these values to the
 * CtripWeekViewForInterval built by getCtripWeekView, and initView sets the titles and scrolls to
 * a start day. Each tap goes through onDateSelected, which uses the inherited bIsLeft flag to
 * choose between picking a start date and picking a return date. Each new start also sets
 * mBackMinDate and mBackMaxDate. An accepted tap notifies the interval listener and this view,
 * shows a toast with a pointer above the tapped cell, and refreshes the adapter.
 */
package ctrip.android.ui.calendar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.view.CtripTitleView;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.Calendar;

/**
 * 日历出发/返回日期区间选择界面
 */
public class CtripCalendarViewForInterval extends CtripCalendarViewBase {

    /**
     * Passed to every PatchProxy.proxy call in this class. A method runs its own body only when
     * that call reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from the model's depart text in prepareData and passed to the week view by setValue.
     */
    private String mText = "";
    //类名称
    protected String mClassName = "";
    /**
     * The labels and toasts below are set through setSelectTips. The labels go to the week view in
     * setValue, and drawTriangle shows the toasts.
     */
    protected String mTitleStr;
    protected String mSubTitleStr;
    protected String mLeftLable;
    protected String mLeftToast;
    protected String mRightLable;
    protected String mRightToast;

    //最小出发日期
    protected Calendar mMinDate = null;
    //最大出发日期
    protected Calendar mMaxDate = null;
    //可选择返回最小日期
    protected Calendar mBackMinDate = null;
    //可选择返回最大日期
    protected Calendar mBackMaxDate = null;
    //已选择的出发日期
    protected Calendar mSelectedDate = null;
    //已选择的返回日期
    protected Calendar mReturnSelectedDate = null;

    //设置是否可以选择同一天
    protected boolean bCanChooseSameDay = true;
    //返回时间相比出发时间的延迟时间
    protected int nDelayOffset = 100;
    /**
     * Cleared only by setSelectTips for the right side. After that, onDateSelected ignores every
     * tap.
     */
    protected boolean mCanSelectDate = true;

    /**
     * Both popups are created again on every drawTriangle call. The old pair is dismissed first
     * and again whenever the calendar scrolls.
     */
    CalendarToastPopupWindow popupWindow;
    CalendarToastPopupWindow trianglePopupWindow;

    public CtripCalendarViewForInterval() {

    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void initView() {
        // When the PatchProxy call is supported, the method returns without running the code
        // below. The same guard opens the other methods.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29581, new Class[0], Void.TYPE).isSupported) {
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
        // Scrolls to the saved start when it is after mMinDate and not after mMaxDate, and
        // otherwise to mMinDate. A start equal to mMinDate lands on that same day. With no start
        // it uses mMinDate, and with neither date set it does not scroll.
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
        // Tells drawTriangle whether to show the left toast or the right toast.
        boolean mIsLeft = false;
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 29582, new Class[]{CalendarSelectViewHelper.CalendarModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!mCanSelectDate) {
            return;
        }

        // When mIsDefaultDisable is set, a cell is blocked unless it is explicitly enabled.
        // Otherwise a cell is blocked only if it is marked disabled.
        boolean mIsHowHoliday = calendarModel.isDisable();
        if (mIsDefaultDisable) {
            mIsHowHoliday = !calendarModel.isEnable();
        }

        if (mIsHowHoliday) return;
        Calendar mCurrentMonthCalendar = calendarModel.getCalendar();
        // The bounds are inclusive. With min 1 May and max 31 May, taps on both 1 May and 31 May
        // pass, and a null bound rejects every tap.
        if (!bIsLeft) {
            if (mMinDate == null || mCurrentMonthCalendar.before(mMinDate)) return;
            if (mMaxDate == null || mCurrentMonthCalendar.after(mMaxDate)) return;
            // While a return date is expected, a tap before mBackMinDate restarts the range with
            // that day as the new start. Any later day in range becomes the return date.
            if (mBackMinDate != null && mCurrentMonthCalendar.before(mBackMinDate)) {
                setLeftSelectDate(mCurrentMonthCalendar, false);
                mIsLeft = true;
            } else if (mBackMinDate != null) {
                setRightSelectDate(mCurrentMonthCalendar, false);
                mIsLeft = false;
            }
        } else {
            if (mMinDate == null || mCurrentMonthCalendar.before(mMinDate)) return;
            if (mMaxDate == null || mCurrentMonthCalendar.after(mMaxDate)) return;
            setLeftSelectDate(mCurrentMonthCalendar, false);
            mIsLeft = true;
        }

        // The toast is drawn before the adapter refresh and before the base handler runs.
        drawTriangle(calendarModel, mIsLeft);
        requestAdapterDataChange();
        super.onDateSelected(calendarModel);
    }

    /**
     * 日期选择完成之后响应监听方法
     */
    @Override
    public void onDateSelectedLong(CalendarSelectViewHelper.CalendarModel calendarModel) {
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 29585, new Class[]{CalendarSelectViewHelper.CalendarModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A long press uses the same inclusive bounds but ignores the disabled state and bIsLeft.
        Calendar mCurrentMonthCalendar = calendarModel.getCalendar();
        if (mMinDate == null || mCurrentMonthCalendar.before(mMinDate)) return;
        if (mMaxDate == null || mCurrentMonthCalendar.after(mMaxDate)) return;

        if (mSelectedDate == null) {
            mSelectedDate = DateUtil.getCurrentCalendar();
        }
        // Sets only the year, month and day, so the old time fields stay. This changes the same
        // object that earlier listener calls received as leftSelectDate, and the return date is
        // left as it was.
        mSelectedDate.set(mCurrentMonthCalendar.get(Calendar.YEAR), mCurrentMonthCalendar.get(Calendar.MONTH), mCurrentMonthCalendar.get(Calendar.DAY_OF_MONTH));
        super.onDateSelectedLong(calendarModel);
    }

    /**
     * 设置出发日期
     *
     * @param calendar
     * @param isDoinitial
     */
    private void setLeftSelectDate(Calendar calendar, boolean isDoinitial) {

        if (PatchProxy.proxy(new Object[]{calendar, new Byte(isDoinitial ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29583, new Class[]{Calendar.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The clone keeps the caller's Calendar from being shared. Clearing the return date means
        // every new start needs a new return date.
        mSelectedDate = (Calendar) calendar.clone();
        mReturnSelectedDate = null;
        // Example: a start of 1 March with the default offset of 100 gives mBackMaxDate 9 June. An
        // offset of zero or less leaves the previous mBackMaxDate as it was.
        if (nDelayOffset > 0) {
            mBackMaxDate = (Calendar) calendar.clone();
            mBackMaxDate.add(Calendar.DATE, nDelayOffset);
        }
        mBackMinDate = (Calendar) calendar.clone();
        // Makes the next tap count as a return date.
        bIsLeft = false;

        // When the call comes from prepareData (isDoinitial true), the listeners are skipped, so
        // seeding the data fires no callbacks.
        if (!isDoinitial) {
            CtripCalendarSelectModel selectModel = new CtripCalendarSelectModel();
            selectModel.ctripCalendarView = this;
            selectModel.leftSelectDate = mSelectedDate;
            selectModel.isLeftDate = true;
            calendarIntervalSelectListener.onLeftDateSelected(selectModel);
            onLeftDateSelected(selectModel);
        }

        // This runs after the callbacks, which receive only the start date. Example: start 5 May
        // with same-day return disallowed gives mBackMinDate 6 May, so tapping 5 May again
        // restarts the range.
        if (bCanChooseSameDay == false) {
            mBackMinDate.add(Calendar.DATE, 1);
        }
    }

    /**
     * 设置结束日期
     *
     * @param mCurrentMonthCalendar
     * @param isDoinitial
     */
    private void setRightSelectDate(Calendar mCurrentMonthCalendar, boolean isDoinitial) {
        if (PatchProxy.proxy(new Object[]{mCurrentMonthCalendar, new Byte(isDoinitial ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29584, new Class[]{Calendar.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The clone keeps mReturnSelectedDate separate from the Calendar that was tapped.
        mReturnSelectedDate = (Calendar) mCurrentMonthCalendar.clone();

        if (!isDoinitial) {
            CtripCalendarSelectModel selectModel = new CtripCalendarSelectModel();
            selectModel.ctripCalendarView = this;
            selectModel.leftSelectDate = mSelectedDate;
            selectModel.rightSelectDate = mReturnSelectedDate;
            selectModel.isLeftDate = false;
            calendarIntervalSelectListener.onRightDataSelected(selectModel);
            onRightDataSelected(selectModel);
        } else {
            // Only on seeding: with both dates filled in, the next tap begins a new range instead
            // of changing the return date.
            bIsLeft = true;
        }
    }

    @Override
    public void onScrollCalendar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onScrollCalendar();
        // The toasts are positioned relative to a row on screen, so they are closed when the list
        // scrolls.
        dismissToastPopWindow();
    }

    public void dismissToastPopWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (trianglePopupWindow != null && trianglePopupWindow.isShowing()) {
            trianglePopupWindow.dismiss();
        }
    }

    public void drawTriangle(CalendarSelectViewHelper.CalendarModel dm, boolean isLeft) {
        if (PatchProxy.proxy(new Object[]{dm, new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29590, new Class[]{CalendarSelectViewHelper.CalendarModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Dismissing first means at most one toast and pointer pair is ever shown.
        dismissToastPopWindow();

        // With no touched row there is nothing to anchor to. An empty toast text for the chosen
        // side also shows nothing.
        if (currenTouchView == null) {
            return;
        }

        if (isLeft && TextUtils.isEmpty(mLeftToast)) {
            return;
        }
        if (!isLeft && TextUtils.isEmpty(mRightToast)) {
            return;
        }

        // A new TextView is built on every call, holding whichever side's toast text applies.
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(Color.parseColor("#dd222222"));

        if (isLeft) {
            textView.setText(mLeftToast);
        } else {
            textView.setText(mRightToast);
        }

        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setPadding(DeviceUtil.getPixelFromDip(10), DeviceUtil.getPixelFromDip(10), DeviceUtil.getPixelFromDip(10), DeviceUtil.getPixelFromDip(10));
        //用的时候需要计算 三角形之前的位置
        View trangleView = getLayoutInflater().inflate(R.layout.common_calendar_trangle_view, null);

        CtripWeekViewBase currentTouchView = (CtripWeekViewBase) currenTouchView;
        popupWindow = new CalendarToastPopupWindow(currentTouchView.getContext(), textView);
        trianglePopupWindow = new CalendarToastPopupWindow(currentTouchView.getContext(), trangleView);

        int[] location = new int[2];
        currentTouchView.getLocationOnScreen(location);

        int evePaddingLeft = mPartProcessLayout.getPaddingLeft();
        // The cell's left edge is the padding plus the cell width times the cell's index in the
        // row. Example: padding 0, width 100 and index 3 give 300, so middleX is 350.
        int leftMargin = evePaddingLeft + currentTouchView.itemWidth * currentTouchView.getmDayNumbers().indexOf(dm);
        int middleX = leftMargin + currentTouchView.itemWidth / 2;

        // 提示框相对所选日期格子水平居中，三角形以格子中点为中心
        leftMargin = leftMargin - (popupWindow.mWindowWidth - currentTouchView.itemWidth) / 2;
        // Continuing the example, a popup 200 wide gives 300 - (200 - 100) / 2 = 250, which
        // centres the popup on the cell. The pointer is offset from middleX by half of its window
        // height.
        int leftMargin1 = middleX - trianglePopupWindow.mWindowHeight / 2;

        // A negative y lifts a window above the anchor's bottom edge. Example: a cell height of
        // 120, popup height of 80 and pointer height of 20 give a popup offset of -210 and a
        // pointer offset of -130, so the popup's bottom meets the pointer's top.
        popupWindow.showAsDropDown(currentTouchView, leftMargin, -(currentTouchView.itemHeight + popupWindow.mWindowHeight + trianglePopupWindow.mWindowHeight / 2));
        trianglePopupWindow.showAsDropDown(currentTouchView, leftMargin1, -(currentTouchView.itemHeight + trianglePopupWindow.mWindowHeight / 2));
    }


    private CtripTitleView.SimpleTitleClickListener mTitleClickListener = new CtripTitleView.SimpleTitleClickListener() {

        @Override
        public void onLogoClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29593, new Class[]{View.class}, Void.TYPE).isSupported) {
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

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class prepares its data first. Then the model values override the defaults.
        super.prepareData();
        Calendar mlStartDate = null;
        Calendar mlEndDate = null;
        Calendar mlMinDate = null;
        Calendar mlMaxDate = null;

        if (mExtraData != null) {
            CtripCalendarModel model = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
            if (model != null) {
                nTotalMonth = model.getnTotalMonth();
                mlStartDate = model.getmSelectedDate();
                mlEndDate = model.getmReturnSelectedDate();

                mlMinDate = model.getmMinDate();
                mlMaxDate = model.getmMaxDate();
                mText = model.getmDepartText();
                mClassName = model.getmCodeTitle();
                mTitleStr = model.getmTitleText();
                mSubTitleStr = model.getSubTitleText();
                // These are read before setLeftSelectDate below, so mBackMinDate already honours
                // the same-day rule.
                bCanChooseSameDay = model.getCanChooseSameDay();
                mIsDefaultDisable = model.getIsDefaultDisable();
            }
        }

        // Time fields are zeroed so the stored dates carry only the date. The seeding call with
        // isDoinitial true fires no callbacks, and mMinDate and mMaxDate are not set yet at this
        // point.
        if (mlStartDate != null) {
            mSelectedDate = CtripTime.getCurrentCalendar();
            mSelectedDate.set(mlStartDate.get(Calendar.YEAR), mlStartDate.get(Calendar.MONTH), mlStartDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            mSelectedDate.set(Calendar.MILLISECOND, 0);
            setLeftSelectDate(mSelectedDate, true);
        }
        // This must run after the start date, because setLeftSelectDate clears
        // mReturnSelectedDate. In the reverse order the prefilled return date would be lost.
        if (mlEndDate != null) {
            mReturnSelectedDate = CtripTime.getCurrentCalendar();
            mReturnSelectedDate.set(mlEndDate.get(Calendar.YEAR), mlEndDate.get(Calendar.MONTH), mlEndDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            mReturnSelectedDate.set(Calendar.MILLISECOND, 0);
            setRightSelectDate(mReturnSelectedDate, true);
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
     * 设置是否可以选择同一天
     *
     * @param bCanChooseSameDay true 可以选择同一天   false 不可以选择同一天
     */
    public void setCanChooseSameDay(boolean bCanChooseSameDay) {
        this.bCanChooseSameDay = bCanChooseSameDay;
    }


    /**
     * 获取日历界面控件
     */
    @Override
    public CtripWeekViewBase getCtripWeekView() {
        // A supported proxy result supplies the returned view directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29586, new Class[0], CtripWeekViewBase.class);
        if (result.isSupported) {
            return (CtripWeekViewBase) result.result;
        }

        // Returns null once the view is detached from its activity.
        if (getActivity() != null) {
            return new CtripWeekViewForInterval(getActivity(), mCalendarTheme, mIsShowFourLines, mIsDefaultDisable);
        } else {
            return null;
        }
    }


    /**
     * 设置界面参数
     */
    @Override
    public void setValue(CtripWeekViewBase viewGroup) {

        if (PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 29587, new Class[]{CtripWeekViewBase.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no start date, the year, month and day are set to 1 January 1970 and the current
        // time of day is kept. setValue must get a view from getCtripWeekView, because it casts
        // that view to CtripWeekViewForInterval.
        if (mSelectedDate == null) {
            mSelectedDate = CtripTime.getCurrentCalendar();
            mSelectedDate.set(1970, 0, 1);
        }

        ((CtripWeekViewForInterval) viewGroup).initValue(mMinDate, mMaxDate, mSelectedDate, mReturnSelectedDate, mText, mLeftLable, mLeftToast, mRightLable, mRightToast);
    }


    /**
     * The left side only stores the label and toast. The right side also blocks further taps and
     * closes the activity 1000 ms later on the UI thread.
     */
    public void setSelectTips(String label, String toast, boolean isLeft) {
        if (PatchProxy.proxy(new Object[]{label, toast, new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29589, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isLeft) {
            mLeftLable = label;
            mLeftToast = toast;
        } else {
            mRightLable = label;
            mRightToast = toast;

            mCanSelectDate = false;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29594, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The activity may be gone by the time the delayed task runs.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 1000);
        }
    }
}
