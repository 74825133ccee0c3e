/*
 * Asks whether a session has been rated. head is created in the constructor, so only sessionId
 * needs setting.
 */
package com.chat.sender;

import com.chat.sender.model.MobileRequestHeadDto;

public class CheckIsAssessedRequestType extends EbkChatBaseRequest {
    public MobileRequestHeadDto head;
    public String sessionId;

    public CheckIsAssessedRequestType() {
        head = new MobileRequestHeadDto();
    }
}
