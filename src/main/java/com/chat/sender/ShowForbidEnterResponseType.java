/*
 * Response flag for that notice; isShow starts false, so a value that is never set reads as
 * hidden.
 */
package com.chat.sender;

public class ShowForbidEnterResponseType extends EbkChatBaseResponse {
    public boolean isShow;

    public ShowForbidEnterResponseType(){
        isShow = false;
    }
}
