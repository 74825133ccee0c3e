/*
 * Request to translate one chat message. On construction it fills in the stored token, the chat
 * cache's owner id, the current session's group and session ids, and a target locale from
 * EbkChatHelper.converToLocale2. The caller sets messageId and messageTxt.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.util.EbkChatStorage;

/**
 * 获取聊天翻译内容
 */
public class GetMessageTranslateRequestType extends EbkChatBaseRequest {
    /**
     * token
     */
    public String token;
    /**
     * groupId
     */
    public String groupId;
    /**
     * sessionId
     */
    public String sessionId;
    /**
     * 消息id
     */
    public String messageId;
    /**
     * 翻译的内容
     */
    public String messageTxt;
    /**
     * target 默认中文  中文（zh-CN） /繁体（zh-TW）/韩文（ko）/日文（ja）
     * 翻译成目标语言
     */
    public String target;
    /**
     * ownerId
     */
    public String ownerId;

    public GetMessageTranslateRequestType() {
        super();
        this.token = EbkChatStorage.getSToken();
        // chatCacheBean() is dereferenced with no check here, so it must return an object by
        // construction time.
        this.ownerId = EbkChatMessageHelper.chatCacheBean().ownerId;
        // With no current session, groupId and sessionId stay null.
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
            this.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
            this.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        }
        this.target = EbkChatHelper.converToLocale2();
    }
}
