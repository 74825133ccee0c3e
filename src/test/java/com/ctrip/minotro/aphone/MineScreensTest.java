package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.ctrip.minotro.aphone.ui.mine.PersonalCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre, opened from the mine tab, and the telephone edit screen it leads to. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MineScreensTest {

    @Before
    public void start() {
        ScreenRoutes.startApp();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalCentreShowsTheUserAndPassesTheTelephoneToItsEditScreen() {
        com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType response = new com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType();
        response.userInfo = new EbkUserInfoEntity();
        response.userInfo.userName = "Li Lei";
        response.userInfo.loginName = "lilei01";
        response.userInfo.telPhone = "021-5555-8";
        response.userInfo.email = "  ";
        response.userInfo.gender = "W";
        ScreenRoutes.answer("getEbkUserinfo", response);

        Activity centre = ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        assertEquals("Li Lei", text(centre, R.id.personal_name_tv));
        assertEquals("lilei01", text(centre, R.id.personal_account_tv));
        assertEquals("", text(centre, R.id.personal_email_tv));
        assertEquals(centre.getString(R.string.female), text(centre, R.id.personal_gender_tv));

        centre.findViewById(R.id.personal_telephone_layout).performClick();
        Intent edit = shadowOf(centre).getNextStartedActivity();
        assertEquals("com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditTelephoneActivity", edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("Extra_UserInfo").contains("021-5555-8"));
        Activity telephone = ScreenRoutes.start(edit);
        // area code, number and extension each in their own field
        assertEquals("021", text(telephone, R.id.change_telephone_areaCode));
        assertEquals("5555", text(telephone, R.id.change_telephone_number));
        assertEquals("8", text(telephone, R.id.change_telephone_ext));
    }
}
