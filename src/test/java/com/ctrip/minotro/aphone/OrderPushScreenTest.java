package com.ctrip.minotro.aphone;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.alibaba.fastjson.JSON;

import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.push.EbkNotifyEntryActivity;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** New-order alerts: order pushes broadcast to the app's push receiver, the notifications they post and the order each opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderPushScreenTest {

    @Test
    public void twoOrderPushesGiveTwoNotificationsEachOpeningItsOwnOrder() {
        Application app = ScreenRoutes.startApp();
        // the app's initialisation registers its push receiver once a process (an earlier test's app may have had it)
        ((EbkApplicationImpl) app).registerPushReceiver();
        // the server's switch: a tapped order notification opens the order
        Storage.putAppString(Storage.CONFIG_APP_SWITCH, "{\"offlineNotifyOrderJumpSwitch\":\"T\"}");
        String hotel = CrnStorage.getChooseHotelCode();
        for (String formId : new String[]{"7001", "7002"}) {
            String url = "ctripebk://wireless/order/detail?formID=" + formId + "&hotel=" + hotel + "&orderSource=1&sourceType=1";
            app.sendBroadcast(new Intent("ctrip.android.pushsdk.receiver.Message").putExtra("PARAM_PUSH_MSG_EXT",
                    "{\"pushtype\":\"Order\",\"title\":\"New order\",\"content\":\"Order " + formId + "\",\"hotel\":\"" + hotel + "\",\"url\":\"" + url + "\"}"));
            ScreenRoutes.idle();
        }

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        // each notification opens its own order's detail page (the CRN page's request names the order)
        List<String> opened = new ArrayList<>();
        for (Notification notification : shown) {
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(EbkNotifyEntryActivity.class.getName(), tap.getComponent().getClassName());
            shadowOf(app).clearNextStartedActivities();
            ScreenRoutes.start(tap);
            Uri page = Uri.parse(shadowOf(app).getNextStartedActivity().getStringExtra("CRNURLKey"));
            opened.add(notification.extras.getString(Notification.EXTRA_TEXT) + ": " + JSON.parseObject(page.getQueryParameter("request")).getLongValue("formID"));
        }
        Collections.sort(opened);
        assertEquals(Arrays.asList("Order 7001: 7001", "Order 7002: 7002"), opened);
    }

    @Test
    public void pushPayloadWithAnAmpersandReachesTheLauncherWhole() {
        Application app = ScreenRoutes.startApp();
        String payload = "{\"DeepLink\":\"ctripebk://wireless/order/detail?formID=7001&hotel=1001\"}";
        // online, so the push goes on to the launcher
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // no home screen up (an earlier test in this process may have left one open), so the push is not handled in place
        ActivityStack.Instance().popAll();
        shadowOf(app).clearNextStartedActivities();
        ScreenRoutes.start(new Intent(app, EbkNotifyEntryActivity.class).putExtra("push_payload_key", payload));

        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(payload, launcher.getData().getQueryParameter("push_payload_key"));
    }
}
