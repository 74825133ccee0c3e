package ctrip.android.imlib.sdk.db.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.db.dao.ConversationDao;
import ctrip.android.imlib.sdk.db.dao.DaoSession;
import ctrip.android.imlib.sdk.db.entity.Conversation;
import ctrip.android.imlib.sdk.model.IMConversation;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Conversations of the account, keyed by the partner (user or group) id.
 */
public class CTChatConversationDbStore {

    /**
     * Created eagerly. Every public method locks this one instance, so calls through the store
     * never interleave.
     */
    private static final CTChatConversationDbStore inst = new CTChatConversationDbStore();

    public static CTChatConversationDbStore instance() {
        return inst;
    }

    /**
     * First row with that id, or null. If duplicate rows exist, the others are ignored. Needs a
     * non-null session.
     */
    private Conversation entity(DaoSession session, String conversationId) {
        List<Conversation> list = session.getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.ConversationID.eq(conversationId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The stored conversation, without its last message; null when it is not stored. */
    public synchronized IMConversation conversationForId(String conversationId) {
        return conversationInfo(conversationId, false);
    }

    /** The stored conversation, with its last message when asked; null when it is not stored. */
    public synchronized IMConversation conversationInfo(String conversationId, boolean withLastMessage) {
        DaoSession session = CTChatDbStore.session();
        // No open session or an empty id gives null instead of an error.
        if (session == null || TextUtils.isEmpty(conversationId)) {
            return null;
        }
        Conversation entity = entity(session, conversationId);
        return entity == null ? null : toConversation(entity, withLastMessage);
    }

    public synchronized void insertConversation(IMConversation conversation) {
        insertConversation(conversation, true);
    }

    /**
     * Stores the conversation, replacing the stored one; with keepLastMessage the stored
     * position of its last message is kept when the given one has none.
     */
    public synchronized void insertConversation(IMConversation conversation, boolean keepLastMessage) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || conversation == null || TextUtils.isEmpty(conversation.getPartnerId())) {
            return;
        }
        // The existing row is looked up first so its _id is reused. insertOrReplace then replaces
        // that row instead of adding a second one.
        Conversation entity = entity(session, conversation.getPartnerId());
        if (entity == null) {
            entity = new Conversation();
            entity.setConversationID(conversation.getPartnerId());
        }
        entity.setOwnerId(conversation.getOwnerId());
        entity.setChatType(chatType(conversation.getType()));
        entity.setBizType(conversation.getBizType());
        entity.setTitle(conversation.getTitle());
        entity.setAvatarUrl(conversation.getAvatarUrl());
        entity.setIsBlock(conversation.getIsBlock());
        entity.setUnReadCount(conversation.getUnReadCount());
        entity.setCreateTime(conversation.getCreateTime());
        entity.setLastActivityTime(conversation.getLastActivityTime());
        entity.setUpdateAt(conversation.getUpdateAt());
        entity.setTopAtTime(conversation.getTopAtTime());
        entity.setLastServerMsgId(conversation.getLastServerMsgId());
        entity.setMsgIdSyncAt(conversation.getMsgIdSyncAt());
        // With keepLastMessage, an empty incoming msgSyncAt keeps the stored value; a new row
        // keeps null.
        if (!keepLastMessage || !TextUtils.isEmpty(conversation.getMsgSyncAt())) {
            entity.setMsgSyncAt(conversation.getMsgSyncAt());
        }
        // Without thread info the stored threadId stays, and a new row keeps null.
        if (conversation.getMessageThreadInfo() != null) {
            entity.setThreadId(conversation.getMessageThreadInfo().getThreadId());
        }
        session.getConversationDao().insertOrReplace(entity);
    }

    public synchronized void updateTopTimeForConversationId(String conversationId, String topTime) {
        DaoSession session = CTChatDbStore.session();
        // Only null is rejected; an empty id is looked up like any other.
        if (session == null || conversationId == null) {
            return;
        }
        Conversation entity = entity(session, conversationId);
        // An unknown id writes nothing; update never inserts.
        if (entity != null) {
            entity.setTopAtTime(topTime);
            session.getConversationDao().update(entity);
        }
    }

