package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderListRequest;
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderListResponse;
import com.Hotel.MinoTro.sender.model.response.order.QueryUnProcessOrderListResponse;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ctrip.android.httpv2.CTHTTPRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order list (route /homepage/orderList): its three tabs, the filter panel each tab shows, the rows of the orders the server sends, and its order search. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderListScreenTest {

    @Test
    public void tabsInTheirOrderAndOnlyTheAllTabShowsItsFilter() {
        ScreenRoutes.startApp();
        Activity screen = ScreenRoutes.route("/homepage/orderList");
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(screen.getString(R.string.order_Tab_UnProcess), tabs.getTabAt(0).getTag());
        assertEquals(screen.getString(R.string.order_Tab_UnArrive), tabs.getTabAt(1).getTag());
        assertEquals(screen.getString(R.string.order_Tab_All), tabs.getTabAt(2).getTag());

        tabs.selectTab(tabs.getTabAt(2));
        ScreenRoutes.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.filter_rv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.autoOrderTip_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.filter_unArrival_rv).getVisibility());
    }

    private static OrderListEntity order(String orderId, String roomName) {
        OrderListEntity order = new OrderListEntity();
        order.orderId = orderId;
        order.roomName = roomName;
        return order;
    }

    /** Lays the list out on a 480 x 800 screen (under Robolectric nothing lays out by itself). */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void unprocessedOrdersOfTheServerBindIntoRows() {
        ScreenRoutes.startApp();
        QueryUnProcessOrderListResponse orders = new QueryUnProcessOrderListResponse();
        orders.total = 2;
        orders.orderList = new ArrayList<>(Arrays.asList(order("5001", "Deluxe King"), order("5002", "Twin Room")));
        ScreenRoutes.answer("queryUnProcessOrderList", orders);

        Activity screen = ScreenRoutes.route("/homepage/orderList");
        RecyclerView list = screen.findViewById(R.id.unProcessOrder_fl).findViewById(R.id.xRecyclerView);
        // each row of the tab's list (a row fills the list's height), the refresh header and footer aside
        List<String> rows = new ArrayList<>();
        for (int position = 0; ; position++) {
            list.scrollToPosition(position);
            layOut(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row == null) {
                break;
            }
            if (row.itemView.findViewById(R.id.orderId_tv) != null) {
                rows.add(((TextView) row.itemView.findViewById(R.id.orderId_tv)).getText() + " " + ((TextView) row.itemView.findViewById(R.id.roomName_tv)).getText());
            }
        }
        assertEquals(Arrays.asList("5001 Deluxe King", "5002 Twin Room"), rows);
    }

    @Test
    public void orderSearchLaysOutTheRowOfTheOrderItFoundBelowItsCount() {
        ScreenRoutes.startApp();
        QueryOrderListResponse found = new QueryOrderListResponse();
        found.total = 1;
        found.orderList = new ArrayList<>(Collections.singletonList(order("5003", "Queen Room")));
        ScreenRoutes.answer("queryOrderList", found);

        Activity orders = ScreenRoutes.route("/homepage/orderList");
        orders.findViewById(R.id.orderSearch_bg).performClick();
        Activity search = AppStart.follow(orders);
        EditText keyWords = search.findViewById(R.id.keyWords_edit);
        keyWords.setText("5003");
        keyWords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenRoutes.idle();

        RecyclerView list = search.findViewById(R.id.search_xRecyclerView);
        layOut(list);
        assertTrue(Screens.shows(list, search.getString(R.string.order_search_total, "1")));
        assertTrue(Screens.shows(list, "5003"));
    }

    @Test
    public void aCancelRequestRowNamesItsButtonsAndConfirmingTheCancelAcceptsIt() throws Exception {
        AppStart.startLoggedIn(Screens.server());
        Activity screen = ScreenRoutes.route("/homepage/orderList");
        String orders = "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"total\":1,\"orderList\":[{\"formId\":5004,\"orderId\":\"5004\","
                + "\"hotel\":1001,\"buttonList\":[\"Confirm_Cancel\",\"Reject_Cancel\"]}]}";
        for (CTHTTPRequest<?> request : new ArrayList<>(Screens.sent)) {
            if (request.getUrl().contains("queryUnProcessOrderList")) { // the tab's, and any other that went out (the last need not be the tab's)
                Screens.answer(request, orders);
            }
        }
        RecyclerView list = screen.findViewById(R.id.unProcessOrder_fl).findViewById(R.id.xRecyclerView);
        layOut(list);
        assertTrue(Screens.find(list, "拒绝取消").isShown());
        View confirmCancel = Screens.find(list, "确认取消");
        assertTrue(confirmCancel.isShown());

        confirmCancel.performClick();
        ScreenRoutes.idle();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        OrderOperateRequest sent = (OrderOperateRequest) Screens.request("orderOperate").getBodyData();
        assertEquals(5004, sent.formID);
        assertEquals(OrderProcessEnum.Accept, sent.processType);
    }

    @Test
    public void aDateRangePickedForTheAllTabIsQueriedAsItsDays() throws Exception {
        AppStart.startLoggedIn(Screens.server());
        AppCompatActivity screen = (AppCompatActivity) ScreenRoutes.route("/homepage/orderList");
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.selectTab(tabs.getTabAt(2));
        ScreenRoutes.idle();
        // the date filter tab, beside the status tab, opens the picker page
        RecyclerView filters = screen.findViewById(R.id.filter_rv);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        ScreenRoutes.idle();

        // the picker page's JS hands back the range picked
        WritableMap range = Arguments.createMap();
        range.putString("start", "2026-03-01");
        range.putString("end", "2026-03-05");
        range.putString("selectType", "ArrivalDate");
        Screens.callPlugin(Robolectric.buildActivity(Activity.class).setup().get(), "EBK", "closeSupernatant", range);

        QueryOrderListRequest sent = (QueryOrderListRequest) Screens.request("queryOrderList").getBodyData();
        assertEquals("2026-03-01", sent.getOrderQueryCondition().dateStart);
        assertEquals("2026-03-05", sent.getOrderQueryCondition().dateEnd);
    }
}
