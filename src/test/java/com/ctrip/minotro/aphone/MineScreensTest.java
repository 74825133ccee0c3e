package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.ctrip.minotro.aphone.ui.home.HomeActivity;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.locate.BaiDuMapFragment;
import com.ctrip.minotro.aphone.ui.locate.LocateActivity;
import com.ctrip.minotro.aphone.ui.mine.PersonalCenterActivity;
import com.ctrip.minotro.common.storage.Storage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of the older home screen, the personal centre it opens, the telephone edit screen it leads to, and its map screen. */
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

    @Test
    public void mineTabShowsTheUserAndItsPersonalDotUntilThePersonalCentreIsOpened() {
        com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType response = new com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType();
        response.userInfo = new EbkUserInfoEntity();
        response.userInfo.userName = "Li Lei";
        ScreenRoutes.answer("getEbkUserinfo", response);

        HomeActivity home = (HomeActivity) ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View mine = home.findViewById(R.id.mine_layout);
        assertEquals("Li Lei", ((TextView) mine.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.personal_red_point_tv).getVisibility());

        shadowOf(home).clearNextStartedActivities();
        mine.findViewById(R.id.avator_layout).performClick();
        AppStart.idle(); // ButterKnife takes clicks again once the main looper has run
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.getSupportFragmentManager().findFragmentById(R.id.mine_layout).onResume();
        assertEquals(View.GONE, mine.findViewById(R.id.personal_red_point_tv).getVisibility());
    }

    @Test
    public void theHotelMapStaysAtTheLastFixWhenThePhoneIsTurned() throws Exception {
        Storage.saveLastLatLng(RuntimeEnvironment.getApplication(), 31.2, 121.4);
        CountDownLatch checked = new CountDownLatch(1);
        List<String> forms = new CopyOnWriteArrayList<String>() {
            @Override
            public boolean add(String form) { // the turned screen's ask for the hotel's point is answered after the check
                if (form.contains("Method=GetHotelGeo") && toString().contains("Method=GetHotelGeo")) {
                    try {
                        checked.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return super.add(form);
            }
        };
        HttpServer server = Screens.apiServer("{\"Rcode\":\"0\"}", forms);
        try {
            HomeActivity home = (HomeActivity) ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(EbkAppGlobal.getLocationPermissionList().toArray(new String[0]));
            shadowOf(home).clearNextStartedActivities();
            home.findViewById(R.id.mine_layout).findViewById(R.id.location_view).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(LocateActivity.class.getName(), opened.getComponent().getClassName());
            ActivityController<LocateActivity> locate = Robolectric.buildActivity(LocateActivity.class, opened).setup();
            for (int i = 0; i < 100 && mapOf(locate) == null; i++) { // the map comes once the hotel's point is asked for
                Thread.sleep(50);
                AppStart.idle();
            }
            assertEquals(121.4, mapOf(locate).getBaiduMap().getMapStatus().target.longitude, 0);
            locate.recreate(); // the phone is turned: the system makes the map fragment again
            assertEquals(121.4, mapOf(locate).getBaiduMap().getMapStatus().target.longitude, 0);
        } finally {
            checked.countDown();
            server.stop(0);
        }
    }

    private static BaiDuMapFragment mapOf(ActivityController<LocateActivity> locate) {
        return (BaiDuMapFragment) locate.get().getSupportFragmentManager().findFragmentById(R.id.map_layout);
    }
}
