/*
 * Staff-status request that carries only the token, read from EbkChatStorage in the constructor.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class GetHotelStaffStatusInfoRequestType extends EbkChatBaseRequest {
    /**
     * 用户的Token
     */
    public String token;

    public GetHotelStaffStatusInfoRequestType() {
        this.token = EbkChatStorage.getSToken();
    }
}
