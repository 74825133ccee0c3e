package com.Hotel.MinoTro.sender.model.response.im;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

/**
 * Number of unread IM messages of the user.
 */
public class GetIMUnreadCountResponseType extends EbkBFFBaseResponse {

    /**
     * A primitive, so an absent count reads as 0, never null.
     */
    public int unreadCount;
}
