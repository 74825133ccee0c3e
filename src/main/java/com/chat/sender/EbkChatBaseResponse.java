package com.chat.sender;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.ResultStatusType;
import com.google.gson.annotations.Expose;

/**
 * Base of the responses of the chat API (24521): the BFF result status, and the older
 * resultStatus block (resultCode, resultMsg) that the chat screens and CtHttpManager read.
 */
public class EbkChatBaseResponse extends EbkBFFBaseResponse {
    @Expose
    public ResultStatusType resultStatus;
}
