package com.ctrip.minotro.aphone.ui.room;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.ctrip.minotro.aphone.Screens;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;

import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.ctrip.minotro.aphone.ui.room.type.RoomTypeSelectActivity;
import com.ctrip.minotro.common.model.RoomTypeInfo1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room status screens: the room type list of the home page's "房态" entry (route /homepage/roomtype) and the
 * room type picker that the batch room status screen opens with the room types chosen so far.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RoomStatusScreensTest {

    private Activity host;

    @Before
    public void start() {
        host = Screens.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void end() {
        RxJavaPlugins.reset();
    }

    private static HotelRoomTypesEntity roomType(long roomId) {
        HotelRoomTypesEntity room = new HotelRoomTypesEntity();
        room.hotel = 1001;
        room.roomID = roomId;
        return room;
    }

    /** The name shown in the list's row of a base room. */
    private static String groupName(ExpandableListView list, int group) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        return ((TextView) adapter.getGroupView(group, false, null, new FrameLayout(list.getContext()))
                .findViewById(R.id.name_tv)).getText().toString();
    }

    @Test
    public void roomTypeListShowsTheBaseRoomsTheServerSendsInTheirOrder() throws Exception {
        EbkActivityFactory.openRoomTypeListActivity(host);
        Activity screen = Screens.follow(host);
        assertEquals(RoomTypeListActivity.class, screen.getClass());

        Screens.answer("getHotelRoomStatusRoomTypes", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"roomTypes\":["
                + "{\"masterBasicRoomTypeID\":2,\"masterBasicRoomName\":\"Twin\",\"roomtypes\":[]},"
                + "{\"masterBasicRoomTypeID\":1,\"masterBasicRoomName\":\"King\",\"roomtypes\":[]}]}");

        ExpandableListView list = screen.findViewById(R.id.elist_view);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("King", groupName(list, 0));
        assertEquals("Twin", groupName(list, 1));
    }

    @Test
    public void roomTypePickerKeepsTheChosenRoomCheckedAndDoneReturnsIt() throws Exception {
        EbkActivityFactory.openRoomTypeSelectActivity(host, null, Collections.singletonList(roomType(11)), null, 1);
        RoomTypeSelectActivity picker = (RoomTypeSelectActivity) Screens.follow(host);

        Screens.answer("getHotelRoomTypes", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"data\":["
                + "{\"hotel\":1001,\"roomID\":11,\"roomName\":\"Twin\",\"masterBasicRoomTypeID\":1,\"masterBasicRoomName\":\"Twin\"},"
                + "{\"hotel\":1001,\"roomID\":13,\"roomName\":\"Twin, breakfast\",\"masterBasicRoomTypeID\":1,\"masterBasicRoomName\":\"Twin\"},"
                + "{\"hotel\":1001,\"roomID\":12,\"roomName\":\"King\",\"masterBasicRoomTypeID\":2,\"masterBasicRoomName\":\"King\"}]}");

        assertTrue(picker.getTitleBar().getMenuTextView().isEnabled());
        picker.getTitleBar().getMenuTextView().performClick();
        List<HotelRoomTypesEntity> chosen = new Gson().fromJson(shadowOf(picker).getResultIntent().getStringExtra("Extra_Data"),
                new TypeToken<List<HotelRoomTypesEntity>>() { }.getType());
        assertEquals(1, chosen.size());
        assertEquals(11, chosen.get(0).roomID);
    }

    @Test
    public void aRoomBoundAfterAnEmptyItemShowsItsTag() {
        RoomNameView name = new RoomNameView(host);
        name.onFinishInflate(); // as when inflated from a layout: the name, then the prepay, holiday and trade tags
        name.setText(null);
        RoomTypeInfo1 room = new RoomTypeInfo1();
        room.BasicRoomTypeName = "Twin";
        room.HotelBelongTo = "HPP";
        name.setText(room);

        assertEquals(View.VISIBLE, name.getChildAt(1).getVisibility());
        assertEquals(View.GONE, name.getChildAt(2).getVisibility());
        assertEquals(View.GONE, name.getChildAt(3).getVisibility());
    }

    /** Two screens that take a refresh by their own class, as RoomTypeListActivity takes the batch screen's. */
    @EbkUseRxBus
    public static class ListScreen {
        final List<Object> got = new ArrayList<>();

        @EbkSubscribe(code = 0, tagClass = true)
        public void refresh(String message) {
            got.add(message);
        }
    }

    @EbkUseRxBus
    public static class OtherScreen {
        final List<Object> got = new ArrayList<>();

        @EbkSubscribe(code = 1, tagClass = true)
        public void refresh(String message) {
            got.add(message);
        }
    }

    @Test
    public void aRefreshPostedToOneScreenReachesNoOtherScreen() {
        ListScreen list = new ListScreen();
        OtherScreen other = new OtherScreen();
        EbkRxBus.Instance().register(list);
        EbkRxBus.Instance().register(other);
        EbkRxBus.Instance().post(OtherScreen.class, 1, "refresh");
        EbkRxBus.Instance().post("for untagged subscribers");
        Screens.idle();
        EbkRxBus.Instance().unRegister(list);
        EbkRxBus.Instance().unRegister(other);

        assertEquals(Collections.emptyList(), list.got);
        assertEquals(Collections.singletonList("refresh"), other.got);
    }
}
