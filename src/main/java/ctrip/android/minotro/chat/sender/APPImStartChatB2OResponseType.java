/*
 * Response to starting a B2O chat: the work sheet id, the session id, the group id and the
 * conversation key.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

public class APPImStartChatB2OResponseType extends EbkChatBaseResponse {

    public long workSheetId;
    public String sessionId;
    public long groupId;
    public String conversationKey; // 消息密钥

   

}
