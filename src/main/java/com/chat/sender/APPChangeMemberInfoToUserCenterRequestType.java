/*
 * Request that updates a member's avatar, nickname, enable flag and login status.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class APPChangeMemberInfoToUserCenterRequestType extends EbkChatBaseRequest {
    public APPChangeMemberInfoToUserCenterRequestType() {
        // The token comes from storage when the object is built, so callers set only the profile
        // fields.
        this.token = EbkChatStorage.getSToken();
    }

    public String token;
    public String avator;
    public String nickname;
    public boolean isEnable;
    public String loginstatus;
}
