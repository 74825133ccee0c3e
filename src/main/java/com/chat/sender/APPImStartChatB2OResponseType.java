/*
 * Response to starting a chat. It holds session, group and worksheet ids and a conversation key.
 */
package com.chat.sender;

public class APPImStartChatB2OResponseType extends EbkChatBaseResponse {
    public String sessionId;
    public long groupId;
    public long workSheetId;
    public String conversationKey;
}
