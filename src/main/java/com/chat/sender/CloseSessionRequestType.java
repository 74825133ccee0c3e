/*
 * Request that closes a session. The constructor sets bu to "EBK" and leaves SessionId, token,
 * groupId and SourceType to the caller.
 */
package com.chat.sender;

import com.chat.sender.model.SourceTypeEnum;

public class CloseSessionRequestType extends EbkChatBaseRequest {

    public String SessionId;
    public String bu;

    public String token;
    public String groupId;

    public SourceTypeEnum SourceType;
    private static final long serialVersionUID = -6327014801168145597L;
    public CloseSessionRequestType() {
        bu = "EBK";
    }
}
