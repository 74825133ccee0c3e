package ctrip.android.imlib.sdk.msg;

import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Sending messages and hearing of received ones (implemented by IMChatManager).
 */
public interface IMChatService {

    /** Listens for the messages of one conversation (or of all, under any other key). */
    void addChatListener(IMChatManagerListener listener, String key);

    /**
     * Pass the same listener and key it was added under.
     */
    void removeChatListener(IMChatManagerListener listener, String key);

    /**
     * The callback hears how the send ended.
     */
    void sendMessage(IMMessage message, IMSendMessageCallBack callBack);

    /** Tells the partner that the user is typing (status 1) or stopped (0). */
    void sendTypingStatus(int status, String partnerId, ConversationType conversationType);
}
