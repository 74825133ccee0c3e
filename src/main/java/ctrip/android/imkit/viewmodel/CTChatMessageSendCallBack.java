package ctrip.android.imkit.viewmodel;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Told of a message just before it is sent (to show it at once).
 */
public interface CTChatMessageSendCallBack {

    void prepareSend(IMMessage message);
}
