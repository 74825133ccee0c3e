package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ctrip.minotro.aphone.ui.home.activity.AllGridActivity;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.aphone.update.UpdateV2Dialog;
import com.ctrip.minotro.common.storage.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The language choice (/setting/language) and the home page's full grid of entries (/homepage/allGrid). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsAndHomeScreensTest {

    @Before
    public void start() {
        ScreenRoutes.startApp();
    }

    @Test
    public void choosingALanguageSavesItsCodeAndTellsTheApp() {
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("Action_Update_Language"));

        Activity language = ScreenRoutes.route("/setting/language");
        View row = (View) Screens.find(language.getWindow().getDecorView(), "日本語").getParent();
        row.performClick();
        ScreenRoutes.idle();
        assertEquals("ja,JP", Storage.getStringOrEmpty(RuntimeEnvironment.getApplication(), "Language_Country_Code"));
        assertEquals(Arrays.asList("Action_Update_Language"), heard);
    }

    private static UpdateV2Dialog updateDialog(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdateV2Dialog) {
                return (UpdateV2Dialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void theUpdateDialogShownAgainAfterTheScreenTurnsClosesOnItsButton() {
        EbkActivityFactory.openDebugActivity(); // the debug menu's 升级弹框 entry shows the dialog
        ScreenRoutes.idle();
        ActivityController<? extends Activity> menu = Robolectric.buildActivity(
                com.ctrip.minotro.aphone.ui.settings.debug.MySettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        menu.get().findViewById(R.id.siv_test_updatedialog).performClick();
        ScreenRoutes.idle();
        assertNotNull(updateDialog((FragmentActivity) menu.get()));

        menu.recreate(); // the phone is turned: the system makes the dialog again
        ScreenRoutes.idle();
        FragmentActivity turned = (FragmentActivity) menu.get();
        updateDialog(turned).getMBinding().updateText.performClick();
        ScreenRoutes.idle();
        assertNull(updateDialog(turned));
    }

    private static List<?> data(AllGridActivity grid, String adapter) {
        Object gridAdapter = org.robolectric.util.ReflectionHelpers.getField(grid, adapter);
        return org.robolectric.util.ReflectionHelpers.callInstanceMethod(gridAdapter, "getData");
    }

    private static IndexTabItem item(String key, int category) {
        IndexTabItem item = new IndexTabItem();
        item.key = key;
        item.name = key;
        item.category = category;
        return item;
    }

    @Test
    public void allGridSplitsHomeAndMoreAndLeavesEditingOnceTheServerSaved() {
        List<IndexTabItem> items = Arrays.asList(item("order", 0), item("roomStatus", 1), item("bills", 2));
        ARouter.getInstance().build("/homepage/allGrid").withString("items", com.alibaba.fastjson.JSON.toJSONString(items))
                .navigation(RuntimeEnvironment.getApplication());
        ScreenRoutes.idle();
        AllGridActivity grid = (AllGridActivity) ScreenRoutes.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        List<?> home = data(grid, "homeAdapter");
        assertEquals(3, home.size());
        assertEquals("key_grid_edit", ((IndexTabItem) home.get(2)).key);
        assertEquals(1, data(grid, "moreAdapter").size());

        assertEquals(View.GONE, grid.findViewById(R.id.cancel).getVisibility()); // 取消 and 完成 wait for editing
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.done).getVisibility());
        grid.onEdit(true);
        assertEquals(2, data(grid, "homeAdapter").size());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.done).getVisibility());

        ScreenRoutes.answer("setAppGrid", new EbkBaseResponse());
        grid.findViewById(R.id.done).performClick();
        ScreenRoutes.idle();
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.done).getVisibility());
        assertEquals("key_grid_edit", ((IndexTabItem) data(grid, "homeAdapter").get(2)).key);
    }
}
