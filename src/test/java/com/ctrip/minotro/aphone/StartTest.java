package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.Hotel.MinoTro.R;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import com.ctrip.minotro.common.storage.Storage;
import com.minotro.common.widget.dialog.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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
        ReflectionHelpers.setStaticField(DialogUtils.class, "dialog", null);
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenOpensLogin() {
        Application app = AppStart.startProcess();
        Activity launcher = AppStart.launch(app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppStart.press(dialog, "bt_confirm");
        assertTrue(Storage.isPrivacyShown(app));
        assertEquals(LoginActivity.class, AppStart.follow(launcher).getClass());
    }

    @Test
    public void savedLoginRecordOpensMainScreen() {
        Application app = AppStart.startProcess();
        Storage.setPrivacyShown(app, true);
        AppStart.saveLoginRecord(app, "token-1", "1001", 2001);
        Activity shown = AppStart.follow(AppStart.launch(app));
        assertEquals(EBKMainActivity.class, shown.getClass());
    }

    @Test
    public void decliningPrivacyEndsTheApp() {
        Application app = AppStart.startProcess();
        AppStart.launch(app);
        AppStart.trapExit();
        try {
            AppStart.press(ShadowDialog.getLatestDialog(), "bt_delete");
            fail("the app goes on after the privacy notice was declined");
        } catch (SecurityException ended) {
            assertEquals("System.exit(0)", ended.getMessage());
        }
        assertFalse(Storage.isPrivacyShown(app));
    }

    /**
     * The way in by touch on a phone of 360 x 740 dp: the privacy dialog's text and buttons, the login page's host, then
     * (with the login saved) the main screen, whose tab cells each take a tap and show their page above the tab bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstScreensFitAPhoneAndTakeTouches() {
        Application app = AppStart.startProcess();
        Activity launcher = AppStart.launch(app);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int id : new int[]{R.id.tv_title, R.id.tv_content, R.id.bt_delete}) {
            assertInView(dialog.findViewById(id));
        }
        View confirm = dialog.findViewById(R.id.bt_confirm);
        assertInView(confirm);
        Screens.drag(dialog, confirm, 0);
        assertTrue(Storage.isPrivacyShown(app));
        Activity login = AppStart.follow(launcher);
        assertEquals(LoginActivity.class, login.getClass());
        assertInView(login.findViewById(R.id.login_layout));

        AppStart.saveLoginRecord(app, "token-1", "1001", 2001);
        Activity main = AppStart.follow(AppStart.launch(app));
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        int[] pages = {R.id.fl_home, R.id.fl_order, R.id.fl_calendar, R.id.fl_im, R.id.fl_mine};
        assertEquals(pages.length, tabs.getChildCount());
        for (int i = 0; i < pages.length; i++) {
            assertInView(tabs.getChildAt(i));
            Screens.drag(main.getWindow().getDecorView(), tabs.getChildAt(i), 0);
            View page = main.findViewById(pages[i]);
            assertEquals(View.VISIBLE, page.getVisibility());
            assertInView(page);
            int[] pageAt = new int[2], tabsAt = new int[2];
            page.getLocationOnScreen(pageAt);
            tabs.getLocationOnScreen(tabsAt);
            assertEquals(tabsAt[1], pageAt[1] + page.getHeight()); // the page ends where the tab bar begins
        }
    }

    /** The view has room and lies whole on the screen. */
    private static void assertInView(View view) {
        Rect shown = new Rect();
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
    }
}
