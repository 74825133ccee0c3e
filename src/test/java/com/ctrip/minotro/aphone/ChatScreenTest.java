package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.chat.ui.EbkChatActivity;
import com.ctrip.ebooking.aphone.router.SchemeFilterActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a guest: the IM room link opens the chat page, and a typed message is sent to the server and listed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatScreenTest {

    /**
     * A bare member list rather than a whole JSON object, so each answer wraps it in braces and
     * adds its own members after it.
     */
    private static final String OK = "\"ResponseStatus\":{\"Ack\":\"Success\"},\"resStatus\":{\"rcode\":200}";

    /**
     * True once any recorded request's URL contains the method name; being a substring match, a
     * longer method name that contains this one would also count.
     */
    private static boolean sent(String method) {
        return Screens.sent.stream().anyMatch(request -> request.getUrl().contains(method));
    }

    @Test
    public void imRoomLinkOpensTheChatAndATypedMessageIsSentAndListed() throws Exception {
        Activity host = Screens.start();
        ScreenRoutes.start(new Intent(host, SchemeFilterActivity.class)
                .setData(Uri.parse("ctripebk://wireless/im/imroom?bizType=1353&groupId=g-100&orderId=9001")));
        Screens.answer("initImBasicData", "{" + OK + ",\"imTicket\":\"ticket-1\",\"userInfo\":{\"uid\":\"staff-1\",\"nickname\":\"Front desk\"}}");
        // the IM SDK answers its login on its connection thread; the chat then asks for the room's group
        for (int i = 0; i < 250 && !sent("queryImGroupInfo"); i++) {
            // Polls up to 250 rounds of 20 ms, about 5 s, running the main looper each round; if
            // the query never goes out the loop just ends and the later steps fail instead.
            Thread.sleep(20);
            Screens.idle();
        }
        Screens.answer("queryImGroupInfo", "{" + OK + ",\"group\":{\"groupId\":\"g-100\",\"groupName\":\"Guest Li\"}}");
        Intent page = shadowOf(host.getApplication()).getNextStartedActivity();
        // Pages started before the chat page, such as the router's own, are skipped; if no chat
        // page was started, page ends up null here and the loop throws.
        while (!EbkChatActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(host.getApplication()).getNextStartedActivity();
        }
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
        // Going through a Gson tree keeps the checks on the JSON field names rather than on the
        // request body's class.
        JsonObject body = new Gson().toJsonTree(Screens.request("sendImMessageBody").getBodyData()).getAsJsonObject();
        assertEquals("g-100", body.get("groupId").getAsString());
        assertEquals("Your room is ready", body.getAsJsonObject("message").get("text").getAsString());
        assertTrue(Screens.shows(chat.findViewById(R.id.chet_rv), "Your room is ready"));
    }
}
