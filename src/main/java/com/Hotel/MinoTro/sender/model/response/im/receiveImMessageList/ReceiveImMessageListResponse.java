/*
 * Returns offline group messages as a list of ReceiveImMessage. It adds a member map that reuses
 * IMMemberInfo from the group query, so both responses share one member shape.
 */
package com.Hotel.MinoTro.sender.model.response.im.receiveImMessageList;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.request.imbff.common.ReceiveImMessage;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;

import java.util.List;
import java.util.Map;

/**
 * 拉取群聊离线消息返回
 */
public class ReceiveImMessageListResponse extends EbkBFFBaseResponse {
    /**
     * Both fields are plain references. The setters store the given map and list as they are, and
     * the getters return them, null included.
     */
    private Map<String, IMMemberInfo> members;
    private List<ReceiveImMessage> messageList;

    public Map<String, IMMemberInfo> getMembers() {
        return members;
    }

    public List<ReceiveImMessage> getMessageList() {
        return messageList;
    }

    public void setMembers(Map<String, IMMemberInfo> members) {
        this.members = members;
    }

    public void setMessageList(List<ReceiveImMessage> messageList) {
        this.messageList = messageList;
    }
}
