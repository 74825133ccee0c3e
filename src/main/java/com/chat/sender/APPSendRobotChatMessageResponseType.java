package com.chat.sender;

import java.util.Map;

/**
 * Result of sending a robot message: the server message id and creation time, a localId named like
 * the request's client-generated id, the session id, whether a human agent is present, and extra
 * string parameters.
 */
public class APPSendRobotChatMessageResponseType extends EbkChatBaseResponse {

    /**
     * 消息id
     */
    public String msgId;

    /**
     * 本地id
     */
    public String localId;

    /**
     * 消息时间
     */
    public long msgCreateTime;

    /**
     * 会话id
     */
    public String sessionId;

    /**
     * 是否有人工
     */
    public boolean hasAgent;

    /**
     * 扩展属性
     */
    public Map<String, String> extParams;
}
