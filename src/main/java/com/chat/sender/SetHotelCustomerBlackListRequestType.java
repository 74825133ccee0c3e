/*
 * Request to blacklist a customer in a session. Unlike its neighbors it extends the BFF base
 * request, and it carries the stored auth as imticket.
 */
package com.chat.sender;

import com.Hotel.MinoTro.sender.model.request.EbkBFFBaseRequest;
import com.chat.util.EbkChatStorage;

public class SetHotelCustomerBlackListRequestType extends EbkBFFBaseRequest {

    public String taskKey;
    public String sessionId;
    public String customer;
    public String conversationType = "C2B";
    public String imticket = EbkChatStorage.getAuth();
}
