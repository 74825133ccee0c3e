/*
 * Response to closing a session. It holds one CloseSessionInfo object in closesessioninfo.
 */
package com.chat.sender;

import com.chat.sender.model.CloseSessionInfo;

public class CloseSessionResponseType extends EbkChatBaseResponse {

    public CloseSessionInfo closesessioninfo;

    private static final long serialVersionUID = 1897691579382287859L;

}
