package com.ctrip.minotro.aphone.ui.promotion;

import android.app.Activity;

import com.ctrip.minotro.aphone.Screens;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.api.ApiConstantValues;
import com.ctrip.minotro.common.model.PromotionRooms;
import com.ctrip.minotro.common.model.SalesPromotionRoom;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The room picker of a sales promotion, opened from the promotion settings with the rooms chosen so far. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SalesPromotionScreensTest {

    private Activity host;

    @Before
    public void start() {
        host = Screens.start();
        // the promotion's rooms come from the old API host, which can't be reached here
        ApiConstantValues.API_HOST = "http://localhost:9/";
        // IO work runs at once on the test thread, so the loader has finished before the checks.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void end() {
        // Puts the real schedulers back, so the trampoline does not carry into later tests in the
        // same JVM.
        RxJavaPlugins.reset();
    }

    private static SalesPromotionRoom room(long basicRoomType, long roomId) {
        SalesPromotionRoom room = new SalesPromotionRoom();
        room.HotelId = 1001;
        room.BasicRoomTypeID = basicRoomType;
        room.RoomID = roomId;
        room.RoomName = "Room " + roomId;
        return room;
    }

    private static PromotionRooms basicRoom(long basicRoomType, SalesPromotionRoom... rooms) {
        PromotionRooms group = new PromotionRooms();
        group.HotelId = 1001;
        group.BasicRoomTypeId = basicRoomType;
        group.Name = "Basic room " + basicRoomType;
        group.FGSalesPromotionRooms = Arrays.asList(rooms);
        return group;
    }

    @Test
    public void roomsChosenBeforeStayCheckedAndDoneReturnsThem() {
        // Room 101 is the only room chosen so far.
        EbkActivityFactory.openSaleRoomTypeActivity(host, Collections.singletonList(room(1, 101)), 7);
        SalesPromotionRoomTypeListActivity screen = (SalesPromotionRoomTypeListActivity) Screens.follow(host);

        // the rooms of the hotel as the loader's answer hands them on
        screen.updateListData(Arrays.asList(basicRoom(1, room(1, 101), room(1, 102)), basicRoom(2, room(2, 201)), null));
        // Runs the UI work that updateListData posted before done is pressed.
        Screens.idle();

        // The title bar's menu text is the done action.
        screen.getTitleBar().getMenuTextView().performClick();
        List<SalesPromotionRoom> chosen = new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("Extra_Data"),
                new TypeToken<List<SalesPromotionRoom>>() { }.getType());
        // Only 101 comes back: 102 and 201 were never chosen. The list comparison relies on
        // SalesPromotionRoom's equals.
        assertEquals(Collections.singletonList(room(1, 101)), chosen);
    }
}
