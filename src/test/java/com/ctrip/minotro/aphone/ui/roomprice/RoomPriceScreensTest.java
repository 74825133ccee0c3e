package com.ctrip.minotro.aphone.ui.roomprice;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.ctrip.minotro.aphone.Screens;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/** The room price screens: the price calendar of one room type, opened from the room price list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RoomPriceScreensTest {

    private Activity host;

    @Before
    public void start() {
        host = Screens.start();
    }

    @Test
    public void calendarShowsAMonthForEachMonthTheServerSends() throws Exception {
        HotelRoomTypesEntity roomType = new HotelRoomTypesEntity();
        roomType.hotel = 1001;
        roomType.roomID = 11;
        roomType.roomName = "Twin Room";
        // The answer below is for this room type's hotel and roomID.
        EbkActivityFactory.openRoomPriceCalenderActivity(host, roomType);
        Activity screen = Screens.follow(host);

        // The months come newest first (January 2027, then December 2026). Each month carries one
        // price.
        Screens.answer("getRoomPriceCalendar", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"roomPriceCalendar\":"
                + "{\"hotel\":1001,\"roomId\":11,\"currency\":\"CNY\",\"calendarItems\":["
                + "{\"dateTitle\":\"2027-01-01\",\"roomPriceItems\":[{\"effectDate\":\"2027-01-02\",\"fgPrice\":320}]},"
                + "{\"dateTitle\":\"2026-12-01\",\"roomPriceItems\":[{\"effectDate\":\"2026-12-30\",\"fgPrice\":300}]}]}}");

        RecyclerView months = screen.findViewById(R.id.rlist_view);
        // One item per calendarItems entry, whatever their order.
        assertEquals(2, months.getAdapter().getItemCount());
        // The currency shown is the one the answer carries.
        assertEquals("CNY", ((TextView) screen.findViewById(R.id.roomPriceCurrency_tv)).getText().toString());
    }
}
