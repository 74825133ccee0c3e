package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.ctrip.minotro.aphone.ui.hotel.HotelListActivity;
import com.facebook.react.bridge.Arguments;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching hotel: a page's plugin call showHotelChoose opens the hotel list, and the hotel tapped is the one sent. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HotelSwitchScreenTest {

    @Test
    public void theSecondHotelTappedIsTheOneSent() throws Exception {
        Activity page = Screens.start();
        Screens.callPlugin(page, "EBK", "showHotelChoose", Arguments.createMap());
        Activity list = Screens.follow(page);
        assertTrue(list instanceof HotelListActivity);

        Screens.answer("queryHotelListForEbkApp", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"total\":2,\"hotelList\":["
                + "{\"hotel\":1001,\"hotelName\":\"Sea View\",\"masterHotelId\":1000},"
                + "{\"hotel\":1002,\"hotelName\":\"Old Town\",\"masterHotelId\":1000}]}");
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.ptrlv)).getRefreshableView();
        shadowOf(rows).clickFirstItemContainingText("Old Town");

        JsonObject body = new Gson().toJsonTree(Screens.request("changeHotelForEbkApp").getBodyData()).getAsJsonObject();
        assertEquals("1002", body.get("hotelId").getAsString());
        assertEquals("1000", body.get("masterHotelId").getAsString());
    }

    @Test
    public void aSearchAfterAFailedLoadAsksForTheHotelsAgain() throws Exception {
        Activity page = Screens.start();
        Screens.callPlugin(page, "EBK", "showHotelChoose", Arguments.createMap());
        Activity list = Screens.follow(page);
        Screens.fail("queryHotelListForEbkApp");
        long asked = Screens.sent.stream().filter(r -> r.getUrl().contains("queryHotelListForEbkApp")).count();

        ((TextView) list.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(asked + 1, Screens.sent.stream().filter(r -> r.getUrl().contains("queryHotelListForEbkApp")).count());
    }
}
