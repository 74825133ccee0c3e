package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.GetHTRedirectPageRequestType;
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.AccountRechargeResponseType;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.bill.BillPaymentActivity;
import com.ctrip.minotro.aphone.ui.hotelStatistics.StatisticsRechargePaymentActivity;
import com.ctrip.minotro.common.model.view.statistics.StatisticsRechargePaymentParam;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing out of a page, and paying the platform (the cashier that a page or a bill opens). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareAndPaymentPluginsTest {

    private Application app;
    private Activity page;

    @Before
    public void start() {
        page = Screens.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void systemShareHandsTheSystemAChooserWithTheFirstItemsTextAndLink() {
        // the system's chooser
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // Robolectric's package manager knows no chooser. Registering one with this filter lets an
        // ACTION_CHOOSER intent resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, choose);

        WritableMap params = Arguments.createMap();
        // Two items are given, but only the first one's title, text and link are expected in what
        // is sent.
        params.putString("dataList", "[{\"imageRelativePath\":\"rn_promo/img/none.png\",\"title\":\"本周特惠\","
                + "\"text\":\"豪华大床房 8 折\",\"linkUrl\":\"https://m.example/promo/88\"},"
                + "{\"imageRelativePath\":\"rn_promo/img/other.png\",\"title\":\"Other\",\"text\":\"other\",\"linkUrl\":\"https://m.example/other\"}]");
        Object[] result = Screens.callPlugin(page, "Share", "systemShare", params);
        assertEquals(0, ((ReadableMap) result[0]).getInt("status"));
        assertEquals("0", ((ReadableMap) result[1]).getString("shareResult"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // This typed getParcelableExtra overload exists only from API 33 onward.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("本周特惠", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text and the link are joined by a single space.
        assertEquals("豪华大床房 8 折 https://m.example/promo/88", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cashierPluginPostsThePaymentAndABillLoadsTheRedirectedCashier() throws Exception {
        WritableMap pay = Arguments.createMap();
        pay.putString("ctripTradeId", "CT-1");
        pay.putString("payToken", "tok 77");
        // The space and the "+" and "=" must reach the payment unchanged.
        pay.putString("sign", "s+g=");
        pay.putString("head", "h1");
        pay.putString("outTradeId", "OT-5");
        pay.putString("transactionId", "TX-9");
        Screens.callPlugin(page, "EBK", "openCashier", pay);
        // Started for a result from the page, so it is read from the page's shadow, not the
        // application's.
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(StatisticsRechargePaymentActivity.class.getName(), open.getComponent().getClassName());
        AccountRechargeResponseType payment = ((StatisticsRechargePaymentParam) open.getSerializableExtra("Extra_Key")).accountRechargeRsp;
        assertEquals("tok 77", payment.payToken);
        assertEquals("OT-5", payment.outTradeId);
        assertEquals("TX-9", payment.transactionId);
        assertFalse(ScreenRoutes.start(open).isFinishing());

        // a quick payment of two settlements from the bill list
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network reports internet capability before the bill screen starts.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // The amount arrives as "CNY 1280.50". Only "1280.50" appears as Amount in the target URL
        // below.
        EbkActivityFactory.openPaymentActivity(page, "CNY 1280.50", "quickPay", "tk", "8808", "S1,S2", null, null);
        Activity bill = ScreenRoutes.start(shadowOf(app).getNextStartedActivity());
        assertEquals(BillPaymentActivity.class, bill.getClass());
        // The auth answer comes first, and its "AU-3" shows up in the redirect request's target.
        Screens.answer("geth5auth", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultStatus\":{\"resultCode\":0},\"auth\":\"AU-3\"}");
        String target = ((GetHTRedirectPageRequestType) Screens.request("GetHTRedirectPage").getBodyData()).targetUrl;
        assertTrue(target, target.endsWith("/fgpay/payentry?channelType=1&type=quickPay&CompanyID=" + com.ctrip.minotro.common.storage.CrnStorage.getHotelCompany2()
                + "&hotelId=8808&Amount=1280.50&Token=tk&Auth=AU-3&SettlementIds=S1,S2"));
        Screens.answer("GetHTRedirectPage", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultStatus\":{\"resultCode\":0},"
                + "\"redirectUrl\":\"//pay.example/cashier?rid=42\"}");
        // The protocol-relative redirect "//pay.example/..." is loaded with "https:" prefixed.
        assertEquals("https://pay.example/cashier?rid=42", shadowOf((WebView) bill.findViewById(R.id.payment_wview)).getLastLoadedUrl());
    }
}
