package ctrip.android.imlib.sdk.db.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageStatus;
import ctrip.android.imlib.sdk.db.dao.DaoSession;
import ctrip.android.imlib.sdk.db.dao.MessageDao;
import ctrip.android.imlib.sdk.db.entity.Message;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Chat messages of the account, by conversation. A message is stored under its server id
 * (messageID) once it has one, else under its local id.
 */
public class CTChatMessageDbStore {

    private static final CTChatMessageDbStore inst = new CTChatMessageDbStore();

    public static CTChatMessageDbStore instance() {
        return inst;
    }

    // ---- reading

    public synchronized Message messageEntiyForId(String messageId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || TextUtils.isEmpty(messageId)) {
            return null;
        }
        List<Message> list = session.getMessageDao().queryBuilder()
                .where(MessageDao.Properties.MessageID.eq(messageId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    private Message entityForLocalId(DaoSession session, String localId) {
        if (TextUtils.isEmpty(localId)) {
            return null;
        }
        List<Message> list = session.getMessageDao().queryBuilder()
                .where(MessageDao.Properties.LocalId.eq(localId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized IMMessage messageForId(String messageId) {
        Message entity = messageEntiyForId(messageId);
        return entity == null ? null : chatMessageFromEntity(entity, null);
    }

    /** Whether the message was deleted (or revoked out of the list) here. */
    public synchronized boolean isMessageHasRemoved(String messageId) {
        Message entity = messageEntiyForId(messageId);
        // A DelFlag of 1 is the only deleted mark this store sets.
        return entity != null && entity.getDelFlag() == 1;
    }

    /**
     * Every conversation list, count and latest lookup goes through here, so rows with DelFlag 1
     * never show in them.
     */
    private QueryBuilder<Message> inConversation(DaoSession session, String conversationId) {
        return session.getMessageDao().queryBuilder()
                .where(MessageDao.Properties.ConversationID.eq(conversationId), MessageDao.Properties.DelFlag.notEq(1));
    }

    public synchronized IMMessage latestMessageForConversation(String conversationId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || conversationId == null) {
            return null;
        }
        // Timestamp is the sent time, or the received time when the sent time is 0 or less (see
        // entityFromChatMessage).
        List<Message> list = inConversation(session, conversationId)
                .orderDesc(MessageDao.Properties.Timestamp).limit(1).list();
        return list.isEmpty() ? null : chatMessageFromEntity(list.get(0), null);
    }

    /**
     * Up to count messages of the conversation older than the given message (all the newest
     * ones when it is null), oldest first.
     */
    public synchronized List<IMMessage> messagesBeforeMessage(String conversationId, IMMessage before, int count) {
        List<IMMessage> messages = new ArrayList<>();
        DaoSession session = CTChatDbStore.session();
        if (session == null || conversationId == null) {
            return messages;
        }
        QueryBuilder<Message> builder = inConversation(session, conversationId);
        // Strictly earlier than the given message's sent time, so rows with exactly that timestamp
        // are not returned.
        if (before != null) {
            builder.where(MessageDao.Properties.Timestamp.lt(before.getSentTime()));
        }
        // Newest first, so the limit keeps the newest rows before they are reversed. For example,
        // count 20 over 50 rows gives the 20 newest, returned oldest to newest.
        builder.orderDesc(MessageDao.Properties.Timestamp);
        // A count of 0 or less returns every row.
        if (count > 0) {
            builder.limit(count);
        }
        for (Message entity : builder.list()) {
            messages.add(chatMessageFromEntity(entity, null));
        }
        Collections.reverse(messages);
        return messages;
    }

    /** The newest message sent by this account that the partner has read (receipt status 2). */
    public synchronized Message latestReadedMessageByPartnerJid(String conversationId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || conversationId == null) {
            return null;
        }
        // Only sent messages are considered, and a receipt status of 2 marks them read by the
        // partner.
        List<Message> list = inConversation(session, conversationId)
                .where(MessageDao.Properties.IoType.eq(MessageDirection.SEND.getValue()), MessageDao.Properties.ReceiptStatus.eq(2))
                .orderDesc(MessageDao.Properties.Timestamp).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The newest message sent by this account in the conversation whose server id is not
     * above the given one.
     */
    public synchronized Message latestHisEntityBeforeIDInConversation(String messageId, String conversationId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || conversationId == null) {
            return null;
        }
        // Ids are compared as numbers, not text, so "99" counts as below "100".
        long maxId = StringUtil.toLong(messageId);
        Message latest = null;
        // Walks the sent messages newest first by time. It stops at the first whose numeric id is
        // above 0 and not above maxId, so the answer follows time order, not id order.
        for (Message entity : inConversation(session, conversationId)
                .where(MessageDao.Properties.IoType.eq(MessageDirection.SEND.getValue()))
                .orderDesc(MessageDao.Properties.Timestamp).list()) {
            long id = StringUtil.toLong(entity.getMessageID());
            if (id > 0 && id <= maxId) {
                latest = entity;
                break;
            }
        }
        return latest;
    }

    public synchronized int unReadCountMessageForConversation(String conversationId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || conversationId == null) {
            return 0;
        }
        // Counts received, unread messages that are not marked deleted. The long count is narrowed
        // to int.
        return (int) inConversation(session, conversationId)
                .where(MessageDao.Properties.IoType.eq(MessageDirection.RECEIVE.getValue()),
                        MessageDao.Properties.IsRead.eq(MessageReceivedStatus.UNREAD.getValue()))
                .count();
    }

    // ---- writing

    /** Stores the message, replacing the stored one with the same server or local id. */
    public synchronized void insertMessage(IMMessage message) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || message == null) {
            return;
        }
        Message entity = entityFromChatMessage(message);
        // An empty or "-1" server id counts as not yet assigned, and the lookup falls back to the
        // local id. A message first saved locally therefore replaces its own row once the server
        // id arrives.
        Message old = !TextUtils.isEmpty(message.getMessageId()) && !"-1".equals(message.getMessageId())
                ? messageEntiyForId(message.getMessageId()) : null;
        if (old == null) {
            old = entityForLocalId(session, message.getLocalId());
        }
        // Keeps the row id and the state the model does not carry. Without this, saving again
        // would bring back a deleted message and clear its read receipt and sync mark.
        if (old != null) {
            entity.setId(old.getId());
            entity.setDelFlag(old.getDelFlag());
            entity.setReceiptStatus(old.getReceiptStatus());
            entity.setReceiptTime(old.getReceiptTime());
            entity.setNeedSync(old.getNeedSync());
        }
        session.getMessageDao().insertOrReplace(entity);
        // The row id is written back so that the caller's message refers to the stored row.
        message.setId(String.valueOf(entity.getId()));
    }