    public synchronized void deleteConversation(String conversationId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || conversationId == null) {
            return;
        }
        Conversation entity = entity(session, conversationId);
        if (entity != null) {
            session.getConversationDao().delete(entity);
        }
    }

    /** All stored conversations, the most recently active first (those whose messages are synced). */
    public synchronized List<Conversation> allActiveConversations() {
        DaoSession session = CTChatDbStore.session();
        if (session == null) {
            return new ArrayList<>();
        }
        // No filter: every stored row is loaded and sorted in memory. Descending by parsed
        // lastActivityTime, with empty or non-numeric times as 0, last. The sort is stable, so
        // ties keep query order.
        List<Conversation> list = session.getConversationDao().queryBuilder().list();
        java.util.Collections.sort(list, (a, b) -> Long.compare(time(b.getLastActivityTime()), time(a.getLastActivityTime())));
        return list;
    }

    /**
     * Up to limit conversations active before the given time (all when it is empty), the most
     * recent first.
     */
    public synchronized List<IMConversation> getLatestConversationsWithLimit(String beforeTime, int limit, boolean withLastMessage) {
        List<IMConversation> result = new ArrayList<>();
        // Empty beforeTime means no bound. A non-empty value that doesn't parse becomes 0, so only
        // rows with negative times pass.
        long before = TextUtils.isEmpty(beforeTime) ? Long.MAX_VALUE : time(beforeTime);
        for (Conversation entity : allActiveConversations()) {
            // Strictly earlier. Example: times 300, 200, 200, 100 with limit 2 give 300, 200.
            // Asking again before "200" gives only 100, so the second 200 row is never returned.
            if (time(entity.getLastActivityTime()) >= before) {
                continue;
            }
            result.add(toConversation(entity, withLastMessage));
            // A limit of 0 or less returns every match.
            if (limit > 0 && result.size() >= limit) {
                break;
            }
        }
        return result;
    }

    /** The conversations pinned to the top, the latest pinned first. */
    public synchronized List<IMConversation> getAllTopConversations() {
        List<IMConversation> result = new ArrayList<>();
        DaoSession session = CTChatDbStore.session();
        if (session == null) {
            return result;
        }
        // Null and empty topAtTime are excluded. A non-numeric value still passes and sorts as 0,
        // last.
        QueryBuilder<Conversation> builder = session.getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.TopAtTime.isNotNull(), ConversationDao.Properties.TopAtTime.notEq(""));
        List<Conversation> list = builder.list();
        java.util.Collections.sort(list, (a, b) -> Long.compare(time(b.getTopAtTime()), time(a.getTopAtTime())));
        for (Conversation entity : list) {
            // Pinned conversations always load their last message: one extra query each.
            result.add(toConversation(entity, true));
        }
        return result;
    }

    /** The stored chat type: the value of ConversationType for "chat" and "groupchat". */
    private static int chatType(String type) {
        // Case-insensitive. A null or unknown type is stored as NORMAL.
        if ("groupchat".equalsIgnoreCase(type)) {
            return ConversationType.GROUP_CHAT.getValue();
        } else if ("chat".equalsIgnoreCase(type)) {
            return ConversationType.CHAT.getValue();
        }
        return ConversationType.NORMAL.getValue();
    }

    /**
     * Decimal after trimming: " 1234 " gives 1234. Empty, non-numeric or out-of-range text gives
     * 0.
     */
    private static long time(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private IMConversation toConversation(Conversation entity, boolean withLastMessage) {
        IMConversation conversation = new IMConversation();
        conversation.setPartnerId(entity.getConversationID());
        conversation.setOwnerId(entity.getOwnerId());
        // Reverse of chatType. NORMAL and unknown values become "", not null, so a null type reads
        // back as "".
        conversation.setType(entity.getChatType() == ConversationType.GROUP_CHAT.getValue() ? "groupchat"
                : entity.getChatType() == ConversationType.CHAT.getValue() ? "chat" : "");
        conversation.setBizType(entity.getBizType());
        conversation.setTitle(entity.getTitle());
        conversation.setAvatarUrl(entity.getAvatarUrl());
        conversation.setIsBlock(entity.getIsBlock());
        conversation.setUnReadCount(entity.getUnReadCount());
        conversation.setCreateTime(entity.getCreateTime());
        conversation.setLastActivityTime(entity.getLastActivityTime());
        conversation.setUpdateAt(entity.getUpdateAt());
        conversation.setTopAtTime(entity.getTopAtTime());
        conversation.setLastServerMsgId(entity.getLastServerMsgId());
        conversation.setMsgIdSyncAt(entity.getMsgIdSyncAt());
        conversation.setMsgSyncAt(entity.getMsgSyncAt());
        if (withLastMessage) {
            // One extra query per conversation.
            conversation.setChatMessage(CTChatMessageDbStore.instance().latestMessageForConversation(entity.getConversationID()));
        }
        return conversation;
    }
}
