package ctrip.android.imlib.sdk.manager;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupInfoDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatThreadDbStore;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

/**
 * The account's conversations and their messages, kept in the chat database and synced with the
 * server (IMConversationSyncManager). Listeners hear of changed, removed and syncing
 * conversations. The state is shared by all instances (the service proxy makes its own).
 */
public class IMConversationManager implements IMConversationService {

    private static final IMConversationManager inst = new IMConversationManager();
    /**
     * One listener per key: adding under a used key replaces the earlier one.
     */
    private static final Map<String, IMConversationManagerListener> listeners = new ConcurrentHashMap<>();

    public static IMConversationManager instance() {
        return inst;
    }

    @Override
    public void addConversationListener(IMConversationManagerListener listener, String key) {
        if (listener != null && key != null) {
            listeners.put(key, listener);
        }
    }

    @Override
    public void removeConversationListener(IMConversationManagerListener listener, String key) {
        // Removed only while the key still maps to this same object, so a late remove leaves a
        // newer listener under the key in place.
        if (key != null && listeners.get(key) == listener) {
            listeners.remove(key);
        }
    }

    /** The conversations changed (new messages, sync, revoke, ...). */
    public void triggerConversationChangeEvent(final List<IMConversation> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        // Copied so the caller may change its list before the UI-thread runs read it.
        final List<IMConversation> changed = new ArrayList<>(conversations);
        for (final IMConversationManagerListener listener : listeners.values()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onConversationChanged(changed);
                }
            });
        }
    }

    /** The conversation list started (0) or ended (1) syncing. */
    public void triggerConversationSyncEvent(final int status, final boolean canConnectedIM) {
        for (final IMConversationManagerListener listener : listeners.values()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onConversationSyncStatusChange(status, canConnectedIM);
                }
            });
        }
    }

    private void triggerConversationRemoveEvent(final String conversationId, final IMResultCallBack.ErrorCode errorCode) {
        for (final IMConversationManagerListener listener : listeners.values()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onConversationRemove(conversationId, errorCode);
                }
            });
        }
    }

    @Override
    public int getSyncStatus() {
        return IMConversationSyncManager.instance().getSyncStatus();
    }

    @Override
    public IMConversation converstaionInfo(String conversationId, boolean withLastMessage) {
        // Reads the store on the calling thread.
        return CTChatConversationDbStore.instance().conversationInfo(conversationId, withLastMessage);
    }

    /**
     * The stored conversation; from the server (which also stores it) when asked or when it is
     * not stored yet.
     */
    @Override
    public void fetchConversationInfo(final String conversationId, final boolean fromServer, final IMResultCallBack<IMConversation> callBack) {
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                IMConversation local = CTChatConversationDbStore.instance().conversationInfo(conversationId, true);
                // The stored copy is enough unless fromServer is set.
                if (local != null && !fromServer) {
                    result(callBack, IMResultCallBack.ErrorCode.SUCCESS, local, null);
                    return;
                }
                IMConversation conversation = local;
                // Not stored yet: a bare conversation is built; its type is "groupchat" when group
                // info for this id is stored, else "chat".
                if (conversation == null) {
                    conversation = new IMConversation();
                    conversation.setPartnerId(conversationId);
                    conversation.setOwnerId(IMLoginManager.instance().currentAccount());
                    conversation.setType(CTChatGroupInfoDbStore.instance().getGroupInfoByGroupId(conversationId) != null ? "groupchat" : "chat");
                }
                // Kept so a failed server call still answers SUCCESS with the stored copy; the
                // error reaches the caller only when nothing was stored.
                final IMConversation fallback = local;
                IMConversationSyncManager.updateConversationInfo(conversation, new IMResultCallBack<IMConversation>() {
                    @Override
                    public void onResult(ErrorCode errorCode, IMConversation updated, Exception exception) {
                        if (errorCode == ErrorCode.SUCCESS && updated != null) {
                            // Read back from the store after success; the updated object is used
                            // only if the store has none.
                            IMConversation stored = CTChatConversationDbStore.instance().conversationInfo(conversationId, true);
                            result(callBack, ErrorCode.SUCCESS, stored != null ? stored : updated, null);
                        } else if (fallback != null) {
                            result(callBack, ErrorCode.SUCCESS, fallback, null);
                        } else {
                            result(callBack, errorCode, null, exception);
                        }
                    }
                });
            }
        });
    }

    /** The newest conversations (pinned first), from the store. */
    @Override
    public void fetchConversationList(final int count, final boolean withLastMessage, final IMResultCallBack<List<IMConversation>> callBack) {
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                List<IMConversation> list = CTChatConversationDbStore.instance().getLatestConversationsWithLimit(null, count, true);
                // Conversations without a last message are dropped, so the list can be shorter
                // than count.
                if (withLastMessage) {
                    List<IMConversation> result = new ArrayList<>();
                    for (IMConversation conversation : list) {
                        if (conversation.getChatMessage() != null) {
                            result.add(conversation);
                        }
                    }
                    list = result;
                }
                result(callBack, IMResultCallBack.ErrorCode.SUCCESS, list, null);
            }
        });
    }

    @Override
    public void deleteRemoteConversation(final String conversationId, final boolean deleteLocal, final IMResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("partnerJid", conversationId);
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getRemoveConversationUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                // The local copy goes only after the server confirmed and only when deleteLocal is
                // set.
                if (errorCode == ErrorCode.SUCCESS && deleteLocal) {
                    CTChatConversationDbStore.instance().deleteConversation(conversationId);
                }
                // Listeners hear of the removal even when the server call failed.
                triggerConversationRemoveEvent(conversationId, errorCode);
                result(callBack, errorCode, null, exception);
            }
        }, 0);
    }

    @Override
    public void fetchThreadInfo(final String threadId, final IMResultCallBack<IMThreadInfo> callBack) {
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                IMThreadInfo info = CTChatThreadDbStore.instance().threadForId(threadId);
                // Not stored means FAILED with a null info.
                result(callBack, info != null ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, info, null);
            }
        });
    }

    /** The newest stored messages of the conversation, oldest first. */
    @Override
    public void latestMessagesInConversation(final String conversationId, final int count, final IMResultCallBack<List<IMMessage>> callBack) {
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                // A null message means starting from the newest.
                List<IMMessage> messages = CTChatMessageDbStore.instance().messagesBeforeMessage(conversationId, null, count);
                result(callBack, IMResultCallBack.ErrorCode.SUCCESS, messages, null);
            }
        });
    }

    /** Syncs the newest messages of the conversation from the server, then gives the stored ones. */
    @Override
    public List<IMMessage> messagesInConversation(String conversationId, IMMessage before, int count) {
        // Reads only the store, on the calling thread; nothing is synced here.
        return CTChatMessageDbStore.instance().messagesBeforeMessage(conversationId, before, count);
    }

    @Override
    public int unReadMessageCountInConversation(String conversationId) {
        return CTChatMessageDbStore.instance().unReadCountMessageForConversation(conversationId);
    }

    @Override
    public void fetchLatestMessagesInConversation(final String conversationId, final int count, final IMResultCallBack<List<IMMessage>> callBack) {
        // Whatever the sync returns, the answer comes from the store with SUCCESS, so a failed
        // sync still gives stored messages.
        IMConversationSyncManager.syncLatestMessagesForOneConversation(conversationId, 0, 0, new IMResultCallBack<List<IMMessage>>() {
            @Override
            public void onResult(ErrorCode errorCode, List<IMMessage> synced, Exception exception) {
                latestMessagesInConversation(conversationId, count, callBack);
            }
        }, true);
    }

    /**
     * Up to count messages older than the given one: from the store, and from the server when the
     * store has fewer.
     */
    @Override
    public void fetchHistoryMessagesInConversation(final String conversationId, final IMMessage before, final int count, final IMResultCallBack<List<IMMessage>> callBack) {
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                List<IMMessage> local = CTChatMessageDbStore.instance().messagesBeforeMessage(conversationId, before, count);
                // Enough stored messages means no server call; a count of 0 or less always returns
                // here.
                if (local.size() >= count) {
                    result(callBack, IMResultCallBack.ErrorCode.SUCCESS, local, null);
                    return;
                }
                // The server is asked for messages before the oldest stored one, else before the
                // given message, else from 0. E.g. stored ids 480 to 499 give 480.
                long endMsgId = before != null ? StringUtil.toLong(before.getMessageId()) : 0;
                if (!local.isEmpty()) {
                    endMsgId = StringUtil.toLong(local.get(0).getMessageId());
                }
                IMConversationSyncManager.syncLatestMessagesForOneConversation(conversationId, 0, endMsgId, new IMResultCallBack<List<IMMessage>>() {
                    @Override
                    public void onResult(ErrorCode errorCode, List<IMMessage> synced, Exception exception) {
                        // The same store query is run again after the sync; sync errors are
                        // ignored and the answer is SUCCESS.
                        List<IMMessage> messages = CTChatMessageDbStore.instance().messagesBeforeMessage(conversationId, before, count);
                        result(callBack, ErrorCode.SUCCESS, messages, null);
                    }
                }, false);
            }
        });
    }

    @Override
    public <T> void markLocalMessagesReadInConversation(final String conversationId, final IMResultCallBack<T> callBack, final boolean forceUpdate) {
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                IMConversation conversation = CTChatConversationDbStore.instance().conversationInfo(conversationId, true);
                // FAILED only when the conversation is not stored.
                if (conversation == null) {
                    result(callBack, IMResultCallBack.ErrorCode.FAILED, null, null);
                    return;
                }
                // Without forceUpdate, a conversation with no unread messages is neither written
                // nor announced.
                if (conversation.getUnReadCount() > 0 || forceUpdate) {
                    CTChatMessageDbStore.instance().updateAllMessageReadedForConversation(conversationId);
                    conversation.setUnReadCount(0);
                    CTChatConversationDbStore.instance().insertConversation(conversation);
                    List<IMConversation> changed = new ArrayList<>();
                    changed.add(conversation);
                    triggerConversationChangeEvent(changed);
                }
                result(callBack, IMResultCallBack.ErrorCode.SUCCESS, null, null);
            }
        });
    }

    /** Tells the server that the account read the conversation up to its newest message. */
    @Override
    public <T> void sendReadReceiptRequest(String conversationId, final IMResultCallBack<T> callBack) {
        // Read on the calling thread; without a stored last message no receipt is sent.
        IMConversation conversation = CTChatConversationDbStore.instance().conversationInfo(conversationId, true);
        if (conversation == null || conversation.getChatMessage() == null) {
            result(callBack, IMResultCallBack.ErrorCode.FAILED, null, null);
            return;
        }
        IMMessage latest = conversation.getChatMessage();
        Map<String, Object> params = new HashMap<>();
        params.put("partnerJid", conversationId);
        params.put("chatType", conversation.getType());
        // The receipt names the stored last message's id and sent time.
        params.put("msgId", latest.getMessageId());
        params.put("timestamp", latest.getSentTime());
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getReadReceiptUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                result(callBack, errorCode, null, exception);
            }
        }, 0);
    }

    /** Whether an unread @-mention of the account (or of all) is in the conversation. */
    @Override
    public boolean hasUnReadAtMeMessageInConversation(String conversationId) {
        IMConversation conversation = CTChatConversationDbStore.instance().conversationInfo(conversationId, false);
        // Only the newest unread-count messages are scanned; e.g. 3 unread means the 3 newest
        // messages.
        if (conversation == null || conversation.getUnReadCount() <= 0) {
            return false;
        }
        String account = IMLoginManager.instance().currentAccount();
        List<IMMessage> messages = CTChatMessageDbStore.instance().messagesBeforeMessage(conversationId, null, conversation.getUnReadCount());
        for (IMMessage message : messages) {
            // Only received, still unread remind messages count.
            if (message.getMessageDirection() != MessageDirection.RECEIVE || message.getReceivedStatus() != MessageReceivedStatus.UNREAD
                    || !(message.getContent() instanceof IMRemindMessage)) {
                continue;
            }
            String users = ((IMRemindMessage) message.getContent()).getRemindUserList();
            if (TextUtils.isEmpty(users)) {
                continue;
            }
            try {
                // The remind list is a JSON array of user ids; the account or "all" matches,
                // ignoring case. Unparsable text skips that message.
                JSONArray array = new JSONArray(users);
                for (int i = 0; i < array.length(); i++) {
                    String uid = array.optString(i);
                    if (uid.equalsIgnoreCase(account) || "all".equalsIgnoreCase(uid)) {
                        return true;
                    }
                }
            } catch (Exception ignored) {
                // not a list of users
            }
        }
        return false;
    }

    @Override
    public void saveMessageToLocal(final IMMessage message, final IMResultCallBack callBack, final boolean notifyConversation) {
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                if (message == null) {
                    // A null message is answered FAILED from the worker, not on the calling
                    // thread.
                    result(callBack, IMResultCallBack.ErrorCode.FAILED, null, null);
                    return;
                }
                CTChatMessageDbStore.instance().insertMessage(message);
                if (notifyConversation) {
                    IMConversation conversation = CTChatConversationDbStore.instance().conversationInfo(message.getPartnerJId(), true);
                    // An unknown conversation is not announced, though the message is still
                    // stored.
                    if (conversation != null) {
                        List<IMConversation> changed = new ArrayList<>();
                        changed.add(conversation);
                        triggerConversationChangeEvent(changed);
                    }
                }
                result(callBack, IMResultCallBack.ErrorCode.SUCCESS, message, null);
            }
        });
    }

    @Override
    public boolean deleteMessage(IMMessage message) {
        return CTChatMessageDbStore.instance().deleteMessage(message);
    }

    @Override
    public void updateMessageLocalExtStatusInConversation(String conversationId, IMMessage message, MessagePlayStatus playStatus) {
        if (message == null) {
            return;
        }
        // The caller's object is updated along with the store so both agree.
        message.setPlayStatus(playStatus);
        CTChatMessageDbStore.instance().updateMessagePlayStatus(message, playStatus);
    }

    @SuppressWarnings("unchecked")
    private static void result(IMResultCallBack callBack, IMResultCallBack.ErrorCode code, Object value, Exception e) {
        if (callBack != null) {
            callBack.onResult(code, value, e);
        }
    }
}