    public synchronized void insertMessageWithEntity(Message entity) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || entity == null) {
            return;
        }
        // An entity that already has a row id replaces that row directly. Otherwise it is matched
        // by server id, then by local id.
        if (entity.getId() == null) {
            Message old = messageEntiyForId(entity.getMessageID());
            if (old == null) {
                old = entityForLocalId(session, entity.getLocalId());
            }
            if (old != null) {
                entity.setId(old.getId());
            }
        }
        session.getMessageDao().insertOrReplace(entity);
    }

    /**
     * Marks the message deleted: it stays stored (so a sync does not bring it back) but is not
     * shown. Answers whether a stored message was found.
     */
    public synchronized boolean deleteMessage(IMMessage message) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || message == null) {
            return false;
        }
        // Looked up as in insertMessage: server id first, then local id.
        Message entity = messageEntiyForId(message.getMessageId());
        if (entity == null) {
            entity = entityForLocalId(session, message.getLocalId());
        }
        if (entity != null) {
            entity.setDelFlag(1);
            session.getMessageDao().update(entity);
        }
        return entity != null;
    }

    public synchronized void updateAllMessageReadedForConversation(String conversationId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || conversationId == null) {
            return;
        }
        // Unlike the conversation reads, this includes rows marked deleted and rows of either
        // direction. All of them are updated in one transaction.
        List<Message> unread = session.getMessageDao().queryBuilder()
                .where(MessageDao.Properties.ConversationID.eq(conversationId),
                        MessageDao.Properties.IsRead.eq(MessageReceivedStatus.UNREAD.getValue())).list();
        for (Message entity : unread) {
            entity.setIsRead(MessageReceivedStatus.READ.getValue());
        }
        session.getMessageDao().updateInTx(unread);
    }

    public synchronized void updateMessageReadedForConversation(String conversationId, String messageId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null) {
            return;
        }
        Message entity = messageEntiyForId(messageId);
        // The conversation must match too, so a message id from another conversation is left
        // untouched.
        if (entity != null && TextUtils.equals(entity.getConversationID(), conversationId)) {
            entity.setIsRead(MessageReceivedStatus.READ.getValue());
            session.getMessageDao().update(entity);
        }
    }

    /** Keeps the local path of a downloaded voice message in the stored body. */
    public synchronized void updateAudioLocalPathForConversationAndMsgId(String conversationId, String messageId, IMMessageContent content) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || !(content instanceof IMAudioMessage)) {
            return;
        }
        Message entity = messageEntiyForId(messageId);
        if (entity == null || !TextUtils.equals(entity.getConversationID(), conversationId)) {
            return;
        }
        // The stored body is rebuilt from this content alone, wrapped in a bare message, and
        // replaces what was stored before.
        IMMessage holder = new IMMessage();
        holder.setContent(content);
        entity.setMsgBody(MessageUtil.getXmppMessageBody(holder, false));
        session.getMessageDao().update(entity);
    }

    /** Sets the play state of a received message (a voice message heard, ...). */
    public synchronized void updateMessagePlayStatus(IMMessage message, MessagePlayStatus playStatus) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || message == null || playStatus == null) {
            return;
        }
        Message entity = messageEntiyForId(message.getMessageId());
        if (entity == null) {
            entity = entityForLocalId(session, message.getLocalId());
        }
        // The Status column also holds the revoke state. Revoked messages are skipped so the play
        // status does not overwrite it.
        if (entity != null && !MessageUtil.isRevokeMessage(entity.getStatus())) {
            entity.setStatus(playStatus.getValue());
            session.getMessageDao().update(entity);
        }
    }

    // ---- conversion

    /** The message a stored row holds; the conversation, when given, supplies the chat type. */
    public IMMessage chatMessageFromEntity(Message entity, IMConversation conversation) {
        IMMessage message = new IMMessage();
        message.setId(entity.getId() == null ? null : String.valueOf(entity.getId()));
        message.setMessageId(entity.getMessageID());
        message.setLocalId(entity.getLocalId());
        message.setPartnerJId(entity.getConversationID());
        message.setThreadId(entity.getThreadId());
        message.setSenderJId(entity.getMsgFrom());
        message.setBizType(String.valueOf(entity.getBizType()));
        message.setExtend(entity.getExtend());
        message.setSentTime(entity.getTimestamp());
        // The row keeps a single timestamp, so sent and received time are both set to it.
        message.setReceivedTime(entity.getTimestamp());
        // The conversation's type ("groupchat" or "chat", any case) wins. Otherwise IsGroup "1" on
        // the row means a group chat.
        if (conversation != null && "groupchat".equalsIgnoreCase(conversation.getType())) {
            message.setConversationType(ConversationType.GROUP_CHAT);
        } else if (conversation != null && "chat".equalsIgnoreCase(conversation.getType())) {
            message.setConversationType(ConversationType.CHAT);
        } else {
            message.setConversationType("1".equals(entity.getIsGroup()) ? ConversationType.GROUP_CHAT : ConversationType.CHAT);
        }
        boolean send = entity.getIoType() == MessageDirection.SEND.getValue();
        message.setMessageDirection(send ? MessageDirection.SEND : MessageDirection.RECEIVE);
        // Status holds a revoke state, the send status of a sent message, or the play status of a
        // received one. Revoke states are checked first.
        int status = entity.getStatus();
        message.setReceivedStatus(entity.getIsRead() == MessageReceivedStatus.READ.getValue() ? MessageReceivedStatus.READ : MessageReceivedStatus.UNREAD);
        // The default, so that sent and revoked messages also carry a play status.
        message.setPlayStatus(MessagePlayStatus.UNPLAY);
        if (status == MessageStatus.MINEREVOKE.getValue()) {
            message.setSendStatus(MessageSendStatus.SELF_REVOKE);
        } else if (status == MessageStatus.OTHERREVOKE.getValue()) {
            message.setReceivedStatus(MessageReceivedStatus.OTHER_REVOKE);
        } else if (status == MessageStatus.SYSTEMREVOKE.getValue()) {
            message.setReceivedStatus(MessageReceivedStatus.SYSTEM_REVOKE);
        } else if (send) {
            MessageSendStatus sendStatus = MessageSendStatus.typeOfValue(status);
            // Values that no status matches fall back to SENT for sent messages and UNPLAY for
            // received ones.
            message.setSendStatus(sendStatus != null ? sendStatus : MessageSendStatus.SENT);
        } else {
            MessagePlayStatus playStatus = MessagePlayStatus.typeOfValue(status);
            message.setPlayStatus(playStatus != null ? playStatus : MessagePlayStatus.UNPLAY);
        }
        // Marks the message as loaded from the database.
        message.setInDb(1);
        message.setContent(MessageUtil.getIMMessageContent(entity.getMsgBody(), entity.getMsgType()));
        return message;
    }

    private Message entityFromChatMessage(IMMessage message) {
        Message entity = new Message();
        entity.setMessageID(message.getMessageId());
        entity.setLocalID(message.getLocalId());
        entity.setConversationID(message.getPartnerJId());
        entity.setThreadID(message.getThreadId());
        entity.setMsgFrom(message.getSenderJId());
        // MsgTo is the partner id in both directions, the same value as ConversationID.
        entity.setMsgTo(message.getPartnerJId());
        entity.setMsgType(MessageUtil.stringVaueOfMsgType(message));
        entity.setMsgBody(MessageUtil.getXmppMessageBody(message, false));
        entity.setIsGroup(message.getConversationType() == ConversationType.GROUP_CHAT ? "1" : "0");
        boolean send = message.getMessageDirection() == MessageDirection.SEND;
        entity.setIoType((send ? MessageDirection.SEND : MessageDirection.RECEIVE).getValue());
        MessageReceivedStatus received = message.getReceivedStatus();
        // Any received status other than UNREAD, revokes included, is stored as read.
        entity.setIsRead(received == MessageReceivedStatus.UNREAD ? MessageReceivedStatus.UNREAD.getValue() : MessageReceivedStatus.READ.getValue());
        int status;
        // Revokes by the other side or the system win over direction, mirroring
        // chatMessageFromEntity. A self revoke arrives as the send status value.
        if (received == MessageReceivedStatus.OTHER_REVOKE) {
            status = MessageStatus.OTHERREVOKE.getValue();
        } else if (received == MessageReceivedStatus.SYSTEM_REVOKE) {
            status = MessageStatus.SYSTEMREVOKE.getValue();
        } else if (send) {
            // A missing send status is stored as SENDING, and a missing play status as UNPLAY.
            status = message.getSendStatus() != null ? message.getSendStatus().getValue() : MessageSendStatus.SENDING.getValue();
        } else {
            status = message.getPlayStatus() != null ? message.getPlayStatus().getValue() : MessagePlayStatus.UNPLAY.getValue();
        }
        entity.setStatus(status);
        entity.setBizType(StringUtil.toInt(message.getBizType(), 0));
        // Falls back to the received time when the sent time is 0 or less. Every ordering and
        // "before" query uses this value.
        entity.setTimestamp(message.getSentTime() > 0 ? message.getSentTime() : message.getReceivedTime());
        entity.setExtend(message.getExtend());
        return entity;
    }
}
