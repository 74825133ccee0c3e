package ctrip.android.imlib.sdk.conversation;

import java.util.List;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;

/**
 * Conversations and their messages (implemented by IMConversationManager).
 */
public interface IMConversationService {

    /**
     * A listener is registered under a key. Pass the same listener and key to remove it.
     */
    void addConversationListener(IMConversationManagerListener listener, String key);

    void removeConversationListener(IMConversationManagerListener listener, String key);

    /** 0 while the conversation list is syncing, 1 when it is not. */
    int getSyncStatus();

    IMConversation converstaionInfo(String conversationId, boolean withLastMessage);

    void fetchConversationInfo(String conversationId, boolean fromServer, IMResultCallBack<IMConversation> callBack);

    void fetchConversationList(int count, boolean withLastMessage, IMResultCallBack<List<IMConversation>> callBack);

    /**
     * deleteLocal decides whether the stored conversation goes too. The outcome arrives through
     * callBack.
     */
    void deleteRemoteConversation(String conversationId, boolean deleteLocal, IMResultCallBack callBack);

    void fetchThreadInfo(String threadId, IMResultCallBack<IMThreadInfo> callBack);

    /**
     * Unlike messagesInConversation, this delivers its list through callBack rather than returning
     * it.
     */
    void latestMessagesInConversation(String conversationId, int count, IMResultCallBack<List<IMMessage>> callBack);

    /** Up to count stored messages of the conversation older than before (the newest ones when it is null), oldest first, read now. */
    List<IMMessage> messagesInConversation(String conversationId, IMMessage before, int count);

    /** Unread stored messages of the conversation, counted now. */
    int unReadMessageCountInConversation(String conversationId);

    void fetchLatestMessagesInConversation(String conversationId, int count, IMResultCallBack<List<IMMessage>> callBack);

    /**
     * Paged like messagesInConversation, with before marking where the page stops, but the result
     * comes through callBack.
     */
    void fetchHistoryMessagesInConversation(String conversationId, IMMessage before, int count, IMResultCallBack<List<IMMessage>> callBack);

    <T> void markLocalMessagesReadInConversation(String conversationId, IMResultCallBack<T> callBack, boolean forceUpdate);

    <T> void sendReadReceiptRequest(String conversationId, IMResultCallBack<T> callBack);

    boolean hasUnReadAtMeMessageInConversation(String conversationId);

    void saveMessageToLocal(IMMessage message, IMResultCallBack callBack, boolean notifyConversation);

    /**
     * The outcome is the return value, with no callback, unlike saveMessageToLocal.
     */
    boolean deleteMessage(IMMessage message);

    /**
     * playStatus carries MessagePlayStatus numbers, which share the MessageStatus number space of
     * the stored row.
     */
    void updateMessageLocalExtStatusInConversation(String conversationId, IMMessage message, MessagePlayStatus playStatus);
}
