/*
 * Request for an eid. Its only field, token, is filled from EbkChatStorage.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class APPGetEidRequestType extends EbkChatBaseRequest {
    public APPGetEidRequestType() {
        this.token = EbkChatStorage.getSToken();
    }
    public String token;
}
