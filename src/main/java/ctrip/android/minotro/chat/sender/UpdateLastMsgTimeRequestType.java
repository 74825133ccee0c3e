package ctrip.android.minotro.chat.sender;

/**
 * How：对话页-用户点击发送按钮时，更新“最后发送消息时间”
 */

public class UpdateLastMsgTimeRequestType extends EbkChatBaseRequest{
    /**
     * 会话组ID
     */
    public String groupId;

    /**
     * 消息发送方
     */
    public String sender;


}
