/*
 * Request that sends a phone-contact message into a chat group. The token and uid are taken from
 * storage, and the title and button text are prefilled.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

/**
 * 发送电话消息
 */
public class SendDIDMsgRequestType extends EbkChatBaseRequest {
    /**
     * 业务token
     */
    public String token = EbkChatStorage.getSToken();

    public String uid = EbkChatStorage.getUid();

    /**
     * 群组ID
     */
    public String groupId;

    public String sessionId;

    /**
     * messageType defaults to 7, while bizType has no default and stays 0 unless the caller sets
     * it.
     */
    public int messageType = 7;
    public int bizType;
    public String title = "酒店客服邀请您点击下方";
    /**
     * 按钮描述
     */
    public String desc = "电话联系酒店";
}
