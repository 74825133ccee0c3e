/*
 * Request for a risk check of one chat text; token and uid come from storage, and messageId
 * defaults to a fixed text.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class ImTextRiskControlRequestType extends EbkChatBaseRequest {
    public String token = EbkChatStorage.getSToken();
    public String uid = EbkChatStorage.getUid();
    public String messageId = "问答";
    public String content;
    public String groupId;
    public String sessionId;
}
