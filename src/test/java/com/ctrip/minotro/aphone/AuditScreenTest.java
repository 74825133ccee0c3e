package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.main.CheckInFGOrderRequestType;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ui.home.adapter.AuditListAdapter;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.view.AuditCheckFGDialog;
import com.ctrip.minotro.common.storage.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Check-in audit: the home audit tab lists the day's orders, and an FG order's check-in dialog needs a room number before it sends it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AuditScreenTest {

    private static final String ORDERS = "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"total\":2,\"orders\":["
            + "{\"paymentType\":\"FG\",\"orderId\":7001,\"roomName\":\"Deluxe King\",\"arrivalEarliest\":\"14:00\",\"otoken\":\"tok-1\","
            + "\"rooms\":[{\"orderid\":7001,\"clientName\":\"Li Lei\",\"hotel\":1001,\"fgid\":31,\"confirmNo\":\"C-31\",\"enableAudit\":true}]},"
            + "{\"paymentType\":\"PP\",\"orderId\":7002,\"roomName\":\"Twin\",\"arrivalEarliest\":\"14:00\",\"clientName\":\"Han Mei\",\"enableAudit\":true}]}";

    @Test
    public void fgCheckInNeedsARoomNumberThenSendsIt() throws Exception {
        Activity host = Screens.start();
        Storage.setCountry(2); // an overseas hotel: the native home, with its audit tab
        Activity home = ScreenRoutes.start(new Intent(host, EBKMainActivity.class));
        home.findViewById(R.id.audit_root).performClick();
        Screens.answer("queryAuditOrders", ORDERS);
        fgCheckIn(home);
    }

    @Test
    public void aCheckInOnAHomeMadeAgainLeavesTheClosedHomesListAlone() throws Exception {
        Activity host = Screens.start();
        Storage.setCountry(2);
        ActivityController<EBKMainActivity> home = Robolectric.buildActivity(EBKMainActivity.class, new Intent(host, EBKMainActivity.class)).setup();
        Screens.idle();
        home.get().findViewById(R.id.audit_root).performClick();
        Screens.answer("queryAuditOrders", ORDERS);
        AuditListAdapter closed = MainHelper.getInstance().getAuditAdapter();

        home.recreate(); // the phone is turned: the system makes the home again
        Screens.idle();
        home.get().findViewById(R.id.audit_root).performClick();
        Screens.answer("queryAuditOrders", ORDERS);
        fgCheckIn(home.get());
        assertEquals(0, closed.getItems().get(0).checkInStatus); // only the shown list takes the check-in
        assertEquals(2, MainHelper.getInstance().getAuditAdapter().getItems().get(0).checkInStatus);
    }

    /** Checks the FG order 7001 of the home's audit list in, through its dialog. */
    private static void fgCheckIn(Activity home) throws Exception {
        RecyclerView list = (RecyclerView) Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() == MainHelper.getInstance().getAuditAdapter());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        View fgRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView orderId = list.getChildAt(i).findViewById(R.id.order_id);
            if (orderId != null && "7001".contentEquals(orderId.getText())) {
                fgRow = list.getChildAt(i);
            }
        }
        fgRow.findViewById(R.id.submit).performClick();
        AuditCheckFGDialog dialog = (AuditCheckFGDialog) ShadowDialog.getLatestDialog();
        assertEquals("Li Lei", ((EditText) dialog.findViewById(R.id.name)).getText().toString());

        dialog.findViewById(R.id.submit).performClick();
        assertEquals("请先填写房间号", ScreenRoutes.lastToast());
        ((EditText) dialog.findViewById(R.id.room_no)).setText("1208");
        dialog.findViewById(R.id.submit).performClick();
        CheckInFGOrderRequestType sent = (CheckInFGOrderRequestType) Screens.request("checkInFGOrder").getBodyData();
        assertEquals(7001, sent.orderId);
        assertEquals(31, sent.fgid);
        assertEquals("1208", sent.roomNo);
        Screens.answer("checkInFGOrder", "{\"ResponseStatus\":{\"Ack\":\"Success\"}}");
        assertFalse(dialog.isShowing());
    }
}
