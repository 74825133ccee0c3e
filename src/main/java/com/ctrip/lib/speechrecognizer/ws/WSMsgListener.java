package com.ctrip.lib.speechrecognizer.ws;

import com.ctrip.lib.speechrecognizer.utils.ErrorCode;

/**
 * description: WebSocket 消息监听：收到服务端消息、消息发送失败
 */
public interface WSMsgListener {
    /**
     * Raw message text. Parsing is left to the listener.
     */
    void onMsgReceive(String msg);

    void onSendMsgError(String sessionid, ErrorCode errorCode);
}
