/*
 * Hosts a calendar picker fragment and returns the chosen date or dates to the screen that opened
 * it. onCreate reads a CtripCalendarModel from the exchange model's extra bundle, initFragment
 * creates the fragment, and onCreate then attaches it. The fragment reports back through one of
 * three listener interfaces. The single-date and two-date callbacks log a trace, set the activity
 * result and finish. finish also runs the fragment's exit animation, and onDestroy recycles the
 * bitmaps the fragment holds.
 */
package ctrip.android.ui.calendar;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.minotro.crn.R;
import ctrip.android.sotp.CtripBussinessExchangeModel;
import ctrip.android.ubt.CtripActionLogUtil;
import ctrip.foundation.util.DateUtil;

import java.util.Calendar;

public class CalendarSelectActivity extends CtripBaseActivity implements
        CtripCalendarViewBase.OnCalendarDoubleSelectListener,
        CtripCalendarViewBase.OnCalendarSingleSelectListener,
        CtripCalendarViewBase.OnCalendarIntervalSelectListener {
    public static final String KEY_CALENDAR_OPEN_TYPE = "key_calendar_open_type";
    public static final String KEY_CALENDAR_MODEL = "key_CtripCalendarModel";
    public static final String KEY_CALENDAR_JUMPFIRST = "key_calendar_jumpfirst";
    public static ChangeQuickRedirect changeQuickRedirect;
    private CtripCalendarViewBase    baseFragment;
    /**
     * Read from mExtraData in onCreate before the fragment is built, so initFragment can pass it
     * to the fragment; finish also checks it to pick the slide-down exit transition.
     */
    boolean isOpenViewCalendar = false;

    /**
     * Set from the "callback_calendar" serializable extra. When it is non-null, a single-date pick
     * goes to it instead of into the result Intent.
     */
    private CtripCalendarModel.OnCalendarSelectCallBackListener mSingleCallBackListener;

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // overridePendingTransition only affects the exit animation when it is called right after
        // finish(), so it has to come after super.finish().
        super.finish();
        if (baseFragment != null) {
            baseFragment.finishAnimation();
        }
        if(isOpenViewCalendar == true){
            overridePendingTransition(R.anim.common_push_up_in, R.anim.common_push_down_out);
        }
    }

    /**
     * The model's own fragment class wins; isSingle only chooses the default when the model names
     * none. Fragments are built by reflection, so the class needs an accessible no-argument
     * constructor. If creation fails, the stack trace is printed and baseFragment stays as it was,
     * which is null on the first call, so onCreate attaches nothing.
     */
    public void initFragment(CtripCalendarModel calendarModel,
                             boolean isSingle) {
        if (PatchProxy.proxy(new Object[]{calendarModel, new Byte(isSingle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29455, new Class[]{CtripCalendarModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if(calendarModel == null) {
            return;
        }
        Class viewCalendar = calendarModel.getCalendarFragment();
        if(viewCalendar == null){
            if (isSingle) {
                viewCalendar = CtripCalendarViewForSingle.class;
            } else {
                viewCalendar = CtripCalendarViewForDouble.class;
            }
        }
        try {
            baseFragment = (CtripCalendarViewBase) viewCalendar.newInstance();
            baseFragment.setArguments(savedInstanceState);
            baseFragment.setOpenViewCalendar(isOpenViewCalendar);
            // An interval fragment gets only the interval listener; the early return keeps it from
            // also getting the single or double listener.
            if(baseFragment   instanceof CtripCalendarViewForInterval){
                baseFragment.setCalendarIntervalSelectListener(this);
                return;
            }
            if (isSingle) {
                baseFragment.setCalendarSingleSelectListener(this);
            } else {
                baseFragment.setCalendarDoubleSelectListener(this);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCalendarDoubleSelected(Calendar start, Calendar end) {
        if (PatchProxy.proxy(new Object[]{start, end}, this, changeQuickRedirect, false, 29458, new Class[]{Calendar.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }

        CtripActionLogUtil.logTrace("o_widget_calendar_selected", "calendar: " + DateUtil.getCalendarStrBySimpleDateFormat(start, 7)
                + DateUtil.getCalendarStrBySimpleDateFormat(end, 7));

        // The two Calendars go into the Intent as Serializable extras; the caller reads them back
        // under these two keys.
        Intent data = new Intent();
        data.putExtra("key_calendar_depart_date", start);
        data.putExtra("key_calendar_arrive_date", end);
        setResult(RESULT_OK, data);
        finish();

    }


    @Override
    public void onCalendarSingleSelected(Calendar calendarDate) {
        if (PatchProxy.proxy(new Object[]{calendarDate}, this, changeQuickRedirect, false, 29457, new Class[]{Calendar.class}, Void.TYPE).isSupported) {
            return;
        }

        CtripActionLogUtil.logTrace("o_widget_calendar_selected", "calendar: " + DateUtil.getCalendarStrBySimpleDateFormat(calendarDate, 7));
        // On the callback path the activity result carries no data Intent, so the caller gets the
        // date only through the callback, which also receives this activity.
        if(mSingleCallBackListener != null){
            mSingleCallBackListener.onCalendarCallBack(calendarDate , this);
            setResult(RESULT_OK );
        }else{
            Intent data = new Intent();
            data.putExtra("key_calendar_single_date", calendarDate);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29454, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        isSlideSwitch = false;
        // The model is read only when base data type 1 is a CtripCalendarBussinessExchangeModel
        // whose extra bundle holds KEY_CALENDAR_MODEL. Otherwise baseFragment stays null and no
        // fragment is attached.
        if (supportBaseDataByType(1) instanceof CtripBussinessExchangeModel) {
            Bundle bundle = ((CtripBussinessExchangeModel) supportBaseDataByType(1)).getExtraBundle();
            if (bundle != null && bundle.get(KEY_CALENDAR_MODEL) != null) {
                CtripCalendarModel calendarModel = (CtripCalendarModel) bundle.get(KEY_CALENDAR_MODEL);
                isOpenViewCalendar = mExtraData.getBoolean(KEY_CALENDAR_OPEN_TYPE, false);
                if(calendarModel != null){
                    calendarModel.getCalendarType();
                    // onCreate always asks for the single-date default, so a two-date or interval
                    // view appears only when the model supplies its fragment class.
                    initFragment(calendarModel , true);
                }
                mSingleCallBackListener = (CtripCalendarModel.OnCalendarSelectCallBackListener)mExtraData.getSerializable("callback_calendar");
                
            }
        }

        // Attaching is skipped when initFragment returned early or failed, which leaves the
        // activity with no picker.
        if (baseFragment != null && getSupportFragmentManager() != null) {
            CtripFragmentExchangeController.initFragment(
                    getSupportFragmentManager(), baseFragment,
                    baseFragment.getTagName());
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29456, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        // Each of the four bitmaps is recycled only when it is non-null and not already recycled.
        if (baseFragment != null) {
            // 释放掉加载的图片资源
            if (baseFragment.getSelectBitmap() != null
                    && !baseFragment.getSelectBitmap().isRecycled()) {
                baseFragment.getSelectBitmap().recycle();
            }
            if (baseFragment.getDuringBitmap() != null
                    && !baseFragment.getDuringBitmap().isRecycled()) {
                baseFragment.getDuringBitmap().recycle();
            }
            if (baseFragment.getNormalBitmap() != null
                    && !baseFragment.getNormalBitmap().isRecycled()) {
                baseFragment.getNormalBitmap().recycle();
            }
            if (baseFragment.getSelectBackBitmap() != null
                    && !baseFragment.getSelectBackBitmap().isRecycled()) {
                baseFragment.getSelectBackBitmap().recycle();
            }
        }
    }

    @Override
    public void onLeftDateSelected(CtripCalendarSelectModel modle) {

    }

    @Override
    public void onRightDataSelected(CtripCalendarSelectModel modle) {

    }

}
