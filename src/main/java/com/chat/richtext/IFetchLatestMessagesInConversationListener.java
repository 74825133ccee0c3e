/*
 * Callback contract that asks an implementor to load the newest messages for a group id.
 */
package com.chat.richtext;

/**
 * 会话获取最新消息
 */
public interface IFetchLatestMessagesInConversationListener {
    void fetchLatestMessagesInConversation(String groupId);
}
