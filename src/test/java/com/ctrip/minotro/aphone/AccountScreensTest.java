package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import com.ctrip.minotro.aphone.ui.mine.PersonalCenterActivity;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.minotro.common.widget.dialog.DialogUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.ICTInterceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account: the login page's plugins saving a login, a WeChat login answer, the token refresh on an expired answer,
 * and logging out. The server's part is kept by the HTTP client's interceptor and answered here.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountScreensTest {
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(DialogUtils.class, "dialog", null);
    }

    /** The process started past the privacy notice with no login: the launcher opens the login page. */
    private Activity loginPage() {
        Application app = AppStart.startProcess();
        Storage.setPrivacyShown(app, true);
        CTHTTPClient.setInterceptor(Screens.server());
        Activity login = AppStart.follow(AppStart.launch(app));
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    private static String token(CTHTTPRequest<?> request) {
        return new Gson().toJsonTree(request.getBodyData()).getAsJsonObject().get("token").getAsString();
    }

    @Test
    public void loginSavedByThePagePluginsOpensMainWithThatLogin() {
        Activity login = loginPage();
        Screens.callPlugin(login, "EBKStorageModule", "save", AppStart.loginEntry(CrnStorage.uuTokenKey, "uu-7"));
        Screens.callPlugin(login, "EBKStorageModule", "save", AppStart.loginEntry(CrnStorage.tokenKey, "token-7"));
        Screens.callPlugin(login, "EBKStorageModule", "save", AppStart.loginEntry(CrnStorage.chooseHotelCodeKey, "1007"));
        Screens.callPlugin(login, "EBKStorageModule", "save", AppStart.loginEntry(CrnStorage.masterHotelIdKey, "2007"));
        WritableMap home = Arguments.createMap();
        home.putString("pageUrl", "ctripebk://wireless/home/home");
        Screens.callPlugin(login, "EBK", "openURL", home);

        assertEquals(EBKMainActivity.class, AppStart.follow(login).getClass());
        assertEquals("uu-7", Storage.getToken(login));
        assertEquals("token-7", EbkSenderHandler.getSToken());
        assertEquals("1007", CrnStorage.getChooseHotelCode());
        assertEquals(2007, Storage.getMasterHotelId());
    }

    @Test
    public void weChatLoginAnswerHandsTheCodeToTheLoginPage() {
        Activity login = loginPage();
        List<String> codes = new ArrayList<>();
        CtripEventCenter.getInstance().register(login, "Fetch_Wechat_Ticket_Success",
                (name, message) -> codes.add(message.optString("code")));

        Activity cancelled = weChatAnswers(login, BaseResp.ErrCode.ERR_USER_CANCEL, "");
        Activity granted = weChatAnswers(login, BaseResp.ErrCode.ERR_OK, "wx-code-1");

        assertEquals(1, codes.size());
        assertEquals("wx-code-1", codes.get(0));
        assertTrue(cancelled.isFinishing());
        assertTrue(granted.isFinishing());
    }

    /** WeChat answers the auth request: it sends its SendAuth answer to the app's WXEntryActivity through the SDK's channel. */
    private Activity weChatAnswers(Activity login, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.bundle = bundle;
        Context weChat = new ContextWrapper(login) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (answer == null) {
            answer = shadowOf(login).getNextStartedActivity();
        }
        return Robolectric.buildActivity(com.Hotel.MinoTro.wxapi.WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void expiredAnswerRefreshesTheTokenAndSendsTheRequestAgain() throws Exception {
        AppStart.startLoggedIn(Screens.server());
        ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        assertEquals("token-1", token(Screens.request("getEbkUserinfo")));

        Screens.answer("getEbkUserinfo", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultStatus\":{\"resultCode\":100}}");
        Object refresh = Screens.request("autoLoginApp").getBodyData();
        assertEquals("token-1", ReflectionHelpers.getField(refresh, "uuToken"));
        assertEquals("1001", ReflectionHelpers.getField(refresh, "hotelId"));
        Screens.answer("autoLoginApp", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resStatus\":{\"rcode\":200},\"token\":\"token-2\"}");

        assertEquals("token-2", token(Screens.request("getEbkUserinfo")));
    }

    @Test
    public void expiredAnswerWhoseRefreshFailsEndsTheScreensLoading() throws Exception {
        AppStart.startLoggedIn(Screens.server());
        Activity page = ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        assertEquals(View.VISIBLE, page.findViewById(R.id.contentLoading).getVisibility());

        Screens.answer("getEbkUserinfo", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultStatus\":{\"resultCode\":100}}");
        Screens.fail("autoLoginApp");

        assertEquals(View.GONE, page.findViewById(R.id.contentLoading).getVisibility());
        // and the user is logged out and sent to login
        assertTrue(loggedOut(page));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutTellsTheServerClearsTheLoginAndOpensLogin() throws Exception {
        AppStart.startLoggedIn(Screens.server());
        Activity main = AppStart.follow(AppStart.launch(RuntimeEnvironment.getApplication()));
        Screens.callPlugin(main, "EBK", "logout", Arguments.createMap());
        assertTrue(loggedOut(main));
        assertEquals(2001, ((com.Hotel.MinoTro.sender.model.request.LogoutForEbkAppRequestType) Screens.request("logoutForEbkApp").getBodyData()).reqHead.masterHotelid);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits up to two seconds for the login to be cleared, which the app does on a thread of its own. */
    private static boolean loggedOut(Context context) throws InterruptedException {
        boolean cleared = false;
        for (int i = 0; i < 100 && !cleared; i++) {
            Thread.sleep(20);
            AppStart.idle();
            cleared = Storage.getToken(context).isEmpty() && CrnStorage.getToken().isEmpty();
        }
        return cleared;
    }
}
