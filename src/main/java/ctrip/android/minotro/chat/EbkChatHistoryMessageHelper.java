/*
 * Turns server history DTOs into IMMessage objects and removes some system messages from a message
 * list. buildIMMessageFromServerMessages takes the conversation type, the owner used for
 * direction, and the partner from the conversation when one is given. Without a conversation it
 * uses GROUP_CHAT, the stored uid and the supplied chatId instead. Status, read flag, times, ids
 * and content are copied from each item. filterIncomeExitMessages edits the list it is given in
 * place.
 */
package ctrip.android.minotro.chat;

import ctrip.android.minotro.chat.sender.GetImPlusMessagesResponseType;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageStatus;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.XmppUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 历史聊天数据转换支持类
 *
 */
public class EbkChatHistoryMessageHelper {

    private static EbkChatHistoryMessageHelper instance;

    /**
     * Created lazily on the first call; both conversion methods are static and need no instance.
     */
    public static EbkChatHistoryMessageHelper Instance() {
        if (instance == null) {
            instance = new EbkChatHistoryMessageHelper();
        }
        return instance;
    }

    public static List<IMMessage> buildIMMessageFromServerMessages(List<GetImPlusMessagesResponseType.RangeMessageInfoTypeDto> items, IMConversation conversation, String chatId) {

        List<IMMessage> list = new ArrayList<IMMessage>();
        IMMessage message;
        // items must be non-null, and an empty list yields an empty result in the same order.
        for (GetImPlusMessagesResponseType.RangeMessageInfoTypeDto item : items) {
            message = new IMMessage();
            if (conversation == null) {
                message.setConversationType(ConversationType.GROUP_CHAT);
            } else {
                // With a conversation, its type string decides; any other string leaves the
                // IMMessage's default conversation type.
                if (conversation.getType().equals("chat")) {
                    message.setConversationType(ConversationType.CHAT);
                } else if (conversation.getType().equals("groupchat")) {
                    message.setConversationType(ConversationType.GROUP_CHAT);
                }
            }
            // The bare sender name is used for single chats.
            String fromJid = XmppUtil.parseBareName(item.fromJid);
            XmppUtil.parseBareName(item.toJid);

            if (ConversationType.GROUP_CHAT == message.getConversationType()) {
                // In group chats the actual sender is parsed out of the group JID instead.
                fromJid = XmppUtil.parseGroupChatSender(item.fromJid);
            }
            if (conversation == null) {
                // The message is SEND when the sender equals the stored uid, or the conversation
                // owner, ignoring case; otherwise it is RECEIVE.
                message.setMessageDirection(EbkChatStorage.getUid().equalsIgnoreCase(fromJid) ? MessageDirection.SEND : MessageDirection.RECEIVE);
            } else {
                message.setMessageDirection(conversation.getOwnerId().equalsIgnoreCase(fromJid) ? MessageDirection.SEND : MessageDirection.RECEIVE);
            }

            int itemStatus = item.status;
            boolean isRead = item.isread;
            // Received messages get only a play status: PLAYED maps to PLAY and anything else to
            // UNPLAY. Sent messages get only a send status, and unknown values map to SENT.
            if (message.getMessageDirection() == MessageDirection.RECEIVE) {
                if (itemStatus == MessageStatus.PLAYED.getValue())
                    message.setPlayStatus(MessagePlayStatus.PLAY);
                else
                    message.setPlayStatus(MessagePlayStatus.UNPLAY);
            } else if (itemStatus == MessageStatus.ERROR.getValue())
                message.setSendStatus(MessageSendStatus.ERROR);
            else if (itemStatus == MessageStatus.SENDING.getValue())
                message.setSendStatus(MessageSendStatus.SENDING);
            else
                message.setSendStatus(MessageSendStatus.SENT);


            message.setReceivedStatus(isRead ? MessageReceivedStatus.READ : MessageReceivedStatus.UNREAD);
            // Every server-built message gets local id "-1" and setInDb(0).
            message.setLocalId("-1");
            message.setMessageId(item.msgId);
            message.setSenderJId(fromJid);

            if (conversation == null) {
                message.setPartnerJId(chatId);
            } else {
                message.setPartnerJId(conversation.getPartnerId());
            }
            message.setReceivedTime(item.createTime);
            // The server createTime fills both the sent time and the received time.
            message.setSentTime(item.createTime);
            message.setThreadId(item.threadId);
            message.setBizType(item.bizType);
            message.setInDb(0);
            String content = item.messageBody;
            int msgType = item.msgtype;
            // MessageUtil parses the body according to msgtype, which is passed as a decimal
            // string.
            message.setContent(MessageUtil.getIMMessageContent(content, String.valueOf(msgType)));

            list.add(message);
        }
        return list;
    }

    /**
     * Removal goes through the iterator, so the list can change while it is walked. Only
     * IMCustomSysMessage content with action NBZ30 or NBZ37 (ignoring case) is dropped.
     */
    public static void filterIncomeExitMessages(List<IMMessage> list) {
        Iterator<IMMessage> it = list.iterator();
        while (it.hasNext()) {
            IMMessage msg = it.next();
            Object content = msg.getContent();
            if (content instanceof IMCustomSysMessage) {
                IMCustomSysMessage customSysMessage = (IMCustomSysMessage) content;
                if ("NBZ30".equalsIgnoreCase(customSysMessage.getAction()) || "NBZ37".equalsIgnoreCase(customSysMessage.getAction())) {
                    it.remove();
                }
            }
        }
    }
}
