package com.ctrip.lib.speechrecognizer.ws;

import com.ctrip.lib.speechrecognizer.utils.ErrorCode;

/**
 * Told of each text message the recognition socket receives, and of a voice message of a session
 * that could not be sent.
 */
public interface WSMsgListener {

    void onMsgReceive(String msg);

    void onSendMsgError(String sessionId, ErrorCode errorCode);
}
