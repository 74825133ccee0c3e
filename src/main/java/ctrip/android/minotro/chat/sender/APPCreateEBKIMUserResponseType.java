/*
 * Response to IM user creation, carrying the new user's uid.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

public class APPCreateEBKIMUserResponseType extends EbkChatBaseResponse {
    public String uid;

}
