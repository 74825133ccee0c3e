package com.ctrip.minotro.aphone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.hotelinfo.ModifyHotelContactInfoRequestType;
import com.android.common.dialog.app.EbkHandleInfoDialogFragment;
import com.ctrip.minotro.HotelContactModifyInfoActivity;
import com.ctrip.minotro.aphone.ui.home.HomeActivity;
import com.ctrip.minotro.aphone.ui.hotelinfo.HotelContactInfoKt;
import com.ctrip.minotro.common.model.Hotel;
import com.google.android.material.tabs.TabLayout;
import com.minotro.common.widget.EBKTitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hotel contacts: the contacts the server sends, and a contact changed through the modify screen; the platform's hotlines. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HotelContactScreensTest {

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void contactsFromTheServerAreShownAndAChangedOneIsSent() throws Exception {
        Screens.start();
        Application app = RuntimeEnvironment.getApplication();
        Hotel hotel = new Hotel();
        hotel.HotelCode = "1001";
        hotel.HotelName = "Sea View";
        HotelContactInfoKt.openHotelContactInfo(app, hotel);
        Activity contacts = ScreenRoutes.start(shadowOf(app).getNextStartedActivity());
        Screens.answer("getHotelContactInfo", "{\"ResponseStatus\":{\"Ack\":\"Success\"},"
                + "\"salesContact\":{\"contactName\":\"Wang\",\"contactPhone\":\"021-1111\",\"contactMobile\":\"13800000001\",\"contactMail\":\"w@sea.cn\"},"
                + "\"bookingContact\":{\"contactName\":\"Zhao\",\"contactPhone\":\"021-2222\",\"contactMobile\":\"13800000002\",\"contactMail\":\"z@sea.cn\"}}");

        ViewGroup rows = (ViewGroup) ((ScrollView) contacts.findViewById(R.id.contactInfoScrollView)).getChildAt(0);
        assertEquals(5, rows.getChildCount());
        assertEquals(contacts.getString(R.string.hotelContactInfo_sales), text(rows.getChildAt(0), R.id.textView3));
        assertEquals("Wang", text(rows.getChildAt(0), R.id.tvHotelContactName));
        assertEquals("021-2222", text(rows.getChildAt(2), R.id.tvHotelContactPhone));

        ((EBKTitleBarView) contacts.findViewById(R.id.ebkTitleBar)).getTitleBarMenuView().performClick();
        FragmentActivity modify = (FragmentActivity) ScreenRoutes.start(shadowOf(contacts).getNextStartedActivity());
        assertEquals(HotelContactModifyInfoActivity.class, modify.getClass());
        assertEquals("Zhao", text(modify.getWindow().getDecorView(), R.id.edtHotelBookingName));

        // the phone screen's title names the contact's department
        modify.findViewById(R.id.tvHotelBookingPhone).performClick();
        Intent phone = shadowOf(modify).getNextStartedActivity();
        assertEquals("修改" + modify.getString(R.string.hotelContactInfo_booking) + modify.getString(R.string.hotelContactInfo_contactPhone),
                phone.getStringExtra("modify_phone_title"));

        ((EditText) modify.findViewById(R.id.edtHotelSalesMobile)).setText("13900000009");
        modify.findViewById(R.id.btnHotelContactInfoSave).performClick();
        Screens.idle();
        for (Fragment fragment : modify.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EbkHandleInfoDialogFragment) {
                ((Button) ReflectionHelpers.getField(fragment, "positiveButton")).performClick();
            }
        }
        Screens.idle();
        ModifyHotelContactInfoRequestType sent = (ModifyHotelContactInfoRequestType) Screens.request("modifyHotelContactInfo").getBodyData();
        assertEquals(Integer.valueOf(1001), sent.hotelId);
        assertEquals("13800000001", sent.salesContactOldValue.contactMobile);
        assertEquals("13900000009", sent.salesContactNewValue.contactMobile);
        assertEquals("Zhao", sent.bookingContactNewValue.contactName);
    }

    @Test
    public void hotlineRowShowsItsLabelAndATapOffersToCallItsExtension() {
        Screens.start();
        Activity home = ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((TabLayout) home.findViewById(com.android.common.R.id.tab_layout)).getTabAt(2).select();
        Screens.idle();
        TextView order = home.findViewById(R.id.hotline_order_phone_tv);
        assertEquals("订单热线订单处理相关问题", order.getText().toString());

        order.performClick();
        Screens.idle();
        String call = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content_text);
        assertEquals("拨打 订单热线 转 3", call);

        // 拨打 opens the dialer with the hotline's number; the service hotline's ends where its extension starts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        String number = dial(home);
        assertTrue(number, number.matches("tel:[0-9-]+"));
        home.findViewById(R.id.ebk_hotline_phone_tv).performClick();
        Screens.idle();
        number = dial(home);
        assertTrue(number, number.startsWith("tel:400-000-0000"));
        assertEquals("拨打服务热线", text(home.getWindow().getDecorView(), R.id.fast_CheckingIn_phone_tv));
    }

    /** Presses 拨打 in the latest dialog and returns the number the dialer is opened with. */
    private static String dial(Activity page) {
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        Screens.idle();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getDataString();
    }
}
