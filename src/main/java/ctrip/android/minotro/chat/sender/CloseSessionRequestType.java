/*
 * Request that closes a chat session. Unlike the other requests here that have a token, its token
 * is not read from storage and stays null unless set.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.sender.model.SourceTypeEnum;

/**
 * 关闭会话接口
 */
public class CloseSessionRequestType extends EbkChatBaseRequest {

    private static final long serialVersionUID = -6327014801168145597L;

    public String token;
    public String groupId;
    public String SessionId;
    public SourceTypeEnum SourceType; //消息发送渠道
    public String bu = "EBK";
}
