/*
 * Request that checks a chat's status by sessionId and groupId. The constructor fills in the
 * stored token and creates empty head and ibuHead objects, so neither field starts out null.
 */
package com.chat.sender;

import com.chat.sender.model.IbuHeadDto;
import com.chat.sender.model.MobileRequestHeadDto;
import com.chat.util.EbkChatStorage;

public class APPCheckChatStatusRequestType extends EbkChatBaseRequest {
    public APPCheckChatStatusRequestType() {
        this.token = EbkChatStorage.getSToken();
        this.head = new MobileRequestHeadDto();
        this.ibuHead = new IbuHeadDto();
    }
    public String token;
    public String sessionId;
    public long groupId;
    public MobileRequestHeadDto head;
    public IbuHeadDto ibuHead;
}
