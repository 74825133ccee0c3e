/*
 * Whitelist query keyed only by masterHotelId, which stays 0 until it is set.
 */
package com.chat.sender;

public class AppImGetWhitelistRequestType extends EbkChatBaseRequest {


    /**
     * 主酒店ID
     */
    public int masterHotelId;
}
