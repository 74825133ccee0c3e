package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseFragment;
import com.Hotel.MinoTro.sender.model.entity.ContactsDtoEntity;
import com.Hotel.MinoTro.sender.model.response.FetchContactsResponse;
import com.ctrip.minotro.aphone.ui.home.HomeActivity;
import com.ctrip.minotro.aphone.ui.home.activity.NoviceGuideActivity;
import com.ctrip.minotro.aphone.ui.home.activity.TipsActivity;
import com.ctrip.minotro.aphone.ui.home.view.TipsView;
import com.ctrip.minotro.common.storage.Storage;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older home screen (ui.home.HomeActivity with its four tabs, its grid, its contact tab's list), its novice guide and its tips overlay. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OlderHomeScreensTest {

    private Application app;

    @Before
    public void start() {
        app = ScreenRoutes.startApp();
    }

    @Test
    public void homeShowsItsFourTabsAndAnAuditPushOpensTheAuditList() {
        FetchContactsResponse contacts = new FetchContactsResponse();
        contacts.contacts = new java.util.ArrayList<>(java.util.Collections.singletonList(new ContactsDtoEntity()));
        contacts.contacts.get(0).name = "Wang Fang";
        ScreenRoutes.answer("fetchContacts", contacts);
        Intent intent = new Intent(app, HomeActivity.class);
        HomeActivity home = (HomeActivity) ScreenRoutes.start(intent);
        TabLayout tabs = home.findViewById(com.android.common.R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.message_layout) != null);
        // the contact tab asks for the hotel's contacts and lists them
        tabs.getTabAt(2).select();
        ScreenRoutes.idle();
        assertEquals(1, ((ListView) home.findViewById(R.id.contactsContentItems_lv)).getAdapter().getCount());

        // a tapped push of type 3 for the current hotel opens the audit list
        Storage.setHotelName("Hotel A");
        Intent push = new Intent(app, HomeActivity.class).setAction("push_db_action_notification_click")
                .putExtra("rush_extra_content_json", "{\"type\":\"3\",\"hotel\":\"Hotel A\"}");
        shadowOf(app).clearNextStartedActivities();
        ScreenRoutes.start(push);
        StringBuilder started = new StringBuilder();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.append(next).append(' ').append(next.getExtras()).append('\n');
        }
        assertTrue(started.toString(), started.toString().contains("CRNModuleName=ebk_Audit"));
    }

    @Test
    public void theGridLoadsAgainWhenItsViewComesBackAfterALoadThatEndedWithoutIt() throws Exception {
        CountDownLatch viewGone = new CountDownLatch(1);
        List<String> forms = new CopyOnWriteArrayList<String>() {
            @Override
            public boolean add(String form) { // the grid's first ask is answered once its view is gone
                try {
                    viewGone.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return super.add(form);
            }
        };
        HttpServer server = Screens.apiServer("{\"Rcode\":\"0\",\"Data\":{}}", forms);
        try {
            HomeActivity home = (HomeActivity) ScreenRoutes.start(new Intent(app, HomeActivity.class));
            EbkBaseFragment grid = (EbkBaseFragment) home.getSupportFragmentManager().findFragmentById(R.id.index_layout);
            home.getSupportFragmentManager().beginTransaction().detach(grid).commitNow(); // the view goes, the fragment stays
            viewGone.countDown();
            for (int i = 0; i < 100 && grid.isLoading(); i++) {
                Thread.sleep(50);
                ScreenRoutes.idle();
            }
            home.getSupportFragmentManager().beginTransaction().attach(grid).commitNow();
            for (int i = 0; i < 100 && gridAsks(forms) < 2; i++) {
                Thread.sleep(50);
                ScreenRoutes.idle();
            }
            assertEquals(2, gridAsks(forms));
        } finally {
            viewGone.countDown();
            server.stop(0);
        }
    }

    private static long gridAsks(List<String> forms) {
        return forms.stream().filter(form -> Arrays.asList(form.split("&")).contains("Method=GetData")).count();
    }

    @Test
    public void noviceGuideClosesAfterItsThirdImage() {
        NoviceGuideActivity guide = (NoviceGuideActivity) ScreenRoutes.start(new Intent(app, NoviceGuideActivity.class));
        for (int i = 0; i < 3; i++) {
            assertFalse(guide.isFinishing());
            guide.findViewById(R.id.fl_root).performClick();
        }
        assertTrue(guide.isFinishing());
        assertFalse(Storage.getBoolean(app, Storage.KEY_SHOW_NOVICE_GUIDE, true));
    }

    @Test
    public void tipsOverlayShowsTheTipAndClosesByItself() {
        Intent intent = new Intent(app, TipsActivity.class).putExtra("location", new int[]{100, 200, 180, 280}).putExtra("offset", 10);
        Activity tips = ScreenRoutes.start(intent);
        ViewGroup root = tips.findViewById(R.id.tips_rootview);
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof TipsView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(tips.isFinishing());
    }
}
