/*
 * Reply to an AI message send: the server msgId, sessionId, creation time, whether an agent is
 * attached, extra parameters and a localId.
 */
package com.chat.sender;

import java.util.Map;

public class APPSendAIChatMessageResponseType extends EbkChatBaseResponse {
    public String msgId;
    public String sessionId;
    public long msgCreateTime;
    public boolean hasAgent;
    /**
     * 额外参数数据
     */
    public Map<String, String> extParams;
    /**
     * 消息的本地ID
     */
    public String localId;
}
