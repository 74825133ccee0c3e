package com.ctrip.minotro.aphone;

import android.app.Activity;

import com.ctrip.minotro.common.LaunchInit;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import static org.junit.Assert.assertEquals;

/** The mobile config that the server gives at the start, as the pages read it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MobileConfigTest {

    @Test
    public void theBiddingAnswerFollowsTheEbkConfigThatTheServerGives() throws Exception {
        // a new process: the app initialises and fetches its config again (the JVM keeps an earlier test's statics)
        ReflectionHelpers.setStaticField(LaunchInit.class, "initialized", false);
        // The two sending flags are cleared along with the init flag, so the start below sends
        // GetAppConfigV2 again instead of keeping an earlier test's state.
        ReflectionHelpers.setStaticField(CtripMobileConfigManager.class, "sendingStatus", false);
        ReflectionHelpers.setStaticField(CtripMobileConfigManager.class, "manuallyDownloadConfigSendingStatus", false);
        Activity page = Screens.start();
        CTHTTPRequest<?> highPriority = Screens.sent.stream()
                .filter(request -> request.getUrl().contains("GetAppConfigV2")).findFirst().get();
        // The config content is itself a JSON string, hence the double escaping. The EbkConfig
        // content parses to {"isShowBidding":true}.
        Screens.answer(highPriority, "{\"resultCode\":1,\"configList\":[{\"configCategory\":\"EbkConfig\","
                + "\"configContent\":\"{\\\"isShowBidding\\\":true}\"}]}");

        // These are the plugin's callback arguments. The second one is the result map read below.
        Object[] answer = Screens.callPlugin(page, "EBK", "isShowBidding", Arguments.createMap());
        assertEquals(true, ((ReadableMap) answer[1]).getBoolean("isShowBidding"));
    }
}
