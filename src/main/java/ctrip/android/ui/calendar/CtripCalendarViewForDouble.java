/*
 * Runs a two-date calendar screen where a depart date and a return date are picked in turn, with
 * two header tabs showing both dates and marking which one is being chosen. prepareData reads a
 * CtripCalendarModel from mExtraData, trims its dates to the start of the day and derives the
 * return window from the depart date. initView then inflates the tabs, setValue hands every bound
 * and selection to a CtripWeekViewForDouble, and onDateSelected and onClick change the selection.
 * The shared flag bIsLeft decides which date a tap changes: true means the depart date, false
 * means the return date.
 */
package ctrip.android.ui.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.minotro.crn.R;
import ctrip.android.ubt.CtripActionLogUtil;
import ctrip.android.ui.view.CtripTitleView;
import ctrip.android.ui.view.text.CtripDateTextView;
import ctrip.android.ui.view.text.CtripTextView;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

public class CtripCalendarViewForDouble extends CtripCalendarViewBase implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CtripDateTextView mArriveDate;
    private String mArriveText;
    private CtripTextView mArriveTitle;
    private CtripDateTextView mDepartDate;
    private String mDepartText;
    private CtripTextView mDepartTitle;
    private CharSequence mTitleText;
    /**
     * When false, the earliest return day is the day after the depart day; when true, it is the
     * depart day itself.
     */
    protected boolean bCanChooseSameDay;
    /**
     * Days added to the depart date to get the latest return day; prepareData treats -1 as "use
     * mMaxDate instead".
     */
    protected int nDelayOffset;
    /**
     * Label string resources for the two tabs; -1 (or any value not above 0) keeps the labels the
     * layout already has.
     */
    private int nLabelRes1 = -1;
    private int nLabelRes2 = -1;
    protected Calendar mMinDate = null;
    protected Calendar mMaxDate = null;
    /**
     * Window for the return date, derived from the depart date in prepareData and again whenever a
     * new depart date is picked.
     */
    protected Calendar mBackMinDate = null;
    protected Calendar mBackMaxDate = null;
    protected Calendar mSelectedDate = null;
    protected Calendar mReturnSelectedDate = null;
    protected CtripWeekViewBase mWeekView;
    protected String mClassName = "";
    /**
     * Handles the title bar's logo click; initView attaches it to mTitleView.
     */
    private CtripTitleView.SimpleTitleClickListener mTitleClickListener = new CtripTitleView.SimpleTitleClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onLogoClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29580, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            StringUtil.emptyOrNull(mClassName);
        }

    };


    /**
     * Creates the view and stores the bundle as its arguments. Every method here first calls
     * PatchProxy.proxy, and when that result reports isSupported, it returns early without running
     * its own body.
     */
    public static CtripCalendarViewForDouble newInstance(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 29572, new Class[]{Bundle.class}, CtripCalendarViewForDouble.class);
        if (result.isSupported) {
            return (CtripCalendarViewForDouble) result.result;
        }
        CtripCalendarViewForDouble calendarViewForDouble = new CtripCalendarViewForDouble();
        calendarViewForDouble.setArguments(bundle);
        return calendarViewForDouble;
    }

    /**
     * Returns null when there is no activity. Otherwise it returns a CtripWeekViewForDouble, the
     * type that setValue casts to.
     */
    public CtripWeekViewBase getCtripWeekView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29575, new Class[0], CtripWeekViewBase.class);
        if (result.isSupported) {
            return (CtripWeekViewBase) result.result;
        }
        mWeekView = null;
        if (getActivity() != null)
            mWeekView = new CtripWeekViewForDouble(getActivity(),
                    mCalendarTheme,
                    bIsLeft,
                    mIsShowFourLines,
                    mIsDefaultDisable);
        return mWeekView;
    }

    /**
     * Runs only with an activity. It inserts the tab header as the second child of mContent, at
     * full width and wrap-content height (-1, -2). It must run before updateTaps, because
     * updateTaps dereferences the date views that it looks up here.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_calendar_tab_layout, null);
            mContent.addView(view, 1, new LinearLayout.LayoutParams(-1, -2));
            mTitleView.setOnTitleClickListener(mTitleClickListener);
            mDepartTitle = (CtripTextView) view.findViewById(R.id.calendar_depart_label);
            mArriveTitle = (CtripTextView) view.findViewById(R.id.calendar_arrive_label);
            mDepartDate = (CtripDateTextView) view.findViewById(R.id.calendar_depart_value);
            mDepartDate.setHasArrow(false);
            mArriveDate = (CtripDateTextView) view.findViewById(R.id.calendar_arrive_value);
            mArriveDate.setHasArrow(false);
            // An empty or null title keeps the title view's current text.
            if(mTitleText != null && !mTitleText.equals(""))
                mTitleView.setTitleText(mTitleText);
            if (nLabelRes1 > 0) {
                mDepartTitle.setText(nLabelRes1);
            }
            if (nLabelRes2 > 0) {
                mArriveTitle.setText(nLabelRes2);
            }
            mDepartDate.setOnClickListener(this);
            mArriveDate.setOnClickListener(this);
            updateTaps();
            // Opens the list at the date of whichever tab is active.
            if (!bIsLeft) {
                scrollTo(mReturnSelectedDate);
            } else {
                scrollTo(mSelectedDate);
            }
        }
    }

    /**
     * Tapping the tab that is already active only logs the click. Tapping the other tab flips
     * bIsLeft, refreshes the tabs and scrolls the list.
     */
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29571, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        CtripActionLogUtil.logCode("c_right_tab");
        if (view == mDepartDate) {
            if (!bIsLeft) {
                StringUtil.emptyOrNull(mClassName);
                bIsLeft = !bIsLeft;
                updateTaps();
                scrollTo(mSelectedDate);
                mContent.invalidate();
            }
        } else if (view == mArriveDate && bIsLeft) {
            StringUtil.emptyOrNull(mClassName);
            bIsLeft = !bIsLeft;
            updateTaps();
            // Scrolls to the depart date when no return date is stored or it is earlier than the
            // depart date, which can happen after a later depart date is picked.
            if (mReturnSelectedDate == null || mReturnSelectedDate.before(mSelectedDate)) {
                scrollTo(mSelectedDate);
            } else {
                scrollTo(mReturnSelectedDate);
            }
            mContent.invalidate();
        }
    }

    /**
     * Ignores any day outside the active window, and also ignores every day while that window's
     * bounds are null, as happens when prepareData returned early. A valid depart pick moves the
     * focus to the return tab. A valid return pick reports the pair to
     * calendarDoubleSelectListener. In both cases the base class is then notified.
     */
    public void onDateSelected(CalendarSelectViewHelper.CalendarModel paramCalendarModel) {
        if (PatchProxy.proxy(new Object[]{paramCalendarModel}, this, changeQuickRedirect, false, 29574, new Class[]{CalendarSelectViewHelper.CalendarModel.class}, Void.TYPE).isSupported) {
            return;
        }
        Calendar calendar = paramCalendarModel.getCalendar();
        if (!bIsLeft) {
            if (mBackMinDate == null || calendar.before(mBackMinDate)) {
                return;
            }
            if (mBackMaxDate == null || calendar.after(mBackMaxDate)) {
                return;
            }
            // Cloned so later changes to the model's calendar do not move the stored selection.
            mReturnSelectedDate = (Calendar) calendar.clone();
            if (calendarDoubleSelectListener != null)
                calendarDoubleSelectListener.onCalendarDoubleSelected(mSelectedDate,
                        mReturnSelectedDate);
        } else {
            if (mMinDate == null || calendar.before(mMinDate)) {
                return;
            }
            if (mMaxDate == null || calendar.after(mMaxDate)) {
                return;
            }
            mSelectedDate = (Calendar) calendar.clone();
            // Example: with nDelayOffset 30 and a depart day of the 10th, the latest return day
            // becomes 30 days after the 10th. An offset of 0 or -1 leaves mBackMaxDate as it was,
            // so the mMaxDate limit that prepareData set for -1 still holds.
            if (nDelayOffset > 0) {
                mBackMaxDate = (Calendar) calendar.clone();
                mBackMaxDate.add(Calendar.DATE, nDelayOffset);
            }
            // The return window restarts from the new depart day, so an old return date can fall
            // before it. onClick allows for this when it chooses a date to scroll to.
            mBackMinDate = (Calendar) calendar.clone();
            if (!bCanChooseSameDay) {
                mBackMinDate.add(Calendar.DATE, 1);
            }
            // Moves the focus to the return tab so the next tap picks the return date.
            bIsLeft = false;
            updateTaps();
        }
        LogUtil.d("CtripCalendarViewForDouble--setSelectedDay");
        super.onDateSelected(paramCalendarModel);
    }


    /**
     * Loads the selections, bounds and labels from the serialized model stored under
     * "key_CtripCalendarModel". If any of the four dates is missing, it returns before setting
     * mSelectedDate, mReturnSelectedDate or any of the bounds.
     */
    public void prepareData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.prepareData();
        Calendar departDate = null;
        Calendar returnDate = null;
        Calendar minDate = null;
        Calendar maxDate = null;
        if (mExtraData != null) {
            CtripCalendarModel calendarModel = (CtripCalendarModel) mExtraData
                    .getSerializable("key_CtripCalendarModel");
            if (calendarModel != null) {
                nTotalMonth = calendarModel.getnTotalMonth();
                departDate = calendarModel.getmDepartSelectedDate();
                returnDate = calendarModel.getmReturnSelectedDate();
                minDate = calendarModel.getmMinDate();
                maxDate = calendarModel.getmMaxDate();
                bIsLeft = calendarModel.isbIsLeft();
                bCanChooseSameDay = calendarModel.isbCanChooseSameDay();
                nDelayOffset = calendarModel.getnDelayOffset();
                mDepartText = calendarModel.getmDepartText();
                mArriveText = calendarModel.getmArriveText();
                mTitleText = calendarModel.getmTitleText();
                nLabelRes1 = calendarModel.getmDepartTitle();
                nLabelRes2 = calendarModel.getmArriveTitle();
                mClassName = calendarModel.getmCodeTitle();
            }
        }
        if (departDate == null || returnDate == null || minDate == null || maxDate == null) {
            return;
        }
        // Each date is copied into a fresh calendar with only its year, month and day, at
        // 00:00:00.000. This keeps time-of-day out of the before/after checks in onDateSelected
        // and leaves the model's own calendars unchanged.
        mSelectedDate = CtripTime.getCurrentCalendar();
        mSelectedDate.set(departDate.get(Calendar.YEAR), departDate.get(Calendar.MONTH),
                departDate.get(Calendar.DATE), 0, 0, 0);
        mSelectedDate.set(Calendar.MILLISECOND, 0);
        mReturnSelectedDate = CtripTime.getCurrentCalendar();
        mReturnSelectedDate.set(returnDate.get(Calendar.YEAR), returnDate.get(Calendar.MONTH),
                returnDate.get(Calendar.DATE), 0, 0, 0);
        mReturnSelectedDate.set(Calendar.MILLISECOND, 0);
        mMinDate = CtripTime.getCurrentCalendar();
        mMinDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH),
                minDate.get(Calendar.DATE), 0, 0, 0);
        mMinDate.set(Calendar.MILLISECOND, 0);
        mMaxDate = CtripTime.getCurrentCalendar();
        mMaxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH),
                maxDate.get(Calendar.DATE), 0, 0, 0);
        mMaxDate.set(Calendar.MILLISECOND, 0);
        // Earliest return day: the depart day, or one day later when the same day is not allowed.
        // For example, a depart day of the 10th gives the 11th.
        mBackMinDate = CtripTime.getCurrentCalendar();
        mBackMinDate.setTimeInMillis(mSelectedDate.getTimeInMillis());
        if (!bCanChooseSameDay) {
            mBackMinDate.add(Calendar.DATE, 1);
        }
        mBackMaxDate = CtripTime.getCurrentCalendar();
        // With -1 the return window ends at mMaxDate. Otherwise it ends nDelayOffset days after
        // the depart day.
        if (nDelayOffset == -1) {
            mBackMaxDate.setTimeInMillis(mMaxDate.getTimeInMillis());
        } else {
            mBackMaxDate.setTimeInMillis(mSelectedDate.getTimeInMillis());
            mBackMaxDate.add(Calendar.DATE, nDelayOffset);
        }
    }

    /**
     * Stores the label resources so a later initView applies them, and applies them right away if
     * the tab views already exist.
     */
    public void setTapTitle(int nTitle1, int nTitle2) {
        if (PatchProxy.proxy(new Object[]{new Integer(nTitle1), new Integer(nTitle2)}, this, changeQuickRedirect, false, 29578, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        nLabelRes1 = nTitle1;
        nLabelRes2 = nTitle2;
        if (mDepartTitle != null) {
            mDepartTitle.setText(nTitle1);
        }
        if (mArriveTitle != null) {
            mArriveTitle.setText(nTitle2);
        }
    }

    /**
     * Fails with ClassCastException for a week view that is not a CtripWeekViewForDouble, such as
     * one not made by getCtripWeekView. The values passed are the current fields, so it reflects
     * whatever prepareData and onDateSelected last set.
     */
    public void setValue(CtripWeekViewBase ctripWeekViewBase) {
        if (PatchProxy.proxy(new Object[]{ctripWeekViewBase}, this, changeQuickRedirect, false, 29576, new Class[]{CtripWeekViewBase.class}, Void.TYPE).isSupported) {
            return;
        }
        ((CtripWeekViewForDouble) ctripWeekViewBase).initValue(mMinDate, mMaxDate, mBackMinDate,
                mBackMaxDate, mSelectedDate, mReturnSelectedDate, bIsLeft, mDepartText, mArriveText);
    }

    /**
     * Writes both dates in format 2 and marks as selected the tab that matches bIsLeft. It needs
     * the views that initView looks up.
     */
    public void updateTaps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mDepartDate.setDateText(2, mSelectedDate);
        mArriveDate.setDateText(2, mReturnSelectedDate);
        mDepartDate.setSelected(bIsLeft);
        mArriveDate.setSelected(!bIsLeft);
    }
}
