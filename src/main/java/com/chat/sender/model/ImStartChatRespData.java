/*
 * Data returned when a chat starts: the session id, the single-chat group id and the thread id.
 */
package com.chat.sender.model;

public class ImStartChatRespData {
    /**
     * imSessionId
     */
    public String sessionId;
    /**
     * 单聊groupId
     */
    public String groupId;
    /**
     * imThreadId(推送通替换acrossId)
     */
    public String threadId;
}
