/*
 * Request for a hotel staff member's status, whose token is filled from stored session data on
 * construction.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.util.EbkChatStorage;

/**
 * 获取酒店员工状态信息
 */
public class GetHotelStaffStatusInfoRequestType extends EbkChatBaseRequest {
    /**
     * token信息
     */
    public String token;

    public GetHotelStaffStatusInfoRequestType() {
        super();
        this.token = EbkChatStorage.getSToken();
    }
}
