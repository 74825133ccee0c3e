/*
 * Whitelist answer. isWhite stays false unless it is set.
 */
package com.chat.sender;

public class AppImGetWhitelistResponseType extends EbkChatBaseResponse {


    /**
     * 是否是IM的白名单
     */
    public boolean isWhite;
}
