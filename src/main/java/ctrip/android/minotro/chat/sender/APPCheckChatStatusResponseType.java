/*
 * Response to the chat status check: the agent id, the queue count, the eta, the mode and the
 * members of the chat.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import java.util.List;

public class APPCheckChatStatusResponseType extends EbkChatBaseResponse {

    public String agentId;
    public long queueCount;
    public long eta;
    public int mode;
    public List<APPCommonMemberInfo> members;
    
    /**
     * One entry of the members list, with uid, avatar, nickname, a list of role numbers and a
     * status string.
     */
    class APPCommonMemberInfo {
        public String uid;
        public String avatar;
        public String nick;
        public List<Integer> roles;
        public String status;
    }

}
