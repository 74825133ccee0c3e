/*
 * Request that starts a chat from sessionId, groupId, agentUid, serviceType, threadId and
 * extParams. The constructor fills in the stored token and a new head.
 */
package com.chat.sender;

import com.chat.sender.model.MobileRequestHeadDto;
import com.chat.util.EbkChatStorage;

import java.util.Map;

public class APPImStartChatB2ORequestType extends EbkChatBaseRequest {
    public APPImStartChatB2ORequestType() {
        this.token = EbkChatStorage.getSToken();
        this.head = new MobileRequestHeadDto();
    }
    public String token;
    public String sessionId;
    /**
     * groupId is a String here, while APPImStartChatB2OResponseType returns groupId as a long.
     */
    public String groupId;
    public Map<String, String> extParams;
    public String agentUid;

    public String serviceType;
    public String threadId;

    public MobileRequestHeadDto head;

}
