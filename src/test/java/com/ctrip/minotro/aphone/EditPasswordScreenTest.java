package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.SetEbkUserInfoRequestType;
import com.android.common.utils.encryption.MyMd5;
import com.ctrip.minotro.aphone.ui.mine.PersonalCenterActivity;
import com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The password screen of the personal centre: its confirm button is the one the code names by number. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EditPasswordScreenTest {

    @Test
    public void aNewPasswordTypedTwiceDifferentlyIsRefusedAndAMatchingOneIsSent() {
        Screens.start();
        Activity centre = ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        centre.findViewById(R.id.personal_password_layout).performClick();
        Activity edit = ScreenRoutes.start(shadowOf(centre).getNextStartedActivity());
        assertEquals(PersonalCenterEditPasswordActivity.class, edit.getClass());

        Button confirm = edit.findViewById(R.id.confirm_button);
        assertFalse(confirm.isEnabled());
        ((EditText) edit.findViewById(R.id.change_password_old_edit)).setText("old#pass1");
        ((EditText) edit.findViewById(R.id.change_password_new_edit)).setText("Hotel#2026");
        ((EditText) edit.findViewById(R.id.change_password_confirm_edit)).setText("Hotel#2025");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals(edit.getString(R.string.change_password_confirm_failed), ScreenRoutes.lastToast());
        assertFalse(Screens.sent.stream().anyMatch(request -> request.getUrl().contains("setEbkUserinfo")));

        ((EditText) edit.findViewById(R.id.change_password_confirm_edit)).setText("Hotel#2026");
        Screens.idle(); // ButterKnife takes clicks again once the main looper has run
        confirm.performClick();
        SetEbkUserInfoRequestType sent = (SetEbkUserInfoRequestType) Screens.request("setEbkUserinfo").getBodyData();
        assertEquals(MyMd5.MD5("Hotel#2026"), sent.userInfo.pwd);
        assertEquals(MyMd5.MD5("old#pass1"), sent.userInfo.oldPwd);
        assertTrue(sent.changePwd);
    }
}
