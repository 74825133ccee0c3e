/*
 * Request to post a message into a session, with messageType defaulting to 7. The token and uid
 * come from storage, and title and desc carry fixed default text.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.util.EbkChatStorage;

public class SendDIDMsgRequestType  extends EbkChatBaseRequest {
    public String token = EbkChatStorage.getSToken();
    public String uid = EbkChatStorage.getUid();
    public String groupId;
    public String sessionId;
    public int bizType;
    public int messageType = 7;
    public String title = "酒店客服邀请您点击下方";
    public String desc = "电话联系酒店";
}
