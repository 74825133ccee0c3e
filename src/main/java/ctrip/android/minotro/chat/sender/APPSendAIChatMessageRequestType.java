/*
 * Request that sends one message to the AI chat in a thread or group, with fixed defaults for
 * resource, source, message type, chat mode and profile.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.sender.model.MobileRequestHeadDto;
import ctrip.android.minotro.chat.util.EbkChatStorage;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;

public class APPSendAIChatMessageRequestType extends EbkChatBaseRequest {
    public MobileRequestHeadDto head = new MobileRequestHeadDto();
    public String threadId;
    public int gType;
    public String body;
    public String token = EbkChatStorage.getSToken();
    public String resource = "ANDROID_5109_EBK";
    public String source = "app";
    
    public String agentId;
    public String localId;
    public int msgType=7;
    public int chatMode = 1;
    public String buType = "";
    /**
     * The profile is built by hand as a JSON-like string; for example, if converToLocale returns
     * en_US, the result is {Locale:"en_US",Channel:"HTL",PageFrom:0}.
     */
    public String proFile = "{Locale:\"" + EbkChatHelper.converToLocale() + "\",Channel:\"HTL\",PageFrom:0}";
    public long groupId;
    
    
    public APPSendAIChatMessageRequestType() {
        // Each instance gets a fresh Smack stanza id, so every request that is built has its own
        // local id.
        localId = StanzaIdUtil.newStanzaId();
    }

}
