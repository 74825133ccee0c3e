package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentInfo;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetContactInfoResponseType;
import com.android.common.dialog.PickerTimeDialog.view.WheelView;
import com.ctrip.minotro.aphone.ui.phoneReminder.AddTelephoneNumberActivity;
import com.ctrip.minotro.aphone.ui.phoneReminder.PhoneReminderDetailActivity;
import com.ctrip.minotro.aphone.ui.phoneReminder.PhoneReminderListActivity;
import com.minotro.common.widget.EBKTitleBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone reminder: the department list (route /setting/phoneRemind), the new-contact screen it opens and the screen
 * that adds a phone number to a contact.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PhoneReminderScreensTest {

    @Before
    public void start() {
        ScreenRoutes.startApp();
    }

    private static GetContactInfoResponseType departments(String... names) {
        GetContactInfoResponseType response = new GetContactInfoResponseType();
        response.data = new ArrayList<>();
        for (String name : names) {
            HotelDepartmentInfo info = new HotelDepartmentInfo();
            info.departmentName = name;
            info.contactInfos = new ArrayList<>();
            info.workTimeInfos = new ArrayList<>();
            response.data.add(info);
        }
        return response;
    }

    @Test
    public void listShowsTheDepartmentsAndNewPassesTheTakenOnes() {
        ScreenRoutes.answer("getContactInfo", departments("前台", "销售"));
        Activity list = ScreenRoutes.route("/setting/phoneRemind");
        assertEquals(PhoneReminderListActivity.class, list.getClass());
        assertEquals(View.GONE, list.findViewById(R.id.emptyTv).getVisibility());
        assertEquals(2, ((com.ctrip.minotro.aphone.ui.phoneReminder.PhoneReminderListAdapter) adapterOf(list)).getData().size());

        EBKTitleBarView titleBar = list.findViewById(R.id.ebkTitleBar);
        assertEquals(list.getString(R.string.roomStatus_New), titleBar.getMenuTextView().getText().toString());
        titleBar.getMenuTextView().performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PhoneReminderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new String[]{"前台", "销售"}, next.getStringArrayExtra("hadDepartmentList"));
    }

    @Test
    public void anEmptyListHidesTheEmptyTextButAFailureShowsIt() {
        ScreenRoutes.answer("getContactInfo", departments());
        assertEquals(View.GONE, ScreenRoutes.route("/setting/phoneRemind").findViewById(R.id.emptyTv).getVisibility());

        GetContactInfoResponseType failed = departments();
        failed.getResultStatus().resultCode = 500;
        ScreenRoutes.answer("getContactInfo", failed);
        assertEquals(View.VISIBLE, ScreenRoutes.route("/setting/phoneRemind").findViewById(R.id.emptyTv).getVisibility());
    }

    private static Object adapterOf(Activity list) {
        return org.robolectric.util.ReflectionHelpers.getField(list, "adapter");
    }

    private static PhoneReminderDetailActivity newContact() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneReminderDetailActivity.class);
        intent.putExtra("isModifyPhoneReminderDetail", false);
        intent.putExtra("hadDepartmentList", new String[]{"前台"});
        return (PhoneReminderDetailActivity) ScreenRoutes.start(intent);
    }

    @Test
    public void savingWithoutAScheduleAsksForOne() {
        PhoneReminderDetailActivity detail = newContact();
        detail.findViewById(R.id.save).performClick();
        assertEquals(detail.getString(R.string.toast_please_add_schedule), ScreenRoutes.lastToast());
    }

    @Test
    public void aScheduleMustEndAfterItStarts() {
        PhoneReminderDetailActivity detail = newContact();
        detail.findViewById(R.id.add_schdule_btn).performClick();
        ScreenRoutes.idle();
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView on = root.findViewById(R.id.options1);
        WheelView off = root.findViewById(R.id.options2);
        assertEquals("全选", ((android.widget.TextView) root.findViewById(R.id.all_btn)).getText().toString());

        on.setCurrentItem(36); // 18:00
        off.setCurrentItem(16); // 08:00
        root.findViewById(R.id.ok_btn).performClick();
        assertEquals("结束时间需晚于开始时间", ScreenRoutes.lastToast());
        assertEquals(0, detail.getScheduleAdapter().getData().size());

        on.setCurrentItem(16);
        off.setCurrentItem(36);
        root.findViewById(R.id.ok_btn).performClick();
        assertEquals(1, detail.getScheduleAdapter().getData().size());
        com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentWorkTimeInfo added =
                (com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentWorkTimeInfo) detail.getScheduleAdapter().getData().get(0);
        assertEquals(Arrays.asList("1234567", "08:00", "18:00"), Arrays.asList(added.weekCode, added.workOnTime, added.workOffTime));
    }

    @Test
    public void aMobileNumberOfSpacesIsRefusedAsIncorrect() {
        AddTelephoneNumberActivity add = (AddTelephoneNumberActivity) ScreenRoutes.start(
                new Intent(RuntimeEnvironment.getApplication(), AddTelephoneNumberActivity.class));
        add.findViewById(R.id.phone_tv).performClick();
        ScreenRoutes.idle();
        String mobile = add.getResources().getStringArray(R.array.telephone_types)[0];
        Screens.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v.hasOnClickListeners() && Screens.shows(v, mobile)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        ((android.widget.TextView) add.findViewById(R.id.change_telephone_number)).setText("   ");
        add.findViewById(R.id.save_btn).performClick();
        assertEquals(add.getString(R.string.please_input_correct_phone), ScreenRoutes.lastToast());
    }
}
