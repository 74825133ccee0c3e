package com.ctrip.minotro.aphone.ui.order;

import android.app.Activity;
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

/** The order detail screens, opened the way the order list opens them, with the detail the server answers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderDetailScreensTest {

    private Activity host;

    @Before
    public void start() {
        host = Screens.start();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheOrderTheServerSends() throws Exception {
        EbkActivityFactory.openOrderDetailActivity(host, 3001L, 1001L, "C", null, 39319);
        Activity screen = Screens.follow(host);
        Screens.answer("getOrderDetail", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultStatus\":{\"resultCode\":0},"
                + "\"detail\":{\"formID\":3001,\"hotelName\":\"湖畔酒店\",\"hotelEnName\":\"Lakeside Hotel\","
                + "\"roomName\":\"双床房\",\"roomEnName\":\"Twin Room\",\"clientName\":\"Li Lei\"}}");
        // the names in the app's display language: English on this host's locale
        assertEquals("Lakeside Hotel", text(screen, R.id.hotelNameTv));
        assertEquals("Twin Room", text(screen, R.id.roomNameTv));
        assertEquals("Li Lei", text(screen, R.id.customerInfoContentTv));
    }
}
