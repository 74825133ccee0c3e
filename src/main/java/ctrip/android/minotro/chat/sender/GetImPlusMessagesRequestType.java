/*
 * Request for a range of a session's message history. The constructor fills in the stored token,
 * creates a new head, turns off target read info and sets the page size to 40. Group, direction,
 * time bounds and type filters are left to the caller.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.sender.model.MobileRequestHeadDto;
import ctrip.android.minotro.chat.util.EbkChatStorage;

import java.util.List;

/**
 * 获取会话历史消息记录
 */
public class GetImPlusMessagesRequestType extends EbkChatBaseRequest {
    /**
     * token信息
     */
    public String token;
    public String groupId;
    public String direction;
    /**
     * Boxed types, so time bounds the caller never sets stay null instead of 0.
     */
    public Long beginTime;
    public Long endTime;
    public Integer isPresent;
    public List<Integer> msgTypes;
    public MobileRequestHeadDto head;
    /**
     * Boolean型，如果查询历史消息，是否要返回会话中所有的目标用户的已读信息
     */
    public boolean showTargetIsRead;
    /*
    查询数量
     */
    public int pageSize;

    public String conversationType;
    public String serviceType;

    public GetImPlusMessagesRequestType() {
        this.token = EbkChatStorage.getSToken();
        head = new MobileRequestHeadDto();
        showTargetIsRead = false;
        pageSize = 40;
    }
}
