/*
 * Request that starts a B2O chat with an agent for a given session, group and thread, with an
 * optional map of extra parameters and a service type.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.sender.model.MobileRequestHeadDto;
import ctrip.android.minotro.chat.util.EbkChatStorage;

import java.util.Map;

public class APPImStartChatB2ORequestType extends EbkChatBaseRequest {
    public String token = EbkChatStorage.getSToken();
    public MobileRequestHeadDto head = new MobileRequestHeadDto();
    public String agentUid;
    public String sessionId;
    public String groupId;
    public String threadId;
    /**
     * No map is created here, so it stays null unless the caller sets it.
     */
    public Map<String, String> extParams;
    public String serviceType;

}
