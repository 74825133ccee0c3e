/*
 * Request that carries a batch of received IM messages for a group, together with member ids, a
 * uid and the time of the last message. It stores only what its setters are given, on top of the
 * IM uid and ticket from the base class.
 */
package com.Hotel.MinoTro.sender.model.request.imbff;

import com.Hotel.MinoTro.sender.model.request.imbff.common.ReceiveImMessage;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ReceiveImMessageListRequest extends EbkIMBFFRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bizType;
    private String groupId;
    /**
     * A primitive long, so it reads 0 rather than null when never set, unlike the boxed times in
     * GetMessageListByGroupRequestType.
     */
    private long lastMessageTime;
    private List<String> memberIds;
    /**
     * Both lists are kept by reference, so later edits by the caller are part of this request.
     */
    private List<ReceiveImMessage> messageList;
    private String uid;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setMemberIds(List<String> memberIds) {
        this.memberIds = memberIds;
    }

    public void setMessageList(List<ReceiveImMessage> messageList) {
        this.messageList = messageList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
