/*
 * Adds two int fields, a corner mark type and an unread total, both 0 until set.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 获取社区未读数
 * cornerMarkType: 角标类型
 * unReadCount: 未读总数
 */

public class GetCommunityUnreadResponseType extends EbkBaseResponse {
    public int cornerMarkType;
    public int unReadCount;
}
