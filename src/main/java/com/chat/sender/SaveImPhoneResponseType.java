/*
 * Response to saving those choices, holding a single boolean result.
 */
package com.chat.sender;

public class SaveImPhoneResponseType extends EbkChatBaseResponse {

    public boolean result;
}
