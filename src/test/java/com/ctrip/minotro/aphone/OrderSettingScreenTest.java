package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.orderSetting.SaveAutoConfirmSettingsRequestType;
import com.Hotel.MinoTro.sender.model.request.orderSetting.SetNotifyTimeRequestType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ctrip.minotro.aphone.ui.orderSetting.AutoOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Order settings (/setting/order → OrderSettingActivity): auto-accept switched on is saved with the hotel's room settings, push times as the picker shows them, and the auto-accept screen shows its settings. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderSettingScreenTest {

    private static final String OK = "\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultStatus\":{\"resultCode\":0},";

    @Test
    public void autoAcceptSwitchedOnAndConfirmedIsSavedWithTheRoomSettings() throws Exception {
        Activity host = Screens.start();
        ARouter.getInstance().build("/setting/order").navigation(RuntimeEnvironment.getApplication());
        Activity settings = Screens.follow(host);
        Screens.answer("getAutoConfirmSettings", "{" + OK + "\"settings\":{\"autoconfirm\":false,"
                + "\"hotelSettings\":{\"weekDays\":\"1,2,3,4,5\",\"strStartTime\":\"08:00\",\"strEndTime\":\"22:00\"},"
                + "\"roomSettings\":[{\"basicroomID\":11,\"basicroomName\":\"Twin\",\"maxconfirmcount\":3},"
                + "{\"basicroomID\":12,\"basicroomName\":\"King\",\"maxconfirmcount\":5}]}}");

        settings.findViewById(R.id.orderReminderAuto_sb).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ebkAlertDialogRight_btn).performClick();
        Screens.idle();

        SaveAutoConfirmSettingsRequestType saved = (SaveAutoConfirmSettingsRequestType) Screens.request("saveAutoConfirmSettings").getBodyData();
        assertTrue(saved.settings.autoconfirm);
        assertEquals(2, saved.settings.roomSettings.size());
        assertEquals(Integer.valueOf(12), saved.settings.roomSettings.get(1).basicroomID);
        assertEquals(Integer.valueOf(5), saved.settings.roomSettings.get(1).maxconfirmcount);
    }

    @Test
    public void pushTimesConfirmedUnchangedKeepTheSavedRange() throws Exception {
        Activity host = Screens.start();
        ARouter.getInstance().build("/setting/order").navigation(RuntimeEnvironment.getApplication());
        Activity settings = Screens.follow(host);
        Screens.answer("getNotifyTime", "{" + OK + "\"notifySwitch\":true,\"today\":\"08:00-20:00\",\"hasNextDay\":false}");

        settings.findViewById(R.id.push_time_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        Screens.idle();

        SetNotifyTimeRequestType set = (SetNotifyTimeRequestType) Screens.request("setNotifyTime").getBodyData();
        assertEquals("08:00-20:00", set.today);
    }

    @Test
    public void pushTimesConfirmedUnchangedKeepASavedRangeFromHalfPastFive() throws Exception {
        Activity host = Screens.start();
        ARouter.getInstance().build("/setting/order").navigation(RuntimeEnvironment.getApplication());
        Activity settings = Screens.follow(host);
        Screens.answer("getNotifyTime", "{" + OK + "\"notifySwitch\":true,\"today\":\"05:30-20:00\",\"hasNextDay\":false}");

        settings.findViewById(R.id.push_time_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        Screens.idle();

        SetNotifyTimeRequestType set = (SetNotifyTimeRequestType) Screens.request("setNotifyTime").getBodyData();
        assertEquals("05:30-20:00", set.today);
    }

    @Test
    public void autoAcceptShowsItsSettingsWhenARoomTypeHasNoChineseName() throws Exception {
        Activity host = Screens.start();
        Activity auto = ScreenRoutes.start(new Intent(host, AutoOrderActivity.class));
        Screens.answer("getBasicRoomType", "{" + OK + "\"basicRoomTypeList\":[{\"basicRoomTypeID\":11,\"roomTypeNameEn\":\"Twin\"},"
                + "{\"basicRoomTypeID\":12,\"roomTypeName\":\"大床房\"}]}");
        Screens.answer("getAutoConfirmSettings", "{" + OK + "\"settings\":{\"autoconfirm\":true,"
                + "\"hotelSettings\":{\"weekDays\":\"12345\",\"strStartTime\":\"08:00\",\"strEndTime\":\"22:00\"},"
                + "\"roomSettings\":[{\"basicroomID\":12,\"basicroomName\":\"大床房\",\"maxconfirmcount\":5}]}}");

        String today = auto.getString(R.string.order_setting_auto_today);
        assertEquals(today + "08:00 - " + today + "22:00", ((TextView) auto.findViewById(R.id.autoTime_tv)).getText().toString());
    }
}
