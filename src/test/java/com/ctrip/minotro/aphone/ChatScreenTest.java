package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.chat.ui.EbkChatActivity;
import com.chat.ui.view.EbkChatCommentScoreView;
import com.ctrip.ebooking.aphone.router.SchemeFilterActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.imkit.manager.EBKAudioPlayManager;
import ctrip.android.imkit.manager.MessageCenterManager;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.config.IMXmppConfig;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a guest: the IM room link opens the chat page, and a typed message is sent to the server and listed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatScreenTest {

    private static final String OK = "\"ResponseStatus\":{\"Ack\":\"Success\"},\"resStatus\":{\"rcode\":200}";

    private static boolean sent(String method) {
        return Screens.sent.stream().anyMatch(request -> request.getUrl().contains(method));
    }

    @Test
    public void imRoomLinkOpensTheChatAndATypedMessageIsSentAndListed() throws Exception {
        Intent page = chatPage("g-100");
        assertEquals("g-100", page.getStringExtra("EXTRA_GROUP_CHAT_ID"));
        assertEquals("9001", page.getStringExtra("EXTRA_GROUP_ORDER_ID"));
        Activity chat = ScreenRoutes.start(page);
        // an open chat: the completed-session tip stays hidden
        assertFalse(chat.findViewById(R.id.tvDisableSendTips).isShown());

        ((EditText) chat.findViewById(R.id.chat_edit)).setText("Your room is ready");
        // once text is typed the input bar shows its send button, and the button reads 发送
        TextView send = chat.findViewById(R.id.chat_send_btn);
        assertTrue(send.isShown());
        assertEquals("发送", send.getText().toString());
        send.performClick();
        Screens.idle();
        JsonObject body = new Gson().toJsonTree(Screens.request("sendImMessageBody").getBodyData()).getAsJsonObject();
        assertEquals("g-100", body.get("groupId").getAsString());
        assertEquals("Your room is ready", body.getAsJsonObject("message").get("text").getAsString());
        assertTrue(Screens.shows(chat.findViewById(R.id.chet_rv), "Your room is ready"));
    }

    @Test
    public void aBotAnswerWithAnEmptyListItemShowsInTheChatHistory() throws Exception {
        Activity chat = openChat("g-200");
        // the hotel bot's answer (a CBZ04 card): a text line and a list item that has no entries of its own
        String card = "{\"title\":\"Breakfast\",\"action\":\"CBZ04\",\"ext\":{\"decorates\":["
                + "{\"idx\":0,\"type\":0,\"tag\":\"p\",\"text\":\"Breakfast is served from 7 to 10\"},"
                + "{\"idx\":1,\"type\":0,\"tag\":\"LST\",\"text\":\" \"}]}}";
        JsonObject message = new JsonObject();
        message.addProperty("msgId", "m-1");
        message.addProperty("fromJid", "g-200@muc.im/robot");
        message.addProperty("partner", "g-200");
        message.addProperty("msgtype", 7);
        message.addProperty("messageBody", card);
        message.addProperty("bizType", "1353");
        message.addProperty("createTime", 1000);
        JsonObject item = new JsonObject();
        item.add("message", message);
        Screens.answer("queryMessageListByGroupId", "{" + OK + ",\"hasHistory\":false,\"messages\":[" + item + "]}");
        assertTrue(Screens.shows(chat.findViewById(R.id.chet_rv), "Breakfast is served from 7 to 10"));
    }

    @Test
    public void ratingAnAgentWhoIsNotAmongTheListedMembersOpensTheRatingPage() throws Exception {
        Activity chat = openChat("g-300");
        Screens.answer("getImScoreOptions", "{" + OK + ",\"scoreOptions\":[{\"key\":\"good\",\"value\":5,\"desc\":\"Good\","
                + "\"defaultImg\":\"\",\"activeImg\":\"\"}]}");
        // the service agent's rating card (NBZ22); the page's member list does not name the agent
        JsonObject message = new JsonObject();
        message.addProperty("msgId", "m-2");
        message.addProperty("fromJid", "agent-7");
        message.addProperty("partner", "g-300");
        message.addProperty("msgtype", 1007);
        message.addProperty("messageBody", "{\"title\":\"Rate\",\"action\":\"NBZ22\",\"isPresent\":true,"
                + "\"ext\":\"{\\\"id\\\":\\\"w-1\\\",\\\"sessionId\\\":\\\"s-1\\\"}\"}");
        message.addProperty("bizType", "1353");
        message.addProperty("createTime", 1000);
        JsonObject item = new JsonObject();
        item.add("message", message);
        Screens.answer("queryMessageListByGroupId", "{" + OK + ",\"hasHistory\":false,\"messages\":[" + item + "]}");
        View good = Screens.find(chat.findViewById(R.id.chet_rv), v -> v instanceof EbkChatCommentScoreView);
        // the app ignores a tap within 300 ms of opening the chat (FastClickUtil); only what the tap starts is looked at
        Thread.sleep(300);
        shadowOf(chat.getApplication()).clearNextStartedActivities();
        good.performClick();
        Screens.idle();
        Intent rating = shadowOf(chat.getApplication()).getNextStartedActivity();
        assertTrue(rating.getStringExtra("CRNURLKey").contains("initial_page=IMEvaluationPage"));
    }

    @Test
    public void aMessageBannerWithoutAnAvatarSentFromThePagesThreadLeavesTheAppRunning() throws Exception {
        Activity page = Screens.start();
        WritableMap banner = Arguments.createMap();
        banner.putNull("avatar");
        banner.putString("nickName", "Guest Li");
        banner.putString("content", "Is breakfast included?");
        // JS calls native on its own thread; the banner is posted from there to the UI thread
        Screens.callPluginFromJsThread(page, "EBKIM", "showMsgDropView", banner, new ArrayList<>());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aVoiceLinkWithoutAFileExtensionIsDownloadedToTheFileThatTheAppLooksFor() throws Exception {
        Activity page = Screens.start();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("voice".getBytes());
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice/a1";
        WritableMap params = Arguments.createMap();
        params.putString("fileUrl", url);
        Screens.callPlugin(page, "EBKIM", "playAudio", params);
        File saved = new File(EBKAudioPlayManager.instance().getPathByUrl(url));
        for (int i = 0; i < 250 && saved.length() < 5; i++) {
            Thread.sleep(20);
        }
        server.stop(0);
        assertEquals(5, saved.length());
    }

    @Test
    public void aVoiceMessageThatHasPlayedToItsEndDoesNotStartAgainWhenTheHeadsetIsPulledOut() throws Exception {
        Activity page = Screens.start();
        // FileProvider keeps the folders of the first test that used it, and each test has folders of its own
        Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
        String url = "http://127.0.0.1/voice/a2.amr";
        File saved = new File(EBKAudioPlayManager.instance().getPathByUrl(url));
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "voice".getBytes());
        // every voice file plays for a day here, so that only the day idled below ends it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) Duration.ofDays(1).toMillis(), 0));
        WritableMap params = Arguments.createMap();
        params.putString("fileUrl", url);
        Screens.callPlugin(page, "EBKIM", "playAudio", params);
        CTChatPlayerManager player = CTChatPlayerManager.getInstance(page);
        assertEquals(saved.getPath(), player.getAssembleFilePath());
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertFalse(player.isPlaying());
        page.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
    }

    @Test
    public void playingOneVoiceMessageAfterAnotherListensForTheHeadsetOnlyOnce() throws Exception {
        Activity page = Screens.start();
        Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
        int[] listening = new int[2];
        for (int i = 0; i < 2; i++) {
            String url = "http://127.0.0.1/voice/b" + i + ".amr";
            File saved = new File(EBKAudioPlayManager.instance().getPathByUrl(url));
            saved.getParentFile().mkdirs();
            Files.write(saved.toPath(), "voice".getBytes());
            WritableMap params = Arguments.createMap();
            params.putString("fileUrl", url);
            Screens.callPlugin(page, "EBKIM", "playAudio", params);
            // the player keeps the context of the app that made it
            Field context = CTChatPlayerManager.class.getDeclaredField("context");
            context.setAccessible(true);
            Application app = (Application) context.get(CTChatPlayerManager.getInstance(page));
            listening[i] = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_HEADSET_PLUG)).size();
        }
        assertEquals(listening[0], listening[1]);
    }

    @Test
    public void theImConnectionMeantToUseTlsRequiresItWhenTheAppsSslContextCannotBeBuilt() throws Exception {
        Screens.start();
        IMXMPPManager im = IMXMPPManager.instance();
        im.onStartIMManager(RuntimeEnvironment.getApplication());
        // TLS is on for this app; its key store (a BKS file) can't be read on this JVM, so no SSL context is built
        assertTrue(IMXmppConfig.isEnableTLSConnection());
        Method init = IMXMPPManager.class.getDeclaredMethod("initXMPPConnection", String.class, String.class);
        init.setAccessible(true);
        init.invoke(im, "staff-1", "ticket-1");
        Field config = IMXMPPManager.class.getDeclaredField("mXMPPConnectionConfig");
        config.setAccessible(true);
        try {
            assertEquals(SecurityMode.required, ((ConnectionConfiguration) config.get(im)).getSecurityMode());
        } finally {
            im.disconnect();
        }
    }

    @Test
    public void theMessageCenterOfAnAccountThatLogsInLaterAsksForItsOwnMessagesAndShowsNoneOfTheOldOnes() throws Exception {
        Activity page = Screens.start();
        IMLoginManager.instance().setLoginInfo(new IMLoginInfo("staff-a", "ticket-a"));
        MessageCenterManager.getMessageCenterInfo(page, true, null);
        Screens.answer(Screens.sent.get(Screens.sent.size() - 1), "{" + OK + ",\"MessageList\":[{\"MsgServiceID\":7,"
                + "\"MsgServiceTitle\":\"Notices\",\"Items\":[{\"Content\":\"For staff-a\"}]}]}");

        // staff-a logs out and staff-b logs in, in the same process
        IMLoginManager.instance().setLoginInfo(new IMLoginInfo("staff-b", "ticket-b"));
        List<Object> shown = new ArrayList<>();
        MessageCenterManager.getMessageCenterInfo(page, true, (code, result, e) -> shown.add(result));
        assertTrue(shown.isEmpty()); // nothing of staff-a's from the cache
        CTHTTPRequest<?> asked = Screens.sent.get(Screens.sent.size() - 1);
        assertEquals("staff-b", new Gson().toJsonTree(asked.getBodyData()).getAsJsonObject().get("UID").getAsString());
    }

    @Test
    public void aMessageCenterNoticeSentFromAZoneEastOfUtcKeepsItsTime() throws Exception {
        Activity page = Screens.start();
        List<Object> shown = new ArrayList<>();
        MessageCenterManager.getMessageCenterInfo(page, false, (code, result, e) -> shown.add(result));
        Screens.answer(Screens.sent.get(Screens.sent.size() - 1), "{" + OK + ",\"MessageList\":[{\"MsgServiceID\":7,"
                + "\"Items\":[{\"Content\":\"Rates updated\",\"PostTime\":\"/Date(1500000000000+0800)/\"}]}]}");
        assertEquals("1500000000000", ((List<ChatListModel>) shown.get(0)).get(0).getLastActivityTime());
    }

    /**
     * Opens the IM room link of the group (order 9001) as a logged-in staff member and returns the chat page. Each case
     * takes a group of its own: the process keeps the group info of a chat opened before and would not ask for it.
     */
    private static Activity openChat(String groupId) throws Exception {
        return ScreenRoutes.start(chatPage(groupId));
    }

    /** Follows the IM room link of the group (order 9001) up to the chat page that it starts, and returns that intent. */
    private static Intent chatPage(String groupId) throws Exception {
        // the app ignores a chat opened within 300 ms of the last one or of a tap (FastClickUtil)
        Thread.sleep(300);
        Activity host = Screens.start();
        ScreenRoutes.start(new Intent(host, SchemeFilterActivity.class)
                .setData(Uri.parse("ctripebk://wireless/im/imroom?bizType=1353&groupId=" + groupId + "&orderId=9001")));
        Screens.answer("initImBasicData", "{" + OK + ",\"imTicket\":\"ticket-1\",\"userInfo\":{\"uid\":\"staff-1\",\"nickname\":\"Front desk\"}}");
        // the IM SDK answers its login on its connection thread; the chat then asks for the room's group
        for (int i = 0; i < 250 && !sent("queryImGroupInfo"); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        Screens.answer("queryImGroupInfo", "{" + OK + ",\"group\":{\"groupId\":\"" + groupId + "\",\"groupName\":\"Guest Li\"}}");
        Intent page = shadowOf(host.getApplication()).getNextStartedActivity();
        while (!EbkChatActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(host.getApplication()).getNextStartedActivity();
        }
        return page;
    }
}
