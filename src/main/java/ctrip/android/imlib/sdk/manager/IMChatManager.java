package ctrip.android.imlib.sdk.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

/**
 * Sends messages over the XMPP connection (stored first, marked sent or failed on the server's
 * answer) and hands received messages, revokes, typing states and sync states to the listeners
 * of their conversation. The state is shared by all instances (the service proxy makes its own).
 */
public class IMChatManager implements IMChatService {

    /**
     * The single instance; listeners and sendCallbacks are static, so every instance shares them.
     */
    private static final IMChatManager inst = new IMChatManager();
    /** Listeners by the id of the conversation they listen to. */
    private static final Map<String, List<IMChatManagerListener>> listeners = new ConcurrentHashMap<>();
    /** Send callbacks of the messages waiting for the server's answer, by local id. */
    private static final Map<String, IMSendMessageCallBack> sendCallbacks = new ConcurrentHashMap<>();
    private final IMLogger logger = IMLogger.getLogger(IMChatManager.class);

    public static IMChatManager instance() {
        return inst;
    }

    @Override
    public void addChatListener(IMChatManagerListener listener, String key) {
        if (listener == null || key == null) {
            return;
        }
        List<IMChatManagerListener> list = listeners.get(key);
        if (list == null) {
            // Copy-on-write, so lists can be walked while listeners are added or removed.
            list = new CopyOnWriteArrayList<>();
            listeners.put(key, list);
        }
        // A listener is kept once per key; the same listener may still sit under several keys.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public void removeChatListener(IMChatManagerListener listener, String key) {
        if (listener == null || key == null) {
            return;
        }
        List<IMChatManagerListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
            // An emptied key is dropped so dispatch does not walk empty lists.
            if (list.isEmpty()) {
                listeners.remove(key);
            }
        }
    }

    /** The listeners added under the conversation's id. */
    private List<IMChatManagerListener> listenersFor(String conversationId) {
        List<IMChatManagerListener> result = new ArrayList<>();
        if (conversationId == null) {
            // A null id matches no key, so nobody is told.
            return result;
        }
        for (Map.Entry<String, List<IMChatManagerListener>> entry : listeners.entrySet()) {
            // Keys match ignoring case: listeners under "abc" and "ABC" both hear of conversation
            // "Abc".
            if (entry.getKey().equalsIgnoreCase(conversationId)) {
                result.addAll(entry.getValue());
            }
        }
        return result;
    }

    private List<IMChatManagerListener> allListeners() {
        List<IMChatManagerListener> result = new ArrayList<>();
        for (List<IMChatManagerListener> list : listeners.values()) {
            for (IMChatManagerListener listener : list) {
                // A listener under several keys is told only once.
                if (!result.contains(listener)) {
                    result.add(listener);
                }
            }
        }
        return result;
    }

    @Override
    public void sendMessage(final IMMessage message, final IMSendMessageCallBack callBack) {
        if (message == null) {
            return;
        }
        String account = IMLoginManager.instance().currentAccount();
        // The sender is filled from the current account only when the message has none.
        if (TextUtils.isEmpty(message.getSenderJId())) {
            message.setSenderJId(account);
        }
        // An empty or "-1" local id is replaced, e.g. account "u1" at millis 1234 gives "u1_1234".
        // It must be set before the callback is keyed by it.
        if (TextUtils.isEmpty(message.getLocalId()) || "-1".equals(message.getLocalId())) {
            message.setLocalId(account + "_" + System.currentTimeMillis());
        }
        message.setMessageDirection(MessageDirection.SEND);
        message.setSendStatus(MessageSendStatus.SENDING);
        // A message that already has a positive sent time keeps it; otherwise sent and received
        // time get the same timestamp.
        if (message.getSentTime() <= 0) {
            long now = ChatDateUtil.getBeijingTimeStamp();
            message.setSentTime(now);
            message.setReceivedTime(now);
        }
        // Stored as SENDING before the network send, so it stays in the store even when sending
        // fails; the ack stores it again with its final status.
        CTChatMessageDbStore.instance().insertMessage(message);
        if (callBack != null) {
            // Held until the ack for this local id takes it out.
            sendCallbacks.put(message.getLocalId(), callBack);
        }
        ThreadUtils.sendMsgWork(new Runnable() {
            @Override
            public void run() {
                IMXMPPManager xmppManager = IMConnectManager.instance().getXmppManager(true);
                try {
                    // No connection counts as a failed send: the message is marked ERROR and
                    // acked, so the callback still hears once.
                    if (xmppManager == null || !xmppManager.isConnected()) {
                        throw new IllegalStateException("not connected");
                    }
                    xmppManager.sendMessage(message);
                } catch (Exception e) {
                    logger.e("sendMessage failed: %s", e.getMessage());
                    message.setSendStatus(MessageSendStatus.ERROR);
                    triggerSendMessageAckEvent(message);
                }
            }
        });
    }

    @Override
    public void sendTypingStatus(final int status, final String partnerId, final ConversationType conversationType) {
        ThreadUtils.sendMsgWork(new Runnable() {
            @Override
            public void run() {
                IMXMPPManager xmppManager = IMConnectManager.instance().getXmppManager(false);
                // Typing state is dropped, not retried, when offline or without a partner.
                if (xmppManager == null || !xmppManager.isConnected() || partnerId == null) {
                    return;
                }
                try {
                    xmppManager.sendTypingMessageToUserId(partnerId, status, conversationType);
                } catch (Exception e) {
                    logger.e("sendTypingStatus failed: %s", e.getMessage());
                }
            }
        });
    }

    /** The server answered a sent message (or it timed out): store its state, tell its sender. */
    public void triggerSendMessageAckEvent(final IMMessage message) {
        if (message == null) {
            return;
        }
        // Stored again so the final send status is kept.
        CTChatMessageDbStore.instance().insertMessage(message);
        // remove, not get, so a callback runs at most once; ConcurrentHashMap rejects a null key,
        // hence the check.
        final IMSendMessageCallBack callBack = message.getLocalId() == null ? null : sendCallbacks.remove(message.getLocalId());
        if (callBack != null) {
            // Send callbacks always run on the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callBack.onSent(message, message.getSendStatus(), message.getMessageId());
                }
            });
        }
    }

    public void triggerMessageReceiveEvent(IMMessage message) {
        if (message == null) {
            return;
        }
        // A single message goes to the listeners of its partner's id.
        triggerMessageReceiveEvent(message.getPartnerJId(), Collections.singletonList(message));
    }

    /** Messages of the conversation arrived (live or by sync). */
    public void triggerMessageReceiveEvent(final String conversationId, final List<IMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // Copied so the caller may change its list before the UI-thread runs read it.
        final List<IMMessage> received = new ArrayList<>(messages);
        for (final IMChatManagerListener listener : listenersFor(conversationId)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Caught per listener, so one failing listener does not stop the others.
                    try {
                        listener.onReceiveMessage(received);
                    } catch (Exception e) {
                        logger.e("onReceiveMessage: %s", e.getMessage());
                    }
                }
            });
        }
    }

    public void triggerMessageRevoke(final IMRevokeMessageNotification notification) {
        if (notification == null || notification.message == null) {
            return;
        }
        for (final IMChatManagerListener listener : listenersFor(notification.message.getPartnerJId())) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onRecvRevokeMessageNotification(notification);
                    } catch (Exception e) {
                        logger.e("onRecvRevokeMessageNotification: %s", e.getMessage());
                    }
                }
            });
        }
    }

    /** The partner started or stopped typing (status as sent by the partner). */
    public void triggerTypingMessageReceiveEvent(final int status, String from, final IMMessage message) {
        if (message == null) {
            return;
        }
        for (final IMChatManagerListener listener : listenersFor(message.getPartnerJId())) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onReceiveTypingMessage(status, message.getPartnerJId(), message.getSenderJId());
                    } catch (Exception e) {
                        logger.e("onReceiveTypingMessage: %s", e.getMessage());
                    }
                }
            });
        }
    }

    /** Message sync started (status 0) or ended (1). */
    public void triggerMessageSyncEvent(final int status, final boolean finished) {
        // Sync state goes to every listener, once each, whatever conversation it listens to.
        for (final IMChatManagerListener listener : allListeners()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onMessageSyncStatusChange(status, finished);
                    } catch (Exception e) {
                        logger.e("onMessageSyncStatusChange: %s", e.getMessage());
                    }
                }
            });
        }
    }
}
