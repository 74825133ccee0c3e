/*
 * Request to send an IM card message, with the sender uid read from storage at construction.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class SendImCardMessageRequestType extends EbkChatBaseRequest {

    public String myUid = EbkChatStorage.getUid();
    public String groupId;
    public String threadId;
    public int bizType;
}
