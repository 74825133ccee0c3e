/*
 * Opens the calendar selection screen from a calendar model and logs the event. The model, its
 * open flag and any callback listener are packed into a Bundle and sent to CalendarSelectActivity.
 * If the model carries a business exchange model, that model is configured to run first and then
 * jump to the calendar; otherwise the activity is opened directly. The calendar type is used as
 * the request code, and the caller's activity must be a CtripBaseActivity.
 */
package ctrip.android.ui.calendar;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.login.User;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.sotp.CtripBussinessExchangeModel;
import ctrip.android.sotp.CtripServerManager;
import ctrip.android.ubt.CtripActionLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 日历对外公开控制
 *
 */
public class CtripCalendarManager {
    public static final int GET_SINGLE_CALENDAR = 12292;
    public static final int GET_DOUBLE_CALENDAR = 12293;
    public static final String KEY_CALENDAR_SINGLE_DATE = "key_calendar_single_date";
    public static final String KEY_CALENDAR_MODEL = "key_calendar_model";
    public static final String KEY_CALENDAR_ARRIVE_DATE = "key_calendar_arrive_date";
    public static final String KEY_CALENDAR_DEPART_DATE = "key_calendar_depart_date";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 日历打开的 启动方法
     */
    public static void goCalendar(Activity baseActivity, CtripCalendarModel calendarModel) {
        // When the proxy reports the call as supported, the method returns here and none of the
        // body below runs.
        if (PatchProxy.proxy(new Object[]{baseActivity, calendarModel}, null, changeQuickRedirect, true, 29484, new Class[]{Activity.class, CtripCalendarModel.class}, void.class).isSupported) {
            return;
        }
        if (baseActivity != null && calendarModel != null) {
            int cType = calendarModel.getCalendarType();
            // Non-positive types become the request code -1; for example, type 0 gives -1 and type
            // 3 stays 3.
            cType = cType > 0 ? cType : -1;
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_CtripCalendarModel", calendarModel);
            bundle.putBoolean("key_calendar_open_type", calendarModel.getIsOpenCalendarView());
            if (calendarModel.getSingleCallBackListener() != null) {
                // The callback key is only set when a listener exists, so the receiving screen may
                // find it absent.
                bundle.putSerializable("callback_calendar",
                        calendarModel.getSingleCallBackListener());
            }
            CtripBussinessExchangeModel sendModel = calendarModel.getBussinessSendExchangeModel();
            // Takes the exchange model out of the calendar model's builder, so from here on only
            // the local reference holds it.
            calendarModel.getBuilder().setBussinessSendExchangeModel(null);
            if (sendModel != null) {
                bundle.putBoolean("key_calendar_jumpfirst", false);
                // The jump to the calendar is attached to the exchange model, with no error info
                // or cover shown.
                sendModel.builder.setJumpClass(CalendarSelectActivity.class)
                        .setbIsShowErrorInfo(false)
                        .setbShowCover(false)
                        .setRequestCode(cType)
                        .setExtraData(bundle)
                        .setJumpFirst(true);
                // The cast throws ClassCastException if the activity is not a CtripBaseActivity,
                // and the same holds in the other branch.
                CtripServerManager.getTargetNow(sendModel, null, (CtripBaseActivity) baseActivity);
            } else {
                bundle.putBoolean("key_calendar_jumpfirst", false);
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();
                builder.setRequestCode(cType).setExtraData(bundle);
                CtripServerManager.goNext(CalendarSelectActivity.class, null, builder.create(), null, (CtripBaseActivity) baseActivity);
            }
            Map<String, Object> trackMap = new HashMap<>();
            trackMap.put("biztype", calendarModel.getBizType());
            trackMap.put("choosetype", "single");
            CtripActionLogUtil.logTrace("o_calendar_page", trackMap);
        }
        // Runs even when the activity or model is null, so this code log is written on every call
        // that passes the proxy check.
        Map<String, Object> traceMap = new HashMap<>();
        traceMap.put("clientid", ClientID.getClientID());
        traceMap.put("uid", User.getUserID());
        traceMap.put("BU", "");
        CtripActionLogUtil.logCode("c_calendar", traceMap);
    }

}
