/*
 * Translation request for one outgoing message. Token and owner id are read during field
 * initialization. The constructor then copies group and session ids from the cached current
 * session and sets the target locale. Callers fill messageId and messageTxt.
 */
package com.chat.sender;

import com.chat.EbkChatHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.util.EbkChatStorage;

/**
 * 发送消息时调用的(IM消息翻译接口)
 */

public class GetMessageTranslateRequestType extends EbkChatBaseRequest {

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

    /**
     * 目标语言
     */
    public String target;

    /**
     * 构造函数
     */
    public GetMessageTranslateRequestType() {
        // Without a current session, groupId and sessionId stay null.
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
            this.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
            this.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        }
        this.target = EbkChatHelper.converToLocale2();
    }

    /**
     * 消息id
     */
    public String messageId;

    /**
     * 消息文本
     */
    public String messageTxt;
}
