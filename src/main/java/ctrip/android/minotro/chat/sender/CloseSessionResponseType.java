/*
 * Response to closing a session, with the close-session details held in one field.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import ctrip.android.minotro.chat.sender.model.CloseSessionInfo;

public class CloseSessionResponseType extends EbkChatBaseResponse {

    private static final long serialVersionUID = 1897691579382287859L;

    public CloseSessionInfo closesessioninfo;

}
