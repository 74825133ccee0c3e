/*
 * Interval (two-date) calendar screen that reads its settings from the CtripCalendarModel stored
 * in mExtraData, decorates days through CRNSingleCanlendarFragment.parseCalendarModel and reports
 * taps over CtripEventBus. It registers on the bus in onActivityCreated and unregisters in
 * onDestroy, and between those calls it also takes refresh models on the main thread. The left and
 * right dates are shared state written by the two selection callbacks and read by triggerCallback,
 * which posts a first-date event and then, once both dates exist, an interval event before closing
 * the activity.
 */
package ctrip.android.ui.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.minotro.crn.R;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CRNIntervalCanlendarFragment extends CtripCalendarViewForInterval {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copied from the model id and echoed in every posted event so the listener can match the
     * result to its request; stays null when no model was supplied.
     */
    private String mEventId;

    private Calendar mLeftCalendar, mRightCalendar;

    private String mLeftLabel, mRightLabel;
    private String mLeftTips, mRightTips;

    /**
     * Kept so both posted events can carry the whole configuration back with the chosen dates.
     */
    private CtripCalendarModel model;

    //通知CRN选择的日期
    public static class OnCalendarIntervalSelectEvent {
        public String mEventId;
        public Calendar mLeftCalendar, mRightCalendar;
        public CtripCalendarModel ctripCalendarModel;
    }

    /**
     * Posted while just the left date is set, letting the listener react to the start date before
     * the range is complete.
     */
    public static class OnCalendarIntervalFirstSelectEvent {

        public String mEventId;
        public Calendar mLeftCalendar;
        public CtripCalendarModel ctripCalendarModel;
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.loadData();
        // mExtraData is dereferenced without a check, so it must be set before loadData runs.
        Bundle bundle = mExtraData;
        model = (CtripCalendarModel) bundle.getSerializable("key_CtripCalendarModel");
        if (model != null) {
            mEventId = model.getId();

            mLeftTips = model.getLeftTips();
            mRightTips = model.getRightTips();
            mLeftLabel = model.getLeftLabel();
            mRightLabel = model.getRightLabel();

            // The tip bar is restyled only when there is a message, so with no message it keeps
            // the base class look.
            if (!TextUtils.isEmpty(model.getTipsMessage())) {
                mTipTextView.setGravity(Gravity.CENTER);
                mTipTextView.setTextAppearance(getContext(), R.style.text_15_ffffff);
                mTipTextView.setBackgroundColor(Color.parseColor("#fff5d1"));
                setTipText(model.getTipsMessage());
            }

            // Decoration runs after super.loadData, which is expected to have filled allDates; on
            // an empty list the call does nothing.
            CRNSingleCanlendarFragment.parseCalendarModel(model, allDates);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29438, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        CtripEventBus.register(this);
        //初始化
        mLeftCalendar = null;
        mRightCalendar = null;


    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        CtripEventBus.unregister(this);
    }

    @Override
    public void onLeftDateSelected(CtripCalendarSelectModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 29440, new Class[]{CtripCalendarSelectModel.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onLeftDateSelected(model);
        mLeftCalendar = model.leftSelectDate;
        // A tip is shown only when the tip text is non-empty and its label is non-null.
        if (!TextUtils.isEmpty(mLeftTips) && mLeftLabel != null) {
            setSelectTips(mLeftLable, mLeftTips, true);
        }
        // Called after the date is stored, so the event reflects this tap.
        triggerCallback();
    }

    @Override
    public void onRightDataSelected(CtripCalendarSelectModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 29441, new Class[]{CtripCalendarSelectModel.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRightDataSelected(model);
        mRightCalendar = model.rightSelectDate;

        if (!TextUtils.isEmpty(mRightTips) && mRightLabel != null) {
            setSelectTips(mRightTips, mRightLabel, false);
        }
        triggerCallback();
    }

    /**
     * Picks the event from the stored dates: left only posts the first-date event, both set posts
     * the interval event and finishes, and right only or neither posts nothing. Example: the first
     * tap stores left and posts the first-date event; the second tap stores right and posts the
     * interval event, then the screen closes. The two branches exclude each other, so one call
     * never posts both.
     */
    private void triggerCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //左侧点击
        if (mLeftCalendar != null && mRightCalendar == null) {
            OnCalendarIntervalFirstSelectEvent calendarSelectEvent = new OnCalendarIntervalFirstSelectEvent();
            calendarSelectEvent.mEventId = mEventId;
            calendarSelectEvent.mLeftCalendar = mLeftCalendar;
            calendarSelectEvent.ctripCalendarModel = model;
            CtripEventBus.post(calendarSelectEvent);
        }

        //区间点击事件
        if (mLeftCalendar != null && mRightCalendar != null) {
            OnCalendarIntervalSelectEvent calendarSelectEvent = new OnCalendarIntervalSelectEvent();
            calendarSelectEvent.mEventId = mEventId;
            calendarSelectEvent.mLeftCalendar = mLeftCalendar;
            calendarSelectEvent.mRightCalendar = mRightCalendar;
            calendarSelectEvent.ctripCalendarModel = model;
            CtripEventBus.post(calendarSelectEvent);
            // The fragment may already be detached when the event is posted, in which case there
            // is no activity to finish.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

    }

    /**
     * Receives refresh models on the main thread, so the day cells and the view can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCalendarRefreshWithParasEvent(CtripCalendarModel CtripCalendarModel) {
        if (PatchProxy.proxy(new Object[]{CtripCalendarModel}, this, changeQuickRedirect, false, 29443, new Class[]{CtripCalendarModel.class}, Void.TYPE).isSupported) {
            return;
        }
        CRNSingleCanlendarFragment.parseCalendarModel(CtripCalendarModel, allDates);
        // Any exception from refreshCalendarData is discarded, so a failed refresh leaves the day
        // decoration from the line above in place.
        try {
            refreshCalendarData(CtripCalendarModel);
        } catch (Exception e) {
        }

    }
}
