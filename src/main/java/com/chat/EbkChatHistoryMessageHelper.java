/*
 * Turns server history records into SDK IMMessage objects and removes session enter and exit
 * system messages from a list. For each record, buildIMMessageFromServerMessages derives
 * conversation type, direction, play, send and read status, ids, times and content; with no
 * conversation it falls back to the stored uid and the given hotelId. filterIncomeExitMessages
 * then edits a message list in place. Instance lazily creates a singleton, but both working
 * methods are static and don't use it.
 */
package com.chat;

import com.chat.model.IMRevokeMessage;
import com.chat.sender.GetImPlusMessagesResponseType;
import com.chat.util.EbkChatStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageStatus;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.XmppUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 聊天模块历史消息帮助类
 *
 */
public class EbkChatHistoryMessageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first Instance() call and returned on every later call.
     */
    private static EbkChatHistoryMessageHelper instance;

    /**
     * 获取历史消息管理类实例对象
     */
    public static EbkChatHistoryMessageHelper Instance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5950, new Class[]{});
        if (proxy.isSupported) {
            return (EbkChatHistoryMessageHelper) proxy.result;
        }
        AppMethodBeat.i(6211);
        if (instance == null) {
            instance = new EbkChatHistoryMessageHelper();
        }
        EbkChatHistoryMessageHelper historyMessageHelper = instance;
        AppMethodBeat.o(6211);
        return historyMessageHelper;
    }

    /**
     * 构造IM消息
     */
    public static List<IMMessage> buildIMMessageFromServerMessages(List<GetImPlusMessagesResponseType.RangeMessageInfoTypeDto> serverMessages, IMConversation conversation, String hotelId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serverMessages, conversation, hotelId}, null, changeQuickRedirect, true, 5951, new Class[]{List.class, IMConversation.class, String.class});
        if (proxy.isSupported) {
            return (List<IMMessage>) proxy.result;
        }
        AppMethodBeat.i(6244);
        List<IMMessage> imMessages = new ArrayList<>();
        // serverMessages must not be null; an empty list gives an empty result, and the output
        // keeps the server order with one IMMessage per record.
        for (GetImPlusMessagesResponseType.RangeMessageInfoTypeDto message : serverMessages) {
            IMMessage IMMessage = new IMMessage();
            // A null conversation means GROUP_CHAT; type strings other than "chat" and "groupchat"
            // set nothing, so the group check below doesn't match them.
            if (conversation == null) {
                IMMessage.setConversationType(ConversationType.GROUP_CHAT);
            } else if (conversation.getType().equals("chat")) {
                IMMessage.setConversationType(ConversationType.CHAT);
            } else if (conversation.getType().equals("groupchat")) {
                IMMessage.setConversationType(ConversationType.GROUP_CHAT);
            }
            String senderJId = XmppUtil.parseBareName(message.fromJid);
            String partnerJId = XmppUtil.parseBareName(message.toJid);
            // For group chat the sender comes from parseGroupChatSender on the same fromJid, which
            // replaces the bare name.
            if (ConversationType.GROUP_CHAT == IMMessage.getConversationType()) {
                //gruop message
                senderJId = XmppUtil.parseGroupChatSender(message.fromJid);
            }

            // SEND when the sender equals, ignoring case, the conversation owner, or the stored
            // uid when there is no conversation; e.g. owner "abc" and sender "ABC" gives SEND.
            IMMessage.setMessageDirection(conversation == null ? (EbkChatStorage.getUid().equalsIgnoreCase(senderJId) ?
                    MessageDirection.SEND : MessageDirection.RECEIVE) : (conversation.getOwnerId().equalsIgnoreCase(senderJId) ?
                    MessageDirection.SEND : MessageDirection.RECEIVE));
            int status = message.status;
            boolean isRead = message.isread;
            //判断消息接收状态
            if (IMMessage.getMessageDirection() == MessageDirection.RECEIVE) {
                if (status == MessageStatus.PLAYED.getValue()) {
                    IMMessage.setPlayStatus(MessagePlayStatus.PLAY);
                } else {
                    IMMessage.setPlayStatus(MessagePlayStatus.UNPLAY);
                }
            } else {
                if (status == MessageStatus.ERROR.getValue()) {
                    IMMessage.setSendStatus(MessageSendStatus.ERROR);
                } else if (status == MessageStatus.SENDING.getValue()) {
                    IMMessage.setSendStatus(MessageSendStatus.SENDING);
                } else {
                    IMMessage.setSendStatus(MessageSendStatus.SENT);
                }
            }
            // The read flag is set for both directions.
            IMMessage.setReceivedStatus(isRead ? MessageReceivedStatus.READ : MessageReceivedStatus.UNREAD);

            // Every message built here gets the same local id "-1"; the server msgId tells them
            // apart.
            IMMessage.setLocalId("-1");
            IMMessage.setMessageId(message.msgId);

            IMMessage.setSenderJId(senderJId);
            if (conversation == null) {
                // With no conversation the partner is the given hotelId.
                IMMessage.setPartnerJId(hotelId);
            } else {
                IMMessage.setPartnerJId(conversation.getPartnerId());
            }
            // The server createTime fills both received and sent time.
            IMMessage.setReceivedTime(message.createTime);
            IMMessage.setSentTime(message.createTime);
            IMMessage.setThreadId(message.threadId);
            IMMessage.setBizType(message.bizType);
            IMMessage.setInDb(0);

            IMMessageContent imMessageContent = MessageUtil.getIMMessageContent(message.messageBody, String.valueOf(message.msgtype));
            // For type 1009 the content is rebuilt as an IMRevokeMessage from the body's messageId
            // field; if the body is not valid JSON, the content from MessageUtil is kept.
            if (message.msgtype == 1009) { //撤回消息新旧兼容
                try {
                    JSONObject jo = new JSONObject(message.messageBody);
                    String id = jo.optString("messageId");
                    imMessageContent = IMRevokeMessage.obtain(id);
                } catch (Exception exception) {

                }
            }
            IMMessage.setContent(imMessageContent);

            imMessages.add(IMMessage);
        }
        AppMethodBeat.o(6244);
        return imMessages;
    }

    /**
     * 过滤会话进入退出消息
     */
    public static void filterIncomeExitMessages(List<IMMessage> messageList) {
        if (PatchProxy.proxy(new Object[]{messageList}, null, changeQuickRedirect, true, 5952, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6257);
        // Removal goes through the iterator, so the list is changed in place without
        // ConcurrentModificationException; the list must support remove.
        Iterator<IMMessage> iterator = messageList.iterator();
        while (iterator.hasNext()) {
            IMMessage message = iterator.next();
            if (message.getContent() instanceof IMCustomSysMessage) {
                IMCustomSysMessage customSysMessage = (IMCustomSysMessage) message.getContent();
                // Only IMCustomSysMessage content with action NBZ30 or NBZ37, in any case, is
                // dropped; all other messages stay in their order.
                if ("NBZ30".equalsIgnoreCase(customSysMessage.getAction())
                        || "NBZ37".equalsIgnoreCase(customSysMessage.getAction())) {
                    iterator.remove();
                }
            }
        }
        AppMethodBeat.o(6257);
    }

}
