/*
 * Request that checks the state of one chat, named by its group id and session id, and carries
 * head objects that are created empty.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.sender.model.IbuHeadDto;
import ctrip.android.minotro.chat.sender.model.MobileRequestHeadDto;
import ctrip.android.minotro.chat.util.EbkChatStorage;

public class APPCheckChatStatusRequestType extends EbkChatBaseRequest {
    /**
     * The token is read from storage during construction, so a token refreshed afterwards is not
     * picked up by this instance.
     */
    public String token = EbkChatStorage.getSToken();
    public MobileRequestHeadDto head = new MobileRequestHeadDto();
    public IbuHeadDto ibuHead = new IbuHeadDto();
    public long groupId;
    public String sessionId;
}
