/*
 * Response to IM user creation. It returns the uid of the new user.
 */
package com.chat.sender;

public class APPCreateEBKIMUserResponseType extends EbkChatBaseResponse {
    /**
     * 用户 ID
     */
    public String uid;
}
