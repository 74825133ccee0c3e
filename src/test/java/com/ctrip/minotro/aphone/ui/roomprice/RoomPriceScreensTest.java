package com.ctrip.minotro.aphone.ui.roomprice;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.request.ChangeRoomPriceRequestType;
import com.ctrip.minotro.aphone.Screens;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room price screens: the price calendar of one room type, opened from the room price list, and the sheet of a
 * room's suggested price change that the list opens.
 */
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
        EbkActivityFactory.openRoomPriceCalenderActivity(host, roomType);
        Activity screen = Screens.follow(host);

        Screens.answer("getRoomPriceCalendar", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"roomPriceCalendar\":"
                + "{\"hotel\":1001,\"roomId\":11,\"currency\":\"CNY\",\"calendarItems\":["
                + "{\"dateTitle\":\"2027-01-01\",\"roomPriceItems\":[{\"effectDate\":\"2027-01-02\",\"fgPrice\":320}]},"
                + "{\"dateTitle\":\"2026-12-01\",\"roomPriceItems\":[{\"effectDate\":\"2026-12-30\",\"fgPrice\":300}]}]}}");

        RecyclerView months = screen.findViewById(R.id.rlist_view);
        assertEquals(2, months.getAdapter().getItemCount());
        assertEquals("CNY", ((TextView) screen.findViewById(R.id.roomPriceCurrency_tv)).getText().toString());
    }

    @Test
    public void aRoomWithASuggestedPriceOpensItsCalendar() {
        HotelRoomTypesEntity roomType = new Gson().fromJson("{\"hotel\":1001,\"roomID\":11,\"roomName\":\"Twin Room\","
                + "\"taskPriceInfo\":{\"arrivalDate\":\"2027-01-02\",\"price\":320,\"taskId\":5}}", HotelRoomTypesEntity.class);
        EbkActivityFactory.openRoomPriceCalenderActivity(host, roomType);

        // the system parcels the intent on its way to the new activity
        Parcel parcel = Parcel.obtain();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        HotelRoomTypesEntity shown = (HotelRoomTypesEntity) delivered.getSerializableExtra("Extra_Data");
        assertEquals(5, shown.taskPriceInfo.getTaskId());
    }

    @Test
    public void theSuggestedPriceOfARoomWithoutExtraInfoIsSent() throws Exception {
        HotelRoomTypesEntity roomType = new Gson().fromJson("{\"hotel\":1001,\"roomID\":11,\"roomName\":\"Twin Room\","
                + "\"taskPriceInfo\":{\"arrivalDate\":\"2027-01-02\",\"arrivalDateLong\":1798848000000,\"price\":320,\"cost\":280,"
                + "\"bottomPriceCommission\":0.15,\"taskId\":5,\"step\":1,\"version\":2}}", HotelRoomTypesEntity.class);
        RoomPriceActionSheet sheet = new RoomPriceActionSheet(host).setRoomType(roomType);
        sheet.show();
        sheet.findViewById(R.id.confirm_btn).performClick();

        ChangeRoomPriceRequestType sent = (ChangeRoomPriceRequestType) Screens.request("changeRoomPrice").getBodyData();
        assertEquals(11, sent.roomID);
        assertEquals(new BigDecimal("320"), sent.price);
    }

    @Test
    public void theRemarkTypedOnThePriceSettingsIsSentWithTheChange() throws Exception {
        Intent intent = new Intent(host, RoomPriceSettingsActivity.class); // as the calendar opens it for a chosen day
        intent.putExtra("Extra_Start_Time", 1798848000000L);
        intent.putExtra("Extra_End_Time", 1798848000000L);
        intent.putExtra("Extra_Price_Type", 1);
        intent.putExtra("Extra_HotelRoomTypesEntity", "{\"hotel\":1001,\"roomID\":11,\"roomName\":\"Twin Room\"}");
        intent.putExtra("Extra_HotlRoomTypesEntity_Comm", "{\"hotel\":1001,\"roomId\":11,\"currency\":\"CNY\",\"priceType\":1}");
        intent.putIntegerArrayListExtra("Usable_Weeks", new ArrayList<>(Collections.singletonList(6)));
        EbkActivityFactory.openActivity(host, intent);
        Activity settings = Screens.follow(host);

        ((EditText) settings.findViewById(R.id.baseInput_2_et)).setText("280");
        ((EditText) settings.findViewById(R.id.remarks_edit)).setText("Local festival");
        settings.findViewById(R.id.roomPriceSettingsSubmit_tv).performClick();

        ChangeRoomPriceRequestType sent = (ChangeRoomPriceRequestType) Screens.request("changeRoomPrice").getBodyData();
        assertEquals(new BigDecimal("280"), sent.cost);
        assertEquals("Local festival", sent.applyRemarks);
    }
}
