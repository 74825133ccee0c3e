package ctrip.android.reactnative.packages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.chat.ui.EbkChatActivity;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ScreenRoutes;
import com.ctrip.minotro.aphone.Screens;
import com.ctrip.minotro.common.storage.Storage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.bus.Bus;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.views.CtripLoadingLayout;
import ctrip.android.reactnative.xagent.CTXAgentConsumerPlugin;
import ctrip.android.reactnative.xagent.CTXAgentProviderPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's native calls: the plugins registered under one name ("EBK") each answer their own methods; the app's plugins get the page's parameters. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CRNNativeCallTest {

    private static final String OK = "\"ResponseStatus\":{\"Ack\":\"Success\"},\"resStatus\":{\"rcode\":200}";

    @Test
    public void methodsOfTwoPluginsOfOneNameBothAnswer() {
        Activity page = Screens.start();
        Storage.setNewVersionName("8.9.0");

        Object[] version = Screens.callPlugin(page, "EBK", "getNewVersionName", Arguments.createMap());
        assertEquals(0, ((ReadableMap) version[0]).getInt("status"));
        assertEquals("8.9.0", ((ReadableMap) version[1]).getString("newVersionName"));

        Object[] token = Screens.callPlugin(page, "EBK", "isOver5minutes", Arguments.createMap());
        assertEquals(0, ((ReadableMap) token[0]).getInt("status"));
        assertTrue(((ReadableMap) token[1]).hasKey("isOver5minutes"));
    }

    @Test
    public void aStorageLoadWithoutParamsIsAnsweredAsAMissingValue() {
        Object[] answer = Screens.callPlugin(Screens.start(), "EBKStorage", "load", null);
        assertEquals(0, ((ReadableMap) answer[0]).getInt("status"));
        assertEquals("", answer[1]);
    }

    @Test
    public void anAlertAskedForOnThePagesThreadShowsOverAPlainActivity() throws Exception {
        Activity page = Screens.start();
        Storage.putAppString("EBKAPPLoadingSwitchConfig", "{\"useNewAlert\":true}");
        WritableMap params = Arguments.createMap();
        params.putString("title", "Cancel the order?");
        params.putBoolean("showPositiveButton", true);
        // JS calls native on its own thread, not the UI thread
        Screens.callPluginFromJsThread(page, "EBKBusiness", "showAlertDialog", params, new ArrayList<>());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(Screens.shows(alert.getWindow().getDecorView(), "Cancel the order?"));
    }

    @Test
    public void changeMainPageTabIndexShowsTheTabOfTheMainScreen() {
        Activity main = ScreenRoutes.start(new Intent(Screens.start(), EBKMainActivity.class));
        WritableMap params = Arguments.createMap();
        params.putInt("tabIndex", 3);
        Screens.callPlugin(main, "EBKBusiness", "changeMainPageTabIndex", params);
        assertEquals("消息", ((EBKMainActivity) main).getCurrentFragment().getTag());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fl_home).getVisibility());
    }

    @Test
    public void gotoIMDetailAsksForTheGroupAndOpensTheChat() throws Exception {
        Activity main = ScreenRoutes.start(new Intent(Screens.start(), EBKMainActivity.class));
        WritableMap params = Arguments.createMap();
        params.putInt("bizType", 1353);
        params.putString("groupId", "g-6602");
        params.putString("orderId", "880011");
        Screens.callPlugin(main, "EBKBusiness", "gotoIMDetail", params);
        Screens.answer("initImBasicData", "{" + OK + ",\"imTicket\":\"ticket-1\",\"userInfo\":{\"uid\":\"staff-1\",\"nickname\":\"Front desk\"}}");
        // the IM SDK answers its login on its connection thread; the chat then asks for the room's group
        for (int i = 0; i < 250 && Screens.sent.stream().noneMatch(r -> r.getUrl().contains("queryImGroupInfo")); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        assertEquals("g-6602", new Gson().toJsonTree(Screens.request("queryImGroupInfo").getBodyData()).getAsJsonObject().get("groupId").getAsString());
        Screens.answer("queryImGroupInfo", "{" + OK + ",\"group\":{\"groupId\":\"g-6602\",\"groupName\":\"Guest Li\"}}");
        Intent page = shadowOf(main.getApplication()).getNextStartedActivity();
        while (!EbkChatActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(main.getApplication()).getNextStartedActivity();
        }
        assertEquals("g-6602", page.getStringExtra("EXTRA_GROUP_CHAT_ID"));
    }

    @Test
    public void loadingAskedForWithoutParametersShowsOnTheCRNPage() {
        Activity from = Screens.start();
        Bus.callData(from, "reactnative/START_CRN_CONTAINER", "/rn_ebkComment/main.js?CRNModuleName=ebkComment&CRNType=1");
        Activity page = ScreenRoutes.start(shadowOf(from).getNextStartedActivity());
        Screens.callPlugin(page, "Loading", "hide", null);
        Screens.callPlugin(page, "Loading", "show", null);
        assertEquals(View.VISIBLE, Screens.find(page.getWindow().getDecorView(), v -> v instanceof CtripLoadingLayout).getVisibility());
    }

    @Test
    public void agentCallsAfterTheProvidingPageIsClosedFailToTheCaller() {
        Activity from = Screens.start();
        CRNPluginManager.get().registPlugin(new CTXAgentProviderPlugin());
        CRNPluginManager.get().registPlugin(new CTXAgentConsumerPlugin());
        Bus.callData(from, "reactnative/START_CRN_CONTAINER", "/rn_ebkComment/main.js?CRNModuleName=ebkComment&CRNType=1");
        ActivityController<CRNBaseActivity> page = Robolectric.buildActivity(CRNBaseActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        Screens.idle();
        // the page makes itself the AI agent's provider (registered a second later), then the user closes it
        Screens.callPlugin(page.get(), "XAgentProvider", "setProviderPlugin", Arguments.createMap());
        page.pause().stop().destroy();
        WritableMap toolCall = Arguments.createMap();
        toolCall.putString("name", "openOrder");
        WritableArray toolCalls = Arguments.createArray();
        toolCalls.pushMap(toolCall);
        WritableMap params = Arguments.createMap();
        params.putArray("toolCalls", toolCalls);
        Object[] answer = Screens.callPlugin(from, "XAgentConsumer", "dispatchToolCalls", params);
        assertEquals(-1, ((ReadableMap) answer[0]).getInt("status"));
        answer = Screens.callPlugin(from, "XAgentConsumer", "getAIDataForPage", Arguments.createMap());
        assertEquals(-1, ((ReadableMap) answer[0]).getInt("status"));
    }

    @Test
    public void brightnessAskedForWithoutAValueFailsToThePage() throws Exception {
        Activity page = Screens.start();
        List<Object[]> answers = new ArrayList<>();
        Screens.callPluginFromJsThread(page, "Screen", "setScreenBrightness", Arguments.createMap(), answers);
        assertEquals(-1, ((ReadableMap) answers.get(0)[0]).getInt("status"));
    }
}
