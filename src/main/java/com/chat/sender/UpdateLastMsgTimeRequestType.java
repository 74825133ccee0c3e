/*
 * Request that updates a group's last message time for a given sender.
 */
package com.chat.sender;

public class UpdateLastMsgTimeRequestType extends EbkChatBaseRequest {
    public String groupId;
    public String sender;
}
