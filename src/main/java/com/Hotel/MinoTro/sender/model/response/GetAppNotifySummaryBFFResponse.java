/*
 * BFF response for the unread summary. totalUnReadCount covers both message-center items and
 * unread messages sent over the long connection, and it has a plain getter and setter.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 未读消息汇总推送
 */
public class GetAppNotifySummaryBFFResponse extends EbkBFFBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 未读消息总数，包含消息中心未读和长连接发送的未读消息
     */
    public int totalUnReadCount;

    public int getTotalUnReadCount() {
        return totalUnReadCount;
    }

    public void setTotalUnReadCount(int totalUnReadCount) {
        this.totalUnReadCount = totalUnReadCount;
    }
}
