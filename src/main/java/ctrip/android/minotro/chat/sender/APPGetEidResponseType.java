/*
 * Response that carries the eid returned for this token.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

public class APPGetEidResponseType extends EbkChatBaseResponse {
    public String eid;

}
