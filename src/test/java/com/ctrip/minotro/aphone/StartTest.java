package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import com.ctrip.minotro.common.storage.Storage;
import com.minotro.common.widget.dialog.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The start as the README's start command runs it: privacy dialog, then the login screen or the main screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    /** Each test is a new process: the dialog that DialogUtils holds from an earlier start is gone. */
    @Before
    public void newProcess() {
        // DialogUtils keeps the dialog in a static field, which would outlive the test. Clearing
        // it lets each launch build and show its own privacy dialog.
        ReflectionHelpers.setStaticField(DialogUtils.class, "dialog", null);
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenOpensLogin() {
        Application app = AppStart.startProcess();
        Activity launcher = AppStart.launch(app);
        // On a first start the privacy dialog is the latest dialog shown, so it is the one pressed
        // below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppStart.press(dialog, "bt_confirm");
        // Consent is stored before the next screen opens, so a later start skips the dialog.
        assertTrue(Storage.isPrivacyShown(app));
        assertEquals(LoginActivity.class, AppStart.follow(launcher).getClass());
    }

    @Test
    public void savedLoginRecordOpensMainScreen() {
        Application app = AppStart.startProcess();
        // Consent given earlier: no dialog, and the launcher goes straight on.
        Storage.setPrivacyShown(app, true);
        AppStart.saveLoginRecord(app, "token-1", "1001", 2001);
        Activity shown = AppStart.follow(AppStart.launch(app));
        assertEquals(EBKMainActivity.class, shown.getClass());
    }

    @Test
    public void decliningPrivacyEndsTheApp() {
        Application app = AppStart.startProcess();
        AppStart.launch(app);
        // This must run before the press. It turns System.exit into a SecurityException with the
        // message checked below; otherwise the exit would end the test run.
        AppStart.trapExit();
        try {
            AppStart.press(ShadowDialog.getLatestDialog(), "bt_delete");
            fail("the app goes on after the privacy notice was declined");
        } catch (SecurityException ended) {
            assertEquals("System.exit(0)", ended.getMessage());
        }
        // Declining stores no consent, so the next start asks again.
        assertFalse(Storage.isPrivacyShown(app));
    }
}
