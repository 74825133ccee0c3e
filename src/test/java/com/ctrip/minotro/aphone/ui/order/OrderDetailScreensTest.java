package com.ctrip.minotro.aphone.ui.order;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.Screens;
import com.ctrip.minotro.aphone.ui.order.adapter.OrderListAdapter;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.api.ApiConstantValues;
import com.ctrip.minotro.common.model.OrderQueryResult;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order detail and order search screens, opened the way the order list opens them, with the server's answers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderDetailScreensTest {

    private Activity host;

    @Before
    public void start() {
        host = Screens.start();
        // the order search asks the old API host, which can't be reached here
        ApiConstantValues.API_HOST = "http://localhost:9/";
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

    @Test
    public void orderSearchShowsHowManyOrdersItFound() {
        EbkActivityFactory.openOrderListSearchActivity(host, "C");
        OrderListSearchActivity search = (OrderListSearchActivity) Screens.follow(host);

        // a first page of two orders, as the search's loader hands it on
        OrderQueryResult found = new Gson().fromJson("{\"Rcode\":\"0\",\"Data\":{\"TotalCount\":2,\"OrderList\":["
                + "{\"FormID\":3001,\"OrderID\":\"88001\"},{\"FormID\":3002,\"OrderID\":\"88002\"}]}}", OrderQueryResult.class);
        search.new Loader(search, false, false).handleQueryResult(found);

        TextView total = ReflectionHelpers.getField(search, "totalCountView");
        assertEquals(search.getString(R.string.order_search_total, "2"), total.getText().toString());
        assertEquals(android.view.View.VISIBLE, total.getVisibility());
    }

    @Test
    public void orderSearchMarksAnOrderThatHoldsARoom() {
        EbkActivityFactory.openOrderListSearchActivity(host, "C");
        OrderListSearchActivity search = (OrderListSearchActivity) Screens.follow(host);

        OrderQueryResult found = new Gson().fromJson("{\"Rcode\":\"0\",\"Data\":{\"TotalCount\":1,\"OrderList\":["
                + "{\"FormID\":3001,\"OrderID\":\"88001\",\"IsHoldRoom\":\"T\"}]}}", OrderQueryResult.class);
        search.new Loader(search, false, false).handleQueryResult(found);

        OrderListAdapter rows = ReflectionHelpers.getField(search, "orderAdapter");
        android.view.View row = rows.getView(rows.getCount() - 1, null, new android.widget.FrameLayout(search));
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.order_label_IsHoldRoom).getVisibility());
    }

    /** The search screen as a list opens it, with the order id typed and the "unprocessed" status checked, searched. */
    private Activity search(boolean group) {
        OrderSearchActivity.startOrderSearchActivity(host, group, true, 39319);
        Activity search = Screens.follow(host);
        ((EditText) search.findViewById(R.id.order_search_orderID)).setText("88001");
        search.findViewById(R.id.order_search_status_unprocess).performClick();
        search.findViewById(R.id.order_search).performClick();
        return Screens.follow(search);
    }

    /** The form of the list request of the method that the screen sent, as the old API's server gets it. */
    private static List<String> form(List<String> forms, String method) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Screens.idle();
            for (String form : forms) {
                if (form.contains("Method=" + method + "&") || form.endsWith("Method=" + method)) {
                    return Arrays.asList(form.split("&"));
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + method + " among " + forms);
    }

    @Test
    public void hotelOrderSearchListsTheOrdersOfTheOrderIdTyped() throws Exception {
        List<String> forms = new CopyOnWriteArrayList<>();
        HttpServer server = Screens.apiServer("{\"Rcode\":\"0\",\"Data\":{\"TotalCount\":0,\"OrderList\":[]}}", forms);
        try {
            search(false);
            List<String> sent = form(forms, "GetAllOrderList");
            assertTrue(sent.toString(), sent.contains("OrderID=88001"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void groupOrderSearchSendsTheOrderIdAndStatusChosen() throws Exception {
        List<String> forms = new CopyOnWriteArrayList<>();
        HttpServer server = Screens.apiServer("{\"Rcode\":\"0\",\"Data\":{\"TotalCount\":0,\"OrderList\":[]}}", forms);
        try {
            search(true);
            List<String> sent = form(forms, "GetAllGroupOrderList");
            assertTrue(sent.toString(), sent.contains("OrderID=88001") && sent.contains("FormStatus=U"));
        } finally {
            server.stop(0);
        }
    }
}
