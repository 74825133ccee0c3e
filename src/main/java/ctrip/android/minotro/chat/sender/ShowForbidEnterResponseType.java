/*
 * Reply whose isShow flag stays false unless the response sets it to true.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

public class ShowForbidEnterResponseType extends EbkChatBaseResponse{
    public boolean isShow = false;
}
