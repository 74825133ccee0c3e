/*
 * Request for the latest message translations when a conversation is entered. Token and owner id
 * are read from storage and the chat cache during field initialization. The constructor copies
 * group and session ids from the cached current session if there is one. Callers may set
 * beginMessageId as the starting message.
 */
package com.chat.sender;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.util.EbkChatStorage;

/**
 * 进入会话时调用的，拉取最新消息的翻译(IM消息翻译信息列表接口)
 */

public class QueryMessageTranslationRequestType extends EbkChatBaseRequest {

    /**
     * token
     */
    public String token = EbkChatStorage.getSToken();

    /**
     * 用户id
     */
    public String ownerId = EbkChatMessageHelper.chatCacheBean().ownerId;

    /**
     * 组id
     */
    public String groupId;

    /**
     * 会话id
     */
    public String sessionId;

    // 起始消息id
    public String beginMessageId;

    public QueryMessageTranslationRequestType() {
        // Without a current session both ids stay null.
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
            this.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
            this.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        }
    }
}
