/*
 * Response to sending an AI chat message: the server message id, the local id, the creation time,
 * whether an agent is present, the session id and extra parameters.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import java.util.Map;

public class APPSendAIChatMessageResponseType extends EbkChatBaseResponse {
    public String msgId;
    public String localId;
    public long msgCreateTime;
    public boolean hasAgent;
    public String sessionId;
    public Map<String, String> extParams;

}
