package com.ctrip.minotro.aphone.ui.room;

import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.Screens;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/** The room status screens: the room type list of the home page's "房态" entry (route /homepage/roomtype). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RoomStatusScreensTest {

    private Activity host;

    @Before
    public void start() {
        host = Screens.start();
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
}
