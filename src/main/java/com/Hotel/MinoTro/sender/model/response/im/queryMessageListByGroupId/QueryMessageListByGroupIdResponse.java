/*
 * Answer to a group message query. On top of the shared base response it adds the group id, the
 * hotel's two names, the messages in list order, a member map and two paging hints.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

import java.util.List;
import java.util.Map;

public class QueryMessageListByGroupIdResponse extends EbkBFFBaseResponse {
    /**
     * Stays 0, and hasHistory stays false, unless set from outside.
     */
    private long lastMessageTimestamp = 0;

    private String groupId;
    private boolean hasHistory = false;
    private String hotelEname;
    private String hotelName;
    /**
     * The member map and the message list are null when absent, so callers must check them before
     * iterating.
     */
    private Map<String, IMMemberInfo> members;
    private List<IMMessageItemInfo> messages;

    public String getGroupId() {
        return groupId;
    }

    public String getHotelEname() {
        return hotelEname;
    }

    public String getHotelName() {
        return hotelName;
    }

    public long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public Map<String, IMMemberInfo> getMembers() {
        return members;
    }

    public List<IMMessageItemInfo> getMessages() {
        return messages;
    }

    public boolean isHasHistory() {
        return hasHistory;
    }
}
