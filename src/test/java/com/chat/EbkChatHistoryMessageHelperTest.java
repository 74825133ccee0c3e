package com.chat;

import android.app.Application;

import com.chat.model.IMRevokeMessage;
import com.chat.sender.GetImPlusMessagesResponseType;

import common.android.sender.retrofit2.RetJsonFactory;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The chat screen's history: the server's message list (as the sender's Gson reads it) turned into chat messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EbkChatHistoryMessageHelperTest {

    /**
     * Four server messages: a guest question, the owner's reply under an upper-case id, a revoke
     * of m2 (msgtype 1009) and a guest exit notice (msgtype 1007, action NBZ37).
     */
    private static final String RESPONSE = "{\"rangeMessage\":{\"isDone\":true,\"messages\":["
            + "{\"msgId\":\"m1\",\"fromJid\":\"g1@muc.im/guest01\",\"toJid\":\"g1@muc.im\",\"msgtype\":0,"
            + "\"messageBody\":\"Is breakfast included?\",\"status\":5,\"isread\":true,\"createTime\":1000,\"threadId\":\"t1\"},"
            + "{\"msgId\":\"m2\",\"fromJid\":\"g1@muc.im/STAFF01\",\"toJid\":\"g1@muc.im\",\"msgtype\":0,"
            + "\"messageBody\":\"Yes\",\"status\":3,\"isread\":false,\"createTime\":2000},"
            + "{\"msgId\":\"m3\",\"fromJid\":\"g1@muc.im/staff01\",\"toJid\":\"g1@muc.im\",\"msgtype\":1009,"
            + "\"messageBody\":\"{\\\"messageId\\\":\\\"m2\\\"}\",\"status\":2,\"createTime\":3000},"
            + "{\"msgId\":\"m4\",\"fromJid\":\"g1@muc.im/guest01\",\"toJid\":\"g1@muc.im\",\"msgtype\":1007,"
            + "\"messageBody\":\"{\\\"title\\\":\\\"left\\\",\\\"action\\\":\\\"NBZ37\\\",\\\"isPresent\\\":false}\",\"createTime\":4000}"
            + "]}}";

    @Before
    public void currentActivityThread() {
        // as on a device; the method tracing in these classes hooks it
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
    }

    @Test
    public void groupHistoryGetsSenderDirectionStatusAndContent() {
        GetImPlusMessagesResponseType response = RetJsonFactory.create().fromJson(RESPONSE, GetImPlusMessagesResponseType.class);
        IMConversation conversation = new IMConversation();
        conversation.setType("groupchat");
        // The owner id is lower case; m2's sender STAFF01 must still match it.
        conversation.setOwnerId("staff01");
        conversation.setPartnerId("g1");

        List<IMMessage> messages = EbkChatHistoryMessageHelper.buildIMMessageFromServerMessages(
                response.rangeMessage.messages, conversation, "1001");
        // Filters the list in place. Only m4 is dropped, and the other three keep the server
        // order.
        EbkChatHistoryMessageHelper.filterIncomeExitMessages(messages);
        assertEquals(3, messages.size());   // the guest's "left the chat" notice is not shown

        IMMessage guest = messages.get(0);
        // The sender is the part of fromJid after the slash; the partner is the conversation's
        // partner id.
        assertEquals("guest01", guest.getSenderJId());
        assertEquals("g1", guest.getPartnerJId());
        assertEquals(MessageDirection.RECEIVE, guest.getMessageDirection());
        assertEquals(MessagePlayStatus.PLAY, guest.getPlayStatus());
        // Built from status 5 with isread true.
        assertEquals(MessageReceivedStatus.READ, guest.getReceivedStatus());
        assertEquals("Is breakfast included?", ((IMTextMessage) guest.getContent()).getText());

        IMMessage failed = messages.get(1);   // the owner's own message, whatever the case of its id
        assertEquals(MessageDirection.SEND, failed.getMessageDirection());
        // Status 3 on the owner's own message gives ERROR, and isread false gives UNREAD.
        assertEquals(MessageSendStatus.ERROR, failed.getSendStatus());
        assertEquals(MessageReceivedStatus.UNREAD, failed.getReceivedStatus());

        IMMessage revoke = messages.get(2);
        // Status 2 gives SENT; the revoke body's messageId names the revoked message m2.
        assertEquals(MessageSendStatus.SENT, revoke.getSendStatus());
        assertEquals("m2", ((IMRevokeMessage) revoke.getContent()).getRevokeMessageId());
    }
}
