/*
 * Request body for sending a robot chat message, posted by EbkChatService.sendRobotChatMessage.
 * Field initializers run once per instance: they read the IM auth token and master hotel id from
 * storage and draw a fresh Smack stanza id as localId. The caller fills group, thread, order,
 * message text, command and question id before posting. Reusing one instance keeps the same
 * localId, while a new instance gets a new one.
 */
package com.chat.sender;

import com.chat.sender.model.AICommandEnum;
import com.chat.sender.model.MobileRequestHeadDto;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.common.storage.Storage;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;

public class APPSendRobotChatMessageRequestType extends EbkChatBaseRequest {

    /**
     * im token
     */
    public String imToken = EbkChatStorage.getAuth();

    public MobileRequestHeadDto head = new MobileRequestHeadDto();

    /**
     * Fixed client identifier and source strings, unlike the storage-derived fields around them.
     */
    public String resource = "ANDROID_5109_EBK";

    public String source = "app";

    /**
     * 分组id
     */
    public String groupId;

    /**
     * 会话id
     */
    public String threadId;

    /**
     * 订单id
     */
    public String orderid;

    /**
     * 商户消息
     */
    public String userMessage;

    /**
     * aitoken
     */
    public String aiToken;

    /**
     * 母酒店id
     */
    public int masterHotelId = Storage.getMasterHotelId();

    public String relationGuid;

    /**
     * 本地消息id
     */
    public String localId = StanzaIdUtil.newStanzaId();

    public int bizType;

    /**
     * ai机器人指令
     */
    public AICommandEnum robotCommand;

    /**
     * ai建议回复或私有化模板携带参数
     */
    public String questionId;
}
