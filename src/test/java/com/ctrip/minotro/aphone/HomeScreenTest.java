package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.SetNotifyRead24889RequestType;
import com.Hotel.MinoTro.sender.model.request.order.GetOrderDetailRequest;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.common.storage.Storage;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The native home of an overseas hotel (MainFragment) on the default screen: its grid, to-dos, work tabs and audit list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeScreenTest {

    private static String order(int formId) {
        return "{\"formId\":" + formId + ",\"orderId\":\"" + formId + "\",\"hotel\":1001,\"roomName\":\"Twin\",\"quantity\":1,\"orderButtonList\":["
                + "{\"buttonDisplay\":\"拒单\",\"buttonType\":\"Reject\"},{\"buttonDisplay\":\"接单\",\"buttonType\":\"Confirm\",\"buttonDisplayType\":1}]}";
    }

    private static String tile(String key) {
        return "{\"key\":\"" + key + "\",\"name\":\"" + key + "\",\"category\":0}";
    }

    private static String audit(int orderId, String payment) {
        return "{\"paymentType\":\"" + payment + "\",\"orderId\":" + orderId + ",\"roomName\":\"Twin\",\"arrivalEarliest\":\"14:00\",\"clientName\":\"Li Lei\",\"enableAudit\":true,"
                + "\"rooms\":[{\"orderid\":" + orderId + ",\"clientName\":\"Li Lei\",\"hotel\":1001,\"fgid\":31,\"confirmNo\":\"C-31\",\"enableAudit\":true}]}";
    }

    /** Opens the native home of an overseas hotel in a new process. */
    private static Activity openHome() throws Exception {
        // the home asks for its to-dos at most once in 500 ms (AntiQuickRequestHelper), and another screen test may
        // have opened it just before
        Thread.sleep(500);
        Activity host = Screens.start();
        Storage.setCountry(2); // an overseas hotel: the native home
        return ScreenRoutes.start(new Intent(host, EBKMainActivity.class));
    }

    @Test
    public void homeLaysOutGridToDosAndAuditListAndKeepsTheWorkTabsInView() throws Exception {
        Activity home = openHome();
        View screen = home.getWindow().getDecorView();
        String ok = "{\"ResponseStatus\":{\"Ack\":\"Success\"}";
        Screens.answer("getAppGrid", ok + ",\"grid\":[" + tile("ORDER_PROCESS") + "," + tile("AUDIT") + "," + tile("ROOM_STATUS") + "," + tile("HOTEL_FEEDBACK") + "]}");
        Screens.answer("queryUnProcessOrderList", ok + ",\"total\":2,\"orderList\":[" + order(81001) + "," + order(81002) + "]}");
        Screens.answer("getTodoNotify", ok + "}");
        Screens.answer("getThreePartCommentList", ok + "}");

        RecyclerView grid = home.findViewById(R.id.main_grid);
        assertEquals(5, grid.getChildCount()); // the 4 tiles and 全部
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue(grid.getChildAt(i).getHeight() > 0);
        }
        View accept = Screens.find(screen, "接单");
        assertTrue(accept.getHeight() > 0);

        // the header scrolls away under the hotel name; the work tabs stay below it, in view
        Screens.drag(screen, home.findViewById(R.id.llScrollContainer), 600);
        screen.getViewTreeObserver().dispatchOnPreDraw(); // as before a frame (nothing draws here)
        Rect shown = new Rect();
        assertFalse(home.findViewById(R.id.llScrollContainer).getGlobalVisibleRect(shown));
        View auditTab = Screens.find(screen, "入住审核");
        assertTrue(auditTab.getGlobalVisibleRect(shown) && shown.height() == auditTab.getHeight());
        assertTrue(accept.getGlobalVisibleRect(shown) && Screens.find(screen, "拒单").getGlobalVisibleRect(shown)); // a button takes one line: both in view

        Screens.drag(screen, accept, 0);
        assertEquals(81001, ((GetOrderDetailRequest) Screens.request("getOrderDetail").getBodyData()).formID);

        Screens.drag(screen, auditTab, 0);
        Screens.answer("queryAuditOrders", ok + ",\"total\":3,\"orders\":[" + audit(7001, "PP") + "," + audit(7002, "PP") + "," + audit(7003, "FG") + "]}");
        RecyclerView audits = (RecyclerView) Screens.find(screen, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() == MainHelper.getInstance().getAuditAdapter());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            audits.scrollToPosition(i);
            Screens.idle();
            View row = audits.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(row.getGlobalVisibleRect(shown)); // on the audit page, in view
            rows.add(((TextView) row.findViewById(R.id.order_id)).getText().toString());
        }
        assertEquals(Arrays.asList("7001", "7002", "7003"), rows);
        audits.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.submit).performClick();
        Dialog checkIn = ShadowDialog.getLatestDialog();
        assertEquals("填写房间号", ((TextView) checkIn.findViewById(R.id.title)).getText().toString());
        assertEquals("确认入住", ((TextView) checkIn.findViewById(R.id.submit)).getText().toString());
    }

    @Test
    public void aToDoCommentShowsItsScoreToOneDecimal() throws Exception {
        Activity home = openHome();
        String ok = "{\"ResponseStatus\":{\"Ack\":\"Success\"}";
        Screens.answer("getAppGrid", ok + ",\"grid\":[]}");
        Screens.answer("queryUnProcessOrderList", ok + ",\"total\":0,\"orderList\":[]}");
        Screens.answer("getTodoNotify", ok + "}");
        Screens.answer("getThreePartCommentList", ok + ",\"commentount\":1,\"commentlist\":[{\"commentid\":5,\"username\":\"Li Lei\",\"avgscore\":4.3}]}");
        assertTrue(Screens.shows(home.getWindow().getDecorView(), "Li Lei"));
        assertTrue(Screens.shows(home.getWindow().getDecorView(), "4.3"));
    }

    @Test
    public void closingANoticeWithoutAButtonMarksThatNoticeRead() throws Exception {
        Activity home = openHome();
        String ok = "{\"ResponseStatus\":{\"Ack\":\"Success\"}";
        String empty = ok + ",\"total\":0,\"orderList\":[]}";
        Screens.answer("getAppGrid", ok + ",\"grid\":[]}");
        Screens.answer("queryUnProcessOrderList", empty);
        Screens.answer("getTodoNotify", ok + ",\"totalCount\":1,\"notifyList\":[{\"id\":901,\"level\":1,"
                + "\"content\":\"{\\\"title\\\":\\\"Room check\\\",\\\"msg\\\":\\\"m\\\",\\\"btn\\\":{\\\"text\\\":\\\"Go\\\",\\\"href\\\":\\\"\\\"}}\"}]}");
        Screens.answer("getThreePartCommentList", ok + "}");
        assertTrue(Screens.shows(home.getWindow().getDecorView(), "Room check"));

        // the user pulls the home down: the same card now shows a notice that has no button
        Thread.sleep(500); // the to-dos are asked for at most once in 500 ms
        ((RefreshLayout) home.findViewById(R.id.srlLayout)).autoRefresh();
        Screens.idle();
        Screens.answer("queryUnProcessOrderList", empty);
        Screens.answer("getTodoNotify", ok + ",\"totalCount\":1,\"notifyList\":[{\"id\":902,\"level\":1,"
                + "\"content\":\"{\\\"title\\\":\\\"Price tip\\\",\\\"msg\\\":\\\"m\\\"}\"}]}");
        Screens.answer("getThreePartCommentList", ok + "}");
        View card = Screens.find(home.getWindow().getDecorView(), "Price tip");
        while (card.findViewById(R.id.deal) == null) {
            card = (View) card.getParent();
        }
        assertEquals(View.GONE, card.findViewById(R.id.deal).getVisibility());
        card.findViewById(R.id.close).performClick();
        SetNotifyRead24889RequestType read = (SetNotifyRead24889RequestType) Screens.request("setNotifyRead").getBodyData();
        assertEquals(Arrays.asList("902"), read.getNotifyIDs());
        assertEquals(1, read.getReadType());
    }
}
