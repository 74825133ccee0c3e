package com.ctrip.minotro.aphone.ui.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.Screens;
import com.ctrip.minotro.aphone.ui.group.order.GroupOrderProcessActivity;
import com.ctrip.minotro.aphone.ui.group.ticket.GroupTicketHistoryActivity;
import com.ctrip.minotro.common.model.OrderDetailInfo;
import com.android.app.os.CustomAsyncLoader;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The group order screens: handling one group order, opened from the group order list with its current order. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GroupOrderScreensTest {

    private Activity host;

    @Before
    public void start() {
        host = Screens.start();
    }

    /** The screen as GroupOrderListActivity starts it once the order's detail has come: its current order and the action. */
    private Activity process(int action) {
        OrderDetailInfo order = new OrderDetailInfo();
        order.FormID = "3001";
        order.OrderID = "88001";
        order.RoomName = "Twin Room";
        order.ClientName = "Li Lei";
        order.Arrival = "2026-12-20";
        order.Departure = "2026-12-22";
        host.startActivity(new Intent(host, GroupOrderProcessActivity.class).putExtra("order", order).putExtra("process", action));
        return Screens.follow(host);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void refusingShowsTheOrderAndTheRefuseFormOnly() {
        Activity screen = process(GroupOrderProcessActivity.PROCESS_REFUSE);
        assertEquals("88001", text(screen, R.id.order_orderID));
        assertEquals("Twin Room", text(screen, R.id.order_roomName));
        assertEquals("Li Lei", text(screen, R.id.order_clientName));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_process_refuse_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.order_process_accept_view).getVisibility());

        screen.findViewById(R.id.order_process_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void acceptingShowsTheAcceptFormOnly() {
        Activity screen = process(GroupOrderProcessActivity.PROCESS_ACCEPT);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_process_accept_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.order_process_refuse_view).getVisibility());
    }

    @Test
    public void ticketHistoryScrolledAfterARefusedFirstLoadStaysOpen() throws Exception {
        HttpServer server = Screens.apiServer("{\"Rcode\":\"1\",\"Msg\":\"busy\"}", new CopyOnWriteArrayList<>());
        try {
            host.startActivity(new Intent(host, GroupTicketHistoryActivity.class));
            Activity screen = Screens.follow(host);
            for (int i = 0; i < 100 && ((CustomAsyncLoader<?, ?, ?>) ReflectionHelpers.getField(screen, "historyLoader")).isRunning(); i++) {
                Thread.sleep(50);
                Screens.idle();
            }
            ListView list = ((PullToRefreshListView) screen.findViewById(R.id.ptrlv)).getRefreshableView();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener")).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            assertFalse(screen.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void ticketHistoryLoadsTheDaysPickedWhileAnotherLoadRuns() throws Exception {
        List<String> forms = new CopyOnWriteArrayList<>();
        HttpServer server = Screens.apiServer("{\"Rcode\":\"0\",\"Data\":{\"Count\":0}}", forms);
        try {
            host.startActivity(new Intent(host, GroupTicketHistoryActivity.class));
            Activity screen = Screens.follow(host);
            screen.findViewById(R.id.iv_filter).performClick();
            Dialog filter = ShadowDialog.getLatestDialog();
            filter.findViewById(R.id.layout1).performClick(); // 7 days
            // 3 days, picked before the 7-day answer reaches the main thread
            screen.findViewById(R.id.iv_filter).performClick();
            filter.findViewById(R.id.layout2).performClick();
            for (int i = 0; i < 100 && forms.stream().noneMatch(form -> form.contains("Days=3&")); i++) {
                Thread.sleep(50);
                Screens.idle();
            }
            assertTrue(forms.toString(), forms.stream().anyMatch(form -> form.contains("Days=3&")));
        } finally {
            server.stop(0);
        }
    }
}
