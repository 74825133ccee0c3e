package com.chat.sender;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

/**
 * Base of the responses of the chat API (24521): the BFF result status.
 */
public class EbkChatBaseResponse extends EbkBFFBaseResponse {
}
