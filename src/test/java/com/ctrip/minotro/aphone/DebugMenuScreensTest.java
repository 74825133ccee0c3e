package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.dialog.app.EbkEditDialogFragment;
import com.android.common.model.EbkEnvironment;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.storage.Storage;
import com.example.ebkdebug.ui.login.AccountEntity;
import com.example.ebkdebug.ui.login.AccountType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ctrip.android.basebusiness.ui.switchview.CtripSimpleSwitch;
import ctrip.android.devtools.console.activity.ConsoleStorageListActivity;
import ctrip.android.devtools.console.fragment.ConsoleNetworkFragment;
import ctrip.flipper.appconsole.DevClientManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug menu (route /debug/env): MySettingsActivity hosting the settings fragment. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DebugMenuScreensTest {

    @Before
    public void start() {
        ScreenRoutes.startApp();
    }

    private static Activity open() {
        ScreenRoutes.idle();
        return ScreenRoutes.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void subEnvTypedInTheEditDialogIsStoredAndShown() {
        EbkActivityFactory.openDebugActivity();
        FragmentActivity menu = (FragmentActivity) open();
        menu.findViewById(R.id.siv_sub_env).performClick();
        ScreenRoutes.idle();

        EbkEditDialogFragment dialog = null;
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EbkEditDialogFragment) {
                dialog = (EbkEditDialogFragment) fragment;
            }
        }
        ((EditText) ReflectionHelpers.getField(dialog, "editText")).setText("fat18");
        ((Button) ReflectionHelpers.getField(dialog, "positiveButton")).performClick();
        ScreenRoutes.idle();

        assertEquals("fat18", Storage.getAppString("EbkApp_CustomSubEnv"));
        TextView item = menu.findViewById(R.id.siv_sub_env).findViewById(R.id.settings_item_text);
        assertEquals("subEnv 路由(fat18)", item.getText().toString());
    }

    @Test
    public void openedWithADebugAccountItSwitchesToFatAndLogsInWithIt() {
        ARouter.getInstance().build("/debug/env")
                .withSerializable("account", new AccountEntity("qa01", "pw", AccountType.DEBUG, "", ""))
                .navigation(RuntimeEnvironment.getApplication());
        open();
        assertEquals(EbkEnvironment.FAT, EbkSenderHandler.getCustomEnvironment());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("qa01", login.getStringExtra("user"));
        assertEquals("pw", login.getStringExtra("pwd"));
    }

    @Test
    public void rowSwitchDraggedOnInTheCrnUrlConfigStaysOn() {
        EbkActivityFactory.openDebugActivity();
        FragmentActivity menu = (FragmentActivity) open();
        menu.findViewById(R.id.siv_crn_config).performClick();
        CtripSimpleSwitch rowSwitch = open().findViewById(R.id.switch_ui);

        // the finger goes down on the switch, drags 30 px to the right and lifts
        long down = SystemClock.uptimeMillis();
        rowSwitch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        rowSwitch.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_MOVE, 35, 5, 0));
        rowSwitch.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 35, 5, 0));
        ScreenRoutes.idle();

        assertTrue(rowSwitch.isChecked());
    }

    @Test
    public void crnUrlTypedInTheUrlTestKeepsItsEncodedValues() {
        EbkActivityFactory.openDebugActivity();
        FragmentActivity menu = (FragmentActivity) open();
        menu.findViewById(R.id.siv_crn_jump).performClick();
        Activity test = open();
        ((EditText) test.findViewById(R.id.et_input)).setText("/rn_ebkComment/main.js?CRNModuleName=rn_ebkComment&CRNType=1&backUrl=https%3A%2F%2Fm.example%2Fnotice");
        test.findViewById(R.id.btn_jump).performClick();
        ScreenRoutes.idle();

        String url = ctrip.android.reactnative.utils.RNUtils.getCRNURLFromIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getUrl();
        assertTrue(url, url.contains("backUrl=https%3A%2F%2Fm.example%2Fnotice"));
    }

    @Test
    public void theConsoleNetworkTabOpenedAndClosedTwiceLeavesNoListenerOnTheRecorder() {
        List<?> listeners = ReflectionHelpers.getField(DevClientManager.getInstance(), "listeners");
        int before = listeners.size();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            Fragment tab = new ConsoleNetworkFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        }
        assertEquals(before, listeners.size());
    }

    @Test
    public void clearingTheConsoleStorageSearchShowsEveryDomainAgain() throws InterruptedException {
        Activity storage = ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), ConsoleStorageListActivity.class));
        ListView list = storage.findViewById(ctrip.android.devtools.R.id.console_storage_list);
        EditText search = storage.findViewById(ctrip.android.devtools.R.id.search_edittext);
        int all = list.getAdapter().getCount();
        assertTrue(all > 0);

        search.setText("no such domain");
        for (int i = 0; i < 100 && list.getAdapter().getCount() != 0; i++) { // the filter runs on its own thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, list.getAdapter().getCount());
        search.setText("");
        for (int i = 0; i < 100 && list.getAdapter().getCount() != all; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(all, list.getAdapter().getCount());
    }
}
