package ctrip.android.imlib.sdk.callback;

import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Progress of sending one message: the session id when one is opened, then the send result.
 */
public interface IMSendMessageCallBack {

    /** Most senders need only the result, so hearing of the session id is optional. */
    default void sessionID(String sessionID) {
    }

    /**
     * The only method implementers must write; sessionID has an empty default.
     */
    void onSent(IMMessage message, MessageSendStatus sendStatus, String description);
}
