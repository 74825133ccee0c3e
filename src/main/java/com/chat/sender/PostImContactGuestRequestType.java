/*
 * Request asking the IM service to open contact with a guest on behalf of a hotel staff member.
 * The token and master hotel id come from storage at construction, bizType defaults to 1357, and
 * startChatNow starts false.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class PostImContactGuestRequestType extends EbkChatBaseRequest {
    public String token = EbkChatStorage.getSToken();
    public int masterHotelId = EbkChatStorage.getMasterHotelId();
    public String customerUid;
    public String hotelStaffUid;
    /**
     * 该字段必传，智慧到店：1357
      */
    public String bizType = "1357";
    /**
     * 该字段必传，传“酒店-员工姓名”，例如“某酒店1-张三”
     */
    public String hotelStaffNickName;
    /**
     * 默认false （是否立即开始聊天，true:立即开始聊天，false：暂不开始聊天）
     */
    public boolean startChatNow;
}
