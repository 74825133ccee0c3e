/*
 * Returns the messageId given to the sent order card.
 */
package com.chat.sender;

public class AppSendImOrderCardResponseType extends EbkChatBaseResponse {
    /**
     * 消息ID
     */
    public String messageId;
}
