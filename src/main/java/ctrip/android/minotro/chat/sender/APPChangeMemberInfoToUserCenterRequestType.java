/*
 * Request body for changing a chat member's enable flag, avatar, login status and nickname, sent
 * with the stored token.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.util.EbkChatStorage;

public class APPChangeMemberInfoToUserCenterRequestType extends EbkChatBaseRequest {
  
    public boolean isEnable;
    /**
     * The token is read from storage when the object is built, so a later token change needs a new
     * request.
     */
    public String token = EbkChatStorage.getSToken();
    public String avator;
    public String loginstatus;
    public String nickname;

}
