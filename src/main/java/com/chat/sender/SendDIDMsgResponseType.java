/*
 * Response of the phone-message send; it adds no fields to the base response.
 */
package com.chat.sender;

public class SendDIDMsgResponseType extends EbkChatBaseResponse {
}
