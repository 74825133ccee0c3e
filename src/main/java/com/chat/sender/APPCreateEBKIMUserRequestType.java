/*
 * Request that creates an IM user. The constructor fills in the stored token and uses the stored
 * hotel name as the default nickname, which a caller may overwrite.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class APPCreateEBKIMUserRequestType extends EbkChatBaseRequest {
    public APPCreateEBKIMUserRequestType() {
        this.token = EbkChatStorage.getSToken();
        // 默认是 酒店名字
        this.nickname = EbkChatStorage.getHotelName();
    }
    public String token;
    public String avator;
    public String nickname;
    public boolean isEnable;
    public String loginStatus;
    public int accepct;
}
