/*
 * Request to start a chat group with an assisting agent. When the object is created, token, auth
 * and uid are read from storage and the head, ibuHead, bu and mode objects are built with their
 * defaults. The caller sets group, thread, agent, title and business type. item stays null unless
 * the caller assigns it.
 */
package com.chat.sender;

import com.chat.sender.model.BuDto;
import com.chat.sender.model.IbuHeadDto;
import com.chat.sender.model.ItemDto;
import com.chat.sender.model.MobileRequestHeadDto;
import com.chat.sender.model.ModeDto;
import com.chat.util.EbkChatStorage;

/**
 * im 拉群请求实体
 */
public class ImStartChatRequestType extends EbkChatBaseRequest {

    /**
     * 分组id
     */
    public String groupId;

    /**
     * 主题id
     */
    public String threadId;

    /**
     * 会话token
     */
    public String token = EbkChatStorage.getSToken();


    /**
     * 移动端请求头
     */
    public MobileRequestHeadDto head = new MobileRequestHeadDto();


    /**
     * 入群协助人标识
     */
    public String agentId;

    /**
     * 群组标题
     */
    public String groupTitle;

    /**
     * 入群协助业务类型
     */
    public int bizType;


    /**
     * 请求头
     */
    public IbuHeadDto ibuHead = new IbuHeadDto();

    /**
     * 业务线信息
     */
    public BuDto bu = new BuDto();

    /**
     * 会话类型
     */
    public ModeDto mode = new ModeDto();
    /**
     * 会话项
     */
    public ItemDto item;

    /**
     * 来源
     */
    public String source = "EBK-Android";


    /**
     * Auth and uid are read from storage once, when the object is created, so a request built
     * before login changes carries the old values.
     */
    public String auth = EbkChatStorage.getAuth();


    /**
     * Fixed page identifier sent with every start-chat request.
     */
    public String pageid = "10650039109";

    public String uid = EbkChatStorage.getUid();
}
