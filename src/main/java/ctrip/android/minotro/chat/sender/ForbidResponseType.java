/*
 * Response payload that adds a single message string to the shared base response.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

public class ForbidResponseType extends EbkChatBaseResponse {

    /**
     * 返回信息
     */
    public String msg;
}
