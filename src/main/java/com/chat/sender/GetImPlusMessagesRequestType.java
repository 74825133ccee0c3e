/*
 * Request for a page of a group's messages. The constructor fills in the stored token, a new head,
 * showTargetIsRead false and a page size of 40. serviceType, the time bounds, direction, msgTypes,
 * groupId, conversationType and isPresent are left to the caller.
 */
package com.chat.sender;

import com.chat.sender.model.MobileRequestHeadDto;
import com.chat.util.EbkChatStorage;

import java.util.List;

public class GetImPlusMessagesRequestType extends EbkChatBaseRequest{


    public String serviceType;
    /**
     * 用户的token
     */
    public String token;
    /**
     * 结束时间
     */
    public Long endTime;

    /**
     * 用户的开始时间
     */
    public Long beginTime;

    /**
     * 请求方向
     */
    public String direction;

    /**
     * PC传空
     */
    public List<Integer> msgTypes;

    /**
     * 是否显示对方是否已读
     */
    public boolean showTargetIsRead;

    /**
     * PC传20
     */
    public int pageSize;

    public GetImPlusMessagesRequestType() {
        token = EbkChatStorage.getSToken();
        this.head = new MobileRequestHeadDto();
        showTargetIsRead = false;
        /**
         * PC传20
         * APP 默认传40
         */
        pageSize = 40;
    }

    /**
     * 请求头信息
     */
    public MobileRequestHeadDto head;

    /**
     * 所属的群
     */
    public String groupId;

    /**
     * 会话类型
     */
    public String conversationType;

    /**
     * 是否在本酒店
     */
    public Integer isPresent;
}
