package com.ctrip.minotro.aphone.ui.order;

import android.app.Application;
import android.view.View;

import androidx.core.util.Pair;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;
import com.ctrip.minotro.common.LaunchInit;
import com.ctrip.minotro.common.storage.Storage;

import common.android.sender.retrofit2.RetJsonFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The action buttons of an order card in the order list, chosen from the actions the server allows for the order. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EbkOrderActionsFrameLayoutTest {

    private EbkOrderActionsFrameLayout actions;

    @Before
    public void setUp() {
        // as on a device; the method tracing in these classes hooks it
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        Application app = RuntimeEnvironment.getApplication();
        // an installed package has a native library directory (empty here: the app ships no native code)
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        // the app as it runs once the privacy notice was accepted (the buttons' texts come from its Shark set-up)
        Storage.setPrivacyShown(app, true);
        // init2 runs the set-up that depends on consent, so setPrivacyShown must come before it.
        // The layout is built after it so the button texts are loaded.
        LaunchInit.getInstance().init2();
        actions = new EbkOrderActionsFrameLayout(RuntimeEnvironment.getApplication());
    }

    private static OrderListEntity order(String json) {
        // Parses with the same JSON factory as server answers, so names such as buttonList and
        // notifyType map the same way.
        return RetJsonFactory.create().fromJson(json, OrderListEntity.class);
    }

    /** The ids of the shown buttons, in layout order. */
    private String shown() {
        StringBuilder ids = new StringBuilder();
        // This array sets the order of the names that shown() returns, so it must match the
        // expected strings.
        int[] all = {R.id.orderConfirm_tv, R.id.orderReject_tv, R.id.orderConfirmCancel_tv, R.id.orderRejectCancel_tv,
                R.id.orderFreeCancel_tv, R.id.orderFeeCancel_tv, R.id.orderGotIt_tv, R.id.orderConfirmModify_tv,
                R.id.orderRejectModify_tv, R.id.orderActionCheckIn_tv, R.id.orderChangeBookingNo_tv};
        for (int id : all) {
            if (actions.findViewById(id).getVisibility() == View.VISIBLE) {
                // Names are joined by single spaces; no visible button gives "".
                ids.append(ids.length() == 0 ? "" : " ").append(actions.getResources().getResourceEntryName(id));
            }
        }
        return ids.toString();
    }

    @Test
    public void newOrderAndCancelRequestWithFeeShowTheirButtons() {
        Pair<Boolean, String> shownNew = actions.bindData(order("{\"orderId\":\"1\",\"buttonList\":[\"Confirm\",\"Reject\"]}"));
        // first is true and second (the tip) is null for a plain new order.
        assertEquals(Pair.create(true, (String) null), shownNew);
        assertEquals("orderConfirm_tv orderReject_tv", shown());

        // a cancel request that carries a fee: accepting it becomes "free cancel" beside "fee cancel"
        actions.bindData(order("{\"orderId\":\"2\",\"buttonList\":[\"Confirm_Cancel\",\"Reject_Cancel\",\"Fee_Cancel\"]}"));
        assertEquals("orderRejectCancel_tv orderFreeCancel_tv orderFeeCancel_tv", shown());
    }

    @Test
    public void specialConfirmationsShowOneButtonWithTheirTip() {
        Pair<Boolean, String> phone = actions.bindData(order(
                "{\"orderId\":\"3\",\"confirmOtherWayType\":\"Phone\",\"buttonList\":[\"Confirm\",\"Reject\"]}"));
        // A phone confirmation replaces Confirm and Reject with a single "got it" button plus the
        // phone tip.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_ActionTips_PhoneConfirm), phone.second);
        assertEquals("orderGotIt_tv", shown());

        // notifyType 1 turns Confirm and Reject into their modify buttons, with no tip.
        Pair<Boolean, String> modified = actions.bindData(order("{\"orderId\":\"4\",\"notifyType\":1,\"buttonList\":[\"Confirm\",\"Reject\"]}"));
        assertNull(modified.second);
        assertEquals("orderConfirmModify_tv orderRejectModify_tv", shown());

        Pair<Boolean, String> bookingNoOnly = actions.bindData(order("{\"orderId\":\"5\",\"buttonList\":[\"ChangeBookingNo\"]}"));
        // ChangeBookingNo alone shows no button, and first is false.
        assertFalse(bookingNoOnly.first);
        assertEquals("", shown());
    }
}
