/*
 * Response that carries the eid string for the token that was sent.
 */
package com.chat.sender;

public class APPGetEidResponseType extends EbkChatBaseResponse {

    public String eid;

}
