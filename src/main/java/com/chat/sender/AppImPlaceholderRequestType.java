/*
 * Placeholder query. Nothing is filled in at construction, so the caller must set token,
 * customerUid and bizType.
 */
package com.chat.sender;

public class AppImPlaceholderRequestType extends EbkChatBaseRequest {


    /**
     * 用户的token
     */
    public String token;
    /**
     * 用户的UID
     */
    public String customerUid;
    public int bizType;
}
